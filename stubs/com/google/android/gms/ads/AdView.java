// Stand-in for the ads SDK (an ad service, not rebuilt): a banner view that loads nothing and
// shows only the background its layout gives it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The request is ignored and nothing is fetched, unlike the SDK's banner.
     */
    public void loadAd(AdRequest request) {
    }
}
