/*
 * Reacts to a billing client callback on the splash screen. When method a is called, it first runs
 * a blocking purchase query for the "inapp" type, waiting at most five seconds and turning a
 * timeout, cancellation or other exception into a fixed result. It then starts an asynchronous
 * query for the same type. The outcome of that query goes to a PurchaseResultHandler that was
 * built with the first result, so the handler sees both.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.utility.smarttoolkit.SplashActivity;

import d.c.a.a.b0;
import d.c.a.a.d_2;
import d.c.a.a.e_2;
import d.c.a.a.h_2;
import d.c.a.a.k;
import d.c.a.a.l;
import d.c.a.a.r;
import d.e.b.b.i.h.i;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SplashHolder implements e_2 {

    public final SplashActivity activity;

    public SplashHolder(SplashActivity activity) {
        this.activity=activity;
    }

    @Override
    public void b() {

    }


    @Override
    public void a(h_2 billingResult) {
        // Blocking query of the in-app purchases, waiting at most 5 seconds.
        d_2 client = (d_2) activity.billingClient;
        Purchase.a_2 purchasesResult;
        if (!client.a()) {
            purchasesResult = new Purchase.a_2(r.k, null);
        } else if (TextUtils.isEmpty("inapp")) {
            i.f("BillingClient", "Please provide a valid SKU type.");
            purchasesResult = new Purchase.a_2(r.f, null);
        } else {
            // The future is waited on for the same five seconds, so this call can block the
            // calling thread for that long.
            Future future = client.g(new k(client, "inapp"), 5000L, null, client.c);
            try {
                purchasesResult = (Purchase.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
            } catch (TimeoutException | CancellationException e) {
                purchasesResult = new Purchase.a_2(r.l, null);
            } catch (Exception e) {
                purchasesResult = new Purchase.a_2(r.i, null);
            }
        }

        // Asynchronous in-app query; the handler gets the result directly if it cannot be started.
        d_2 queryClient = (d_2) activity.billingClient;
        PurchaseResultHandler handler = new PurchaseResultHandler(this, purchasesResult);
        h_2 queryResult;
        if (!queryClient.a()) {
            queryResult = r.k;
        } else {
            // A non-null return means the query was started and the handler will be called later,
            // so nothing more is done here.
            if (queryClient.g(new l(queryClient, "inapp", handler), 30000L, new b0(handler), queryClient.c()) != null) {
                return;
            }
            queryResult = queryClient.e();
        }
        // Reached only when the query could not be started; the handler gets the result chosen
        // above at once, with no purchase list.
        handler.a(queryResult, null);
    }
}
