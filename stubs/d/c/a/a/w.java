/*
 * Stand-in for Play Billing's buy-intent request (named d.c.a.a.w in the code). There is no store to
 * pay in, so the flow ends as cancelled by the user: the answer carries response code 1.
 */
package d.c.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class w implements Callable<Bundle> {
    public final d_2 client;
    public final int apiVersion;
    public final String sku;
    public final String type;
    public final g_2 params;
    public final Bundle extraParams;

    public w(d_2 client, int apiVersion, String sku, String type, g_2 params, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.type = type;
        this.params = params;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() {
        return y.cancelled();
    }
}
