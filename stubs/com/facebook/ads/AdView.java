/* Stand-in for Audience Network's banner AdView: an empty View; a load never fills it. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public final String placementId;
    public final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /** No ad network answers: the banner stays empty. */
    public void loadAd() {
    }

    public void destroy() {
    }
}
