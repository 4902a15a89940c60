/*
 * Receives the ads SDK's initialization-complete callback. The constructor records an integer code
 * and the private report methods accept the status object, but onInitializationComplete calls
 * neither and ignores its argument.
 */
package com.ixveria.estghfar;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Given to the ads SDK initialization call. On completion it does nothing.
 */
public final class AdInitializationListener implements OnInitializationCompleteListener {
    public final int code;

    public AdInitializationListener(int code) {
        this.code = code;
    }

    private final void reportSuccess(InitializationStatus status) {
    }

    private final void reportFailure(InitializationStatus status) {
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
