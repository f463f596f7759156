/* Stand-in for Play Billing's SKU details query (named d.c.a.a.a0 in the code): details for each id asked, heard on the main thread. */
package d.c.a.a;

import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class a0 implements Callable<Void> {
    public final d_2 client;
    public final String type;
    public final List<s> skus;
    public final j listener;

    public a0(d_2 client, String type, List<s> skus, j listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws JSONException {
        final List<SkuDetails> details = new ArrayList<>();
        for (s sku : skus) {
            // Details here hold only productId, type and packageName built from the asked ids,
            // without the price and title Google Play returns.
            JSONObject json = new JSONObject().put("productId", sku.a).put("type", type)
                    .put("packageName", client.e.getPackageName());
            details.add(new SkuDetails(json.toString()));
        }
        client.c.post(new Runnable() {
            @Override
            public void run() {
                listener.a(r.j, details);
            }
        });
        return null;
    }
}
