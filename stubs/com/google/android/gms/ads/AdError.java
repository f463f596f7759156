/* Stand-in for Mobile Ads' AdError. */
package com.google.android.gms.ads;

public class AdError {
}
