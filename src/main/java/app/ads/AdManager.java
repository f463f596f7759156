package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;

import f.c.a.b_2;

public final class AdManager {
	public static final String TAG;
	@SuppressLint({"StaticFieldLeak"})
	public static AdManager instance;
	public boolean adsEnabled = true;

	static {
		// Log tag shared by the ad callbacks.
		TAG = "d.h.a.c0.e";
	}

	public AdManager(Context context, f.c.a.a_2 marker) {
	}

	/**
	 * The first call fixes the shared instance; later calls return it whatever context they pass.
	 */
	public static  AdManager getInstance(Context context) {
		b_2.b(context, "context");
		if (instance == null) {
			// Storing the application context keeps the static field from holding an Activity.
			Context applicationContext = context.getApplicationContext();
			b_2.a(applicationContext, "context.applicationContext");
			instance = new AdManager(applicationContext, null);
		}
		return instance;
	}
}
