/*
 * Receives the details query that BillingSetupListener started. When the result's a field is 0 and
 * the list is non-empty, it posts one BuyButtonEnabler per entry to the UI thread. With several
 * entries, the button's click listener ends up set by the last one posted.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;
import com.utility.smarttoolkit.MainActivity;
import com.utility.smarttoolkit.SplashActivity;

import d.c.a.a.h_2;

import java.util.List;
import java.util.Objects;

public class SkuDetailsListener implements d.c.a.a.j {
    public final MainActivity activity;

    public SkuDetailsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // d.c.a.a.j
    public void a(h_2 billingResult, List<SkuDetails> list) {
        if (billingResult.a == 0 && !list.isEmpty()) {
            for (SkuDetails skuDetails : list) {
                String sku = skuDetails.a();
                boolean testMode = SplashActivity.isTestMode;
                if (sku == "test_product") {
                    MainActivity mainActivity = this.activity;
                    int zero = MainActivity.ZERO;
                    Objects.requireNonNull(mainActivity);
                }
                this.activity.runOnUiThread(new BuyButtonEnabler(this, skuDetails));
            }
        }
    }
}
