/*
 * Same handling as DismissAdCallback: a dismissed ad closes the dialog and reports completion, and
 * a failure to show closes it and reports failure. A successful show is only logged.
 * LoadAdCallback installs it on each ad it shows.
 */
package app.ads;

import android.app.Dialog;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

public final class DismissAdListener extends FullScreenContentCallback {

	public final Dialog dialog;

	public final AdCompletionListener listener;


	public DismissAdListener(Dialog dialog, AdCompletionListener listener) {
		this.dialog = dialog;
		this.listener = listener;
    }


    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        this.dialog.dismiss();
        this.listener.onAdCompleted();
    }

    /**
     * A null adError throws before the dialog is touched.
     */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        this.dialog.dismiss();
        this.listener.onAdFailed();
        Log.d("TAG", "The ad failed to show.");
    }
    public void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }

}
