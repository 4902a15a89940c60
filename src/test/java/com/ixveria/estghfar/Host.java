package com.ixveria.estghfar;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.firebase.FirebaseApp;

import java.util.concurrent.Executors;

/**
 * What a device does for the app at start through the manifest's content providers, which
 * Robolectric does not create: Firebase's and WorkManager's initialisation.
 */
public final class Host {

    private Host() {
    }

    public static void start(Context context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context);
        }
        try {
            WorkManager.getInstance(context);
        } catch (IllegalStateException notYet) {
            WorkManager.initialize(context, new Configuration.Builder()
                    .setExecutor(Executors.newSingleThreadExecutor()).build());
        }
    }
}
