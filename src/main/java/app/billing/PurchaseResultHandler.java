/*
 * Chooses where the splash screen goes after a purchases query. The handler captures a
 * SplashHolder and a Purchase.a_2, and its a() checks the callback's result together with the
 * captured a list, ignoring the list argument. A zero result with purchases stores test_product =
 * true under myPref, opens MainActivity and finishes the splash. A zero result with no purchases
 * posts SplashPrefTaskOne to the UI thread. Any other result posts SplashPrefTaskTwo.
 */
package app.billing;

import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.utility.smarttoolkit.MainActivity;
import com.utility.smarttoolkit.SplashActivity;

import d.c.a.a.h_2;

import java.util.List;
import java.util.Objects;

public final class PurchaseResultHandler implements PurchasesResponseListener {
    public final SplashHolder host;
    public final Purchase.a_2 purchases;

    public PurchaseResultHandler(SplashHolder purchaseQueryListener, Purchase.a_2 purchasesResult) {
        this.host = purchaseQueryListener;
        this.purchases = purchasesResult;
    }

    @Override
    public final void a(h_2 billingResult, List list) {
        SplashHolder purchaseQueryListener = this.host;
        Purchase.a_2 purchasesResult = this.purchases;
        Objects.requireNonNull(purchaseQueryListener);
        // Logged before the result is checked, so the captured list appears in the log even when
        // the query failed.
        Log.d("billingprocess", "purchasesResult.getPurchasesList():" + purchasesResult.a);
        if (billingResult.a == 0) {
            List purchaseList = purchasesResult.a;
            // With a zero result, a null captured list throws NullPointerException here instead of
            // choosing a branch.
            Objects.requireNonNull(purchaseList);
            if (!purchaseList.isEmpty()) {
                SplashActivity splashActivity = purchaseQueryListener.activity;
                boolean testMode = SplashActivity.isTestMode;
                splashActivity.saveBooleanPref(splashActivity, "myPref", "test_product", Boolean.TRUE);
                purchaseQueryListener.activity.startActivity(new Intent(purchaseQueryListener.activity.getApplicationContext(), MainActivity.class));
                purchaseQueryListener.activity.finish();
                return;
            }
        }
        // Re-checks the zero result so that only an empty list reaches SplashPrefTaskOne; a
        // non-zero result falls through to SplashPrefTaskTwo.
        if (billingResult.a == 0) {
            List emptyCheckList = purchasesResult.a;
            Objects.requireNonNull(emptyCheckList);
            if (emptyCheckList.isEmpty()) {
                purchaseQueryListener.activity.runOnUiThread(new SplashPrefTaskOne(purchaseQueryListener));
                return;
            }
        }
        purchaseQueryListener.activity.runOnUiThread(new SplashPrefTaskTwo(purchaseQueryListener));
    }
}
