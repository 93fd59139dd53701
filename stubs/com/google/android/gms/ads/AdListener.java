package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener, which is not rebuilt here.
 */
public abstract class AdListener {
    /** Called when an ad has loaded; never, here. */
    public void onAdLoaded() {
    }
}
