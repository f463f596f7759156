/* Stand-in for Play Billing's acknowledge request (named d.c.a.a.x in the code): marks the owned purchase acknowledged. */
package d.c.a.a;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.concurrent.Callable;

public class x implements Callable<Void> {
    public final d_2 client;
    public final a_2 params;
    public final b_2 listener;

    public x(d_2 client, a_2 params, b_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() throws JSONException {
        // A token matching no owned purchase answers with r.h here, whereas the library sends the
        // token to the Play service.
        h_2 result = r.h;
        synchronized (d_2.OWNED) {
            for (Purchase purchase : d_2.OWNED) {
                if (params.a.equals(purchase.c.optString("purchaseToken"))) {
                    purchase.c.put("acknowledged", true);
                    result = r.j;
                }
            }
        }
        final h_2 answer = result;
        client.c.post(new Runnable() {
            @Override
            public void run() {
                listener.a(answer);
            }
        });
        return null;
    }
}
