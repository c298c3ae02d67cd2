// Stand-in for the ads SDK (an ad service, not rebuilt), with no network: an ad counts as loaded
// once it is requested with an ad unit id set; show() opens it and the user closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Loading is immediate here with no network. The SDK loads asynchronously and refuses a
        // load with no ad unit id.
        loaded = adUnitId != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The close callback runs synchronously here, before show() returns. The SDK calls it only
     * when the user dismisses the ad.
     */
    public void show() {
        loaded = false;
        if (listener != null) listener.onAdClosed();
    }
}
