/*
 * Base Android service meant only to be started, not bound: onBind returns null. It declares a
 * registration-token key and Firebase auth and database fields, and adds no lifecycle logic.
 */
package com.ixveria.estghfar.firebase_services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;

public class FirebaseInstanceIdService extends Service {

    private static final String REG_TOKEN = "REG_TOKEN";

    private FirebaseAuth firebaseAuth;
    private DatabaseReference databaseReference;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
     // A null binder means bindService callers get no interface for this service.
     return null;
    }



}
