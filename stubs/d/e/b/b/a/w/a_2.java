/*
 * Stand-in for Mobile Ads' InterstitialAd (named d.e.b.b.a.w.a_2 in the code). There is no ad network
 * here: a load never fills and reports the failure to its callback at once, so the caller's own failure
 * path runs.
 */
package d.e.b.b.a.w;

import android.app.Activity;
import android.content.Context;

import d.e.b.b.a.e_2;
import d.e.b.b.a.k;
import d.e.b.b.a.l;

public abstract class a_2 {
    public static void a(Context context, String adUnitId, e_2 adRequest, b_2 loadCallback) {
        loadCallback.a(new l("No fill."));
    }

    /** show. */
    public abstract void d(Activity activity);

    /** setFullScreenContentCallback. */
    public abstract void b(k callback);
}
