/*
 * Handles an interstitial load for AdManager-driven flows. On success the ad is shown over the
 * activity and handed a DismissAdCallback, which later closes the dialog and notifies the
 * listener. Both outcomes are logged under AdManager.TAG.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ShowAdOnLoadCallback extends InterstitialAdLoadCallback {

	public final Activity activity;

	public final AdManager adManager;

	public final Dialog dialog;

	public final AdCompletionListener listener;



	public ShowAdOnLoadCallback(Activity activity, AdManager adManager, Dialog dialog, AdCompletionListener listener) {
			this.activity = activity;
			this.adManager = adManager;
			this.dialog = dialog;
			this.listener = listener;
        }


		/**
		 * A load failure closes the dialog and reports failure at once, then logs the error's
		 * message.
		 */
		public void onAdFailedToLoad(LoadAdError loadAdError) {
			Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
			this.dialog.dismiss();
			this.listener.onAdFailed();
			Log.e(AdManager.TAG, loadAdError.message);
		}

		public void onAdLoaded(Object obj) {
			InterstitialAd interstitialAd = (InterstitialAd) obj;
			// A null ad fails here, before anything is shown or the dialog is touched.
			Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
			interstitialAd.show(this.activity);
			// getClass() is called only for its null check: a null adManager throws
			// NullPointerException here, after the ad is already shown.
			this.adManager.getClass();
			interstitialAd.setFullScreenContentCallback(new DismissAdCallback(this.dialog, this.listener));
			Log.d(AdManager.TAG, "onAdLoaded");
		}
	}
