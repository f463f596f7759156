/*
 * Handles the splash start button. It shows a loading dialog and requests an interstitial ad for
 * the splashInterstitial unit string. The activity, the AdManager from getInstance, the dialog and
 * a SplashNavigator are handed to ShowAdOnLoadCallback, which receives the load result.
 */
package app.billing;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

import app.ads.AdManager;
import app.ads.ShowAdOnLoadCallback;

import java.util.Objects;

public final class SplashStartClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashStartClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SplashActivity splashActivity = this.activity;
        Objects.requireNonNull(splashActivity);
        Log.e("TAGSplash", "onCreate: startBtn: else ");
        AdManager adManager = AdManager.getInstance(splashActivity);
        SplashNavigator splashNavigator = new SplashNavigator(splashActivity);
        Objects.requireNonNull(adManager);
        // These Kotlin checks throw if an argument is null; the activity has already passed
        // requireNonNull above.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(splashActivity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(splashNavigator, "listener");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(splashActivity, "context");
        Dialog dialog = new Dialog(splashActivity);
        dialog.setContentView(R.layout.loading_ad_lay);
        // The dialog cannot be closed by back press, and nothing in this method dismisses it; it
        // is passed on to ShowAdOnLoadCallback.
        dialog.setCancelable(false);
        dialog.show();
        AdRequest.Builder builder = new AdRequest.Builder();
        // The request comes from a default builder, with no extras or targeting added.
        AdRequest adRequest = new AdRequest(builder);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");
        InterstitialAd.load(splashActivity, splashActivity.getString(R.string.splashInterstitial), adRequest, new ShowAdOnLoadCallback(splashActivity, adManager, dialog, splashNavigator));
    }
}
