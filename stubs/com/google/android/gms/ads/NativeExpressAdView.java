// Stand-in for the ads SDK (an ad service, not rebuilt): the layouts' ad placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class NativeExpressAdView extends AdView {

    /**
     * This stub inherits the no-op loadAd above, so nothing loads.
     */
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
