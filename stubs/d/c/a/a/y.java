/* Stand-in for Play Billing's older buy-intent request (named d.c.a.a.y in the code): cancelled by the user, as w. */
package d.c.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class y implements Callable<Bundle> {
    public final d_2 client;
    public final String sku;
    public final String type;

    public y(d_2 client, String sku, String type) {
        this.client = client;
        this.sku = sku;
        this.type = type;
    }

    @Override
    public Bundle call() {
        return cancelled();
    }

    public static Bundle cancelled() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", r.USER_CANCELED);
        bundle.putString("DEBUG_MESSAGE", "User canceled.");
        return bundle;
    }
}
