/*
 * Lazily creates one process-wide AdManager from the first caller's application context and hands
 * it out from getInstance. The constructor keeps nothing from its arguments.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AdManager {
	public static final String TAG;
	@SuppressLint({"StaticFieldLeak"})
	public static AdManager instance;
	public boolean adsEnabled = true;

	static {
		TAG = "d.h.a.c0.e";
	}

	public AdManager(Context context, DefaultConstructorMarker marker) {
	}

	/**
	 * A null context throws before anything is created. Later calls return the existing instance
	 * whatever context they pass.
	 */
	public static  AdManager getInstance(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		if (instance == null) {
			Context applicationContext = context.getApplicationContext();
			Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
			instance = new AdManager(applicationContext, null);
		}
		return instance;
	}
}
