// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only the members the app
// calls. With no ad network, loads fail through their callbacks and banners stay empty.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {});
    }
}
