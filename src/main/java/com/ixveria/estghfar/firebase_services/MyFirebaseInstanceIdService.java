/*
 * Subclass whose constructor at once requests a force-refreshed Firebase Installations token and
 * logs it, while still refusing binding like its parent.
 */
package com.ixveria.estghfar.firebase_services;

import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.firebase.installations.FirebaseInstallations;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {

    public MyFirebaseInstanceIdService(){
        onTokenRefresh();
    }

    public void onTokenRefresh() {
        // getToken returns an asynchronous Task, so this logs the Task object's string form rather
        // than waiting for the token.
        Log.d("token111", FirebaseInstallations.getInstance().getToken(true).toString());

    }



    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
