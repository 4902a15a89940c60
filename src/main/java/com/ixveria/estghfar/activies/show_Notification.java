/*
 * Activity that sets its notification layout when created and then binds three TextViews through
 * Init.
 */
package com.ixveria.estghfar.activies;

import android.os.Bundle;
import android.widget.TextView;

import com.ixveria.estghfar.R;

public class show_Notification extends BaseActivity {

    TextView topLabel,title,text;

    private void Init(){

        topLabel = findViewById(R.id.quran_sora_name);

        title = findViewById(R.id.quran_sora_name);

        text = findViewById(R.id.quran_sora_name);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show__notification);

        // Init must run after setContentView, because findViewById searches only the layout set
        // there.
        Init();


    }
}
