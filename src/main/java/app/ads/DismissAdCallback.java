/*
 * Reacts to a full-screen ad's lifecycle. When the ad is dismissed or fails to show, the waiting
 * dialog is closed and the listener hears completion or failure; a successful show is only logged.
 */
package app.ads;

import android.app.Dialog;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

public final class DismissAdCallback extends FullScreenContentCallback {
	public final Dialog dialog;
	public final AdCompletionListener listener;

	public DismissAdCallback(Dialog dialog, AdCompletionListener adCompletionListener) {
		this.dialog = dialog;
		this.listener = adCompletionListener;
	}

	@Override
	public void onAdDismissedFullScreenContent() {
		Log.d("TAG", "The ad was dismissed.");
		this.dialog.dismiss();
		this.listener.onAdCompleted();
	}

	@Override
	public void onAdFailedToShowFullScreenContent(AdError adError) {
		Intrinsics.checkNotNullParameter(adError, "adError");
		this.dialog.dismiss();
		this.listener.onAdFailed();
		Log.d("TAG", "The ad failed to show.");
	}

	@Override
	public void onAdShowedFullScreenContent() {
		Log.d("TAG", "The ad was shown.");
	}
}
