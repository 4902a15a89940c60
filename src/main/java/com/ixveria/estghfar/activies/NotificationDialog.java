/*
 * Inflates activity_notification_dialog as its content on creation and adds no other logic of its
 * own.
 */
package com.ixveria.estghfar.activies;

import android.os.Bundle;

import com.ixveria.estghfar.R;

public class NotificationDialog extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_dialog);
    }
}
