/* Stand-in for Play Billing's purchases-query timeout (named d.c.a.a.b0 in the code). */
package d.c.a.a;

import com.android.billingclient.api.PurchasesResponseListener;

public class b0 implements Runnable {
    public final PurchasesResponseListener listener;

    public b0(PurchasesResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(r.l, null);
    }
}
