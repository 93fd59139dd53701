package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener, which is not rebuilt here. d() is the loaded callback.
 */
public abstract class AdListener {
    /** Called when an ad has loaded; never, here. */
    public void d() {
    }
}
