/* Stand-in for Mobile Ads' InterstitialAdLoadCallback: told of a failed load or handed the loaded ad. */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded(Object interstitialAd) {
    }
}
