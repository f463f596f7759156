/*
 * Stand-in for Mobile Ads' InterstitialAdLoadCallback (named d.e.b.b.a.w.b_2 in the code): a(LoadAdError)
 * on failure, b(ad) once loaded.
 */
package d.e.b.b.a.w;

import d.e.b.b.a.l;

public abstract class b_2 {
    public void a(l loadAdError) {
    }

    public void b(Object interstitialAd) {
    }
}
