/*
 * Shows one fixed layout as its screen and has no behaviour beyond setting that content view.
 */
package com.ixveria.estghfar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NotificationDialog extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_dialog);
    }
}
