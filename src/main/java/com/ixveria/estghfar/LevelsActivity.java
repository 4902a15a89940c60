/*
 * Shows the user's current level from Sys on a button and a text, and lists every level name from
 * the Levels_Str array with the current level scrolled into view. Pressing the level button opens
 * StatisticsActivity. A banner ad is requested and hidden when Sys reports no connection.
 */
package com.ixveria.estghfar;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixveria.estghfar.activies.StatisticsActivity;
import com.ixveria.estghfar.helper.Sys;

public class LevelsActivity extends ListActivity {

    ListView l1;
    TextView t1, t3;
    Button t2;
    private int pos;
    private ArrayAdapter<String> adapter;
    public Sys mySys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels_activity);
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        AdView mAdView = findViewById(R.id.adView);
        mySys = new Sys(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The ad request has already been sent; without a connection the view is only hidden with
        // GONE, so it takes no space.
        if (!mySys.checkConnection())
            mAdView.setVisibility(View.GONE);

        l1 = (ListView) findViewById(android.R.id.list);
        t1 = (TextView) findViewById(R.id.lev_lab1);
        t2 = (Button) findViewById(R.id.lev_lab2);
        t3 = (TextView) findViewById(R.id.lev_lab3);
        int level = mySys.getLevel();
        t2.setText(getResources().getString(R.string.level_Label2) + " " + level);
        String[] Levels_str = getResources().getStringArray(R.array.Levels_Str);
        t3.setText(mySys.getLevelInfo());
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Levels_str);
        setListAdapter(adapter);
        // Levels are 1-based and rows 0-based, so level 3 selects the third row, index 2.
        l1.setSelection(level - 1);
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LevelsActivity.this, StatisticsActivity.class);
                startActivity(intent);
            }
        });
        changeFont();
    }

    private void changeFont() {
        // The font is read from the app's assets each time this runs, and createFromAsset throws
        // if the file is missing.
        Typeface mtype = Typeface.createFromAsset(getAssets(), "fonts/arabic_titles.ttf");
        t1.setTypeface(mtype);
        t2.setTypeface(mtype);
        t3.setTypeface(mtype);
    }

    public void PageBack(View v) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        mySys.makeVarbiration();

    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long d) {
        // Stores the tapped row as a 1-based level number: the first row gives 1.
        pos = position + 1;
    }
}
