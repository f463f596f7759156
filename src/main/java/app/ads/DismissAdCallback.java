package app.ads;

import android.app.Dialog;
import android.util.Log;

import d.e.b.b.a.a_2;
import d.e.b.b.a.k;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the dialog before notifying the listener, whether the ad was dismissed or failed to show.
 */
public final class DismissAdCallback extends k {
	public final Dialog dialog;
	public final AdCompletionListener listener;

	public DismissAdCallback(Dialog dialog, AdCompletionListener adCompletionListener) {
		this.dialog = dialog;
		this.listener = adCompletionListener;
	}

	@Override
	public void a() {
		Log.d("TAG", "The ad was dismissed.");
		this.dialog.dismiss();
		this.listener.onAdCompleted();
	}

	@Override
	public void b(a_2 adError) {
		Intrinsics.checkNotNullParameter(adError, "adError");
		this.dialog.dismiss();
		this.listener.onAdFailed();
		Log.d("TAG", "The ad failed to show.");
	}

	@Override
	public void c() {
		// Showing leaves the dialog open.
		Log.d("TAG", "The ad was shown.");
	}
}
