package app.ads;

import android.app.Activity;
import android.app.Dialog;

import d.e.b.b.a.l;
import d.e.b.b.a.w.a_2;
import d.e.b.b.a.w.b_2;

/**
 * Like ShowAdOnLoadCallback but without an AdManager and without logging.
 */
public final class LoadAdCallback extends b_2 {
	public final Activity activity;
	public final Dialog dialog;
	public final AdCompletionListener listener;

	public LoadAdCallback(Activity activity, Dialog dialog, AdCompletionListener listener) {
		this.activity = activity;
		this.dialog = dialog;
		this.listener = listener;
    }


    /**
     * Completion is reported only when DismissAdListener sees the ad dismissed.
     */
    public void b(Object obj) {
        a_2 interstitialAd = (a_2) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object) interstitialAd, "interstitialAd");
        interstitialAd.d(this.activity);
        interstitialAd.b(new DismissAdListener(this.dialog, this.listener));
    }

    /**
     * A load failure closes the dialog and reports failure immediately.
     */
    public void a(l loadAdError) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object) loadAdError, "loadAdError");
        this.dialog.dismiss();
        this.listener.onAdFailed();
    }
}
