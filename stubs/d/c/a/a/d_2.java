/*
 * Stand-in for Play Billing's BillingClientImpl (named d.c.a.a.d_2 in the code). There is no store
 * here: the service this client talks to is the in-memory one below. It answers unpaid: connecting
 * succeeds, a purchase query returns the owned purchases (none, unless a test's own call adds one to
 * OWNED), a product query returns details for the ids asked, and a purchase flow ends as cancelled by
 * the user.
 */
package d.c.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class d_2 extends c_2 {
    /** The store's owned purchases; only a test's own call adds to it. */
    public static final List<Purchase> OWNED = new ArrayList<>();

    public final String b = "5.0.0";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;
    public final i listener;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public boolean connected;
    /** Features the service supports once connected; q is pending purchases enabled. */
    public boolean h, j, k, m, n, o, p, q, r_2;

    public d_2(boolean enablePendingPurchases, Context context, i listener) {
        this.q = enablePendingPurchases;
        this.e = context.getApplicationContext();
        this.listener = listener;
    }

    /** isReady. */
    @Override
    public boolean a() {
        return connected;
    }

    /** startConnection: the service binds and the listener hears of it on the main thread. */
    public void b(final e_2 stateListener) {
        c.post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                h = j = k = m = n = o = true;
                stateListener.a(r.j);
            }
        });
    }

    public Handler c() {
        return c;
    }

    /** Reports a purchase flow's result to the PurchasesUpdatedListener. */
    public void d(h_2 billingResult) {
        listener.h(billingResult, null);
    }

    /** The result when a request could not be scheduled. */
    public h_2 e() {
        return connected ? r.i : r.k;
    }

    /**
     * Runs the request on a worker and returns its Future, or null if it could not be scheduled. If
     * it has not finished shortly before the timeout, it is cancelled and onTimeout runs.
     */
    public Future g(Callable callable, long timeoutMs, final Runnable onTimeout, Handler handler) {
        final Future future;
        try {
            future = executor.submit(callable);
        } catch (RuntimeException e) {
            return null;
        }
        if (onTimeout != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!future.isDone() && !future.isCancelled()) {
                        future.cancel(true);
                        onTimeout.run();
                    }
                }
            }, (long) (timeoutMs * 0.95d));
        }
        return future;
    }

    /** The owned purchases of one type. */
    public static List<Purchase> owned(String type) {
        List<Purchase> list = new ArrayList<>();
        synchronized (OWNED) {
            for (Purchase purchase : OWNED) {
                if (type.equals(purchase.c.optString("type", "inapp"))) {
                    list.add(purchase);
                }
            }
        }
        return list;
    }
}
