/* Stand-in for Mobile Ads' LoadAdError: an AdError with its message. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public final String message;

    public LoadAdError(String message) {
        this.message = message;
    }
}
