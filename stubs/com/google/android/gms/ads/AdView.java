// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only the members the app
// calls. With no ad network, loads fail through their callbacks and banners stay empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner slot that layouts inflate; no ad is ever served into it. */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
