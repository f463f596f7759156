/* Stand-in for Audience Network's banner AdView: an empty View; a load never fills it, so it takes no height. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    /** No ad network answers: the banner stays empty. */
    public void loadAd() {
    }

    public void destroy() {
    }
}
