/*
 * Declares a bare Android Service whose onBind returns null, so binding yields no interface;
 * besides that, it only declares a REG_TOKEN key constant and Firebase database and auth fields.
 */
package com.ixveria.estghfar;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;

public  class FirebaseInstanceIdService extends Service {
    private static final String  REG_TOKEN = "REG_TOKEN";
    private DatabaseReference dbr;
    private FirebaseAuth fba;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
