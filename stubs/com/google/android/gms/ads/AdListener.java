// Stand-in for the ads SDK (an ad service, not rebuilt): told when an interstitial closes.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * The SDK listener also has load, open and failure callbacks. This stub has only close.
     */
    public void onAdClosed() {
    }
}
