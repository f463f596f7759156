/*
 * Receives the result of an interstitial load. A loaded ad is shown over the stored activity and
 * given a DismissAdListener that shares this callback's dialog and listener. A failed load closes
 * the dialog and reports failure straight away.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class LoadAdCallback extends InterstitialAdLoadCallback {
	public final Activity activity;
	public final Dialog dialog;
	public final AdCompletionListener listener;

	public LoadAdCallback(Activity activity, Dialog dialog, AdCompletionListener listener) {
		this.activity = activity;
		this.dialog = dialog;
		this.listener = listener;
    }


    public void onAdLoaded(Object obj) {
        // The ad arrives as Object and is cast, so any other type throws ClassCastException here.
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        interstitialAd.show(this.activity);
        interstitialAd.setFullScreenContentCallback(new DismissAdListener(this.dialog, this.listener));
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        this.dialog.dismiss();
        this.listener.onAdFailed();
    }
}
