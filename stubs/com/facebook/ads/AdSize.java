/* Stand-in for Audience Network's AdSize: the banner's height in dp. */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    public final int height;

    AdSize(int height) {
        this.height = height;
    }
}
