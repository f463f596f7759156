/*
 * Runnable that SkuDetailsListener posts to the UI thread: it enables the activity's
 * removeAdsButton and sets a BuyClickListener so a click buys the held SkuDetails.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

public class BuyButtonEnabler implements Runnable {
    public final SkuDetails details;
    public final SkuDetailsListener skuDetailsListener;

    public BuyButtonEnabler(SkuDetailsListener skuDetailsListener, SkuDetails skuDetails) {
        this.skuDetailsListener = skuDetailsListener;
        this.details = skuDetails;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.skuDetailsListener.activity.removeAdsButton.setEnabled(true);
        this.skuDetailsListener.activity.removeAdsButton.setOnClickListener(new BuyClickListener(this));
    }
}
