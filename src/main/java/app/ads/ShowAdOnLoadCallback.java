package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import d.e.b.b.a.l;
import d.e.b.b.a.w.a_2;
import d.e.b.b.a.w.b_2;

/**
 * Shows the ad as soon as it loads, so the listener hears of completion only after the ad is
 * dismissed.
 */
public final class ShowAdOnLoadCallback extends b_2 {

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
		 * A load failure closes the dialog and reports failure at once, then logs the error's b
		 * field.
		 */
		public void a(l loadAdError) {
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object) loadAdError, "loadAdError");
			this.dialog.dismiss();
			this.listener.onAdFailed();
			String message = loadAdError.b;
			Log.e(AdManager.TAG, message);
		}

		public void b(Object obj) {
			// Any other loaded type throws ClassCastException here.
			a_2 interstitialAd = (a_2) obj;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object) interstitialAd, "interstitialAd");
			interstitialAd.d(this.activity);
			this.adManager.getClass();
			// Dismissal or failure to show is handled by DismissAdCallback, which closes this same
			// dialog.
			interstitialAd.b(new DismissAdCallback(this.dialog, this.listener));
			Log.d(AdManager.TAG, "onAdLoaded");
		}
	}
