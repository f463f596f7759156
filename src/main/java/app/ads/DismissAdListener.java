package app.ads;

import android.app.Dialog;
import android.util.Log;

import d.e.b.b.a.a_2;
import d.e.b.b.a.k;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same steps as DismissAdCallback; LoadAdCallback attaches it to each loaded ad.
 */
public final class DismissAdListener extends k {

	public final Dialog dialog;

	public final AdCompletionListener listener;


	public DismissAdListener(Dialog dialog, AdCompletionListener listener) {
		this.dialog = dialog;
		this.listener = listener;
    }


    public void a() {
        Log.d("TAG", "The ad was dismissed.");
        this.dialog.dismiss();
        this.listener.onAdCompleted();
    }

    /**
     * The log line comes after the listener has run.
     */
    public void b(a_2 adError) {
        Intrinsics.checkNotNullParameter((Object) adError, "adError");
        this.dialog.dismiss();
        this.listener.onAdFailed();
        Log.d("TAG", "The ad failed to show.");
    }
    /**
     * Showing leaves the dialog open.
     */
    public void c() {
        Log.d("TAG", "The ad was shown.");
    }

}
