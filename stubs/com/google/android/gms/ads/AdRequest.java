// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only the members the app
// calls. With no ad network, loads fail through their callbacks and banners stay empty.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
