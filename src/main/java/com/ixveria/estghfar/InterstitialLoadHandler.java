/*
 * Receives the result of an interstitial ad load and stores it on the owning MainActivity. A
 * loaded ad replaces mInterstitialAd, while a failure logs the SDK message under the tag "TAG".
 */
package com.ixveria.estghfar;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadHandler extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public InterstitialLoadHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Log.i("TAG", adError.getMessage());
        // Clearing the field on failure keeps an ad from an earlier load from staying in
        // mInterstitialAd.
        activity.mInterstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        activity.mInterstitialAd = interstitialAd;
        Log.i("TAG", "onAdLoaded");
    }
}
