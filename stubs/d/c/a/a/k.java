/* Stand-in for Play Billing's blocking purchases query (named d.c.a.a.k in the code). */
package d.c.a.a;

import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;

public class k implements Callable<Purchase.a_2> {
    public final d_2 client;
    public final String type;

    public k(d_2 client, String type) {
        this.client = client;
        this.type = type;
    }

    @Override
    public Purchase.a_2 call() {
        return new Purchase.a_2(r.j, d_2.owned(type));
    }
}
