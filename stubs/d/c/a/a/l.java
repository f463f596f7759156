/* Stand-in for Play Billing's asynchronous purchases query (named d.c.a.a.l in the code): the listener hears on the main thread. */
package d.c.a.a;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;
import java.util.concurrent.Callable;

public class l implements Callable<Void> {
    public final d_2 client;
    public final String type;
    public final PurchasesResponseListener listener;

    public l(d_2 client, String type, PurchasesResponseListener listener) {
        this.client = client;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final List<Purchase> purchases = d_2.owned(type);
        client.c.post(new Runnable() {
            @Override
            public void run() {
                listener.a(r.j, purchases);
            }
        });
        return null;
    }
}
