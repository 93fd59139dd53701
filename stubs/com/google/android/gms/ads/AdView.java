/*
 * Layout attributes for ad size and unit id are ignored, unlike the SDK's view.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ads SDK's banner view, which is not rebuilt here: an empty view that loads
 * nothing.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ads are not served here, so nothing is loaded. */
    public void loadAd(AdRequest request) {
    }
}
