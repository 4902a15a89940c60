/*
 * Shows stored activity counters on a statistics screen, together with the user's level and an ad
 * banner. onCreate sets the layout, creates the Sys helper, binds every view through hgdra, then
 * reads thirty-one integers from the private MyPrefs preferences. Each value is written into its
 * own TextView as a label followed by the number. Nothing in this class writes these preferences,
 * so the values shown are whatever was stored elsewhere, or 0 for keys never written. The level
 * button opens LevelsActivity, and PageBack returns to MainActivity.
 */
package com.ixveria.estghfar.activies;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.ixveria.estghfar.MainActivity;
import com.ixveria.estghfar.R;
import com.ixveria.estghfar.helper.Sys;

import util.StatLabelFormatter;

/**
 * This class sets the numbers only in onCreate; nothing here refreshes them while the screen stays
 * open, so new counts appear only when the activity is created again.
 */
public class StatisticsActivity extends BaseActivity {

    // Main Variables:
    TextView sabah , night , azkari , qudsi , hadethTxt , sleepTxt , multiple_txt;
    /**
     * t1 to t10 show c1 to c5, nabi and e1 to e4, t11 shows power, and sum shows the stored total.
     * top1 and top2 are bound but never given text here.
     */
    TextView t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, top1, top2, top4, sum, prayers, younis, names, qadr;

    /**
     * Rows for the eight multiple_* preference keys; for each row, the view id, string resource
     * and key share the same name.
     */
    TextView multiple_sobhan_st , multiple_hamd_st , multiple_taw7ed_st , multiple_akbar_st , multiple_estgfhar_st , multiple_all_st;
    TextView multiple_estgfar_shamel_st , multiple_slla_st;

    /**
     * Each value defaults to 0 when its key is absent. n12 to n14 come from prayer_num, younis and
     * names, and multiple_number comes from multiple_all_sum.
     */
    int n1, n2, n3, n4, n5, n6, n7, n8, n9, n10, n11, n12, n13, n14, multiple_number;
    int sabah_number , night_number , azkari_number , qudsi_number , hadeth_number , sleep_number , mul_sobhan , mul_hamd;
    int mul_taw7ed, mul_akbar, mul_estghfar, mul_all, mull_estgfar_shamel, mul_salla_shamel, qadr_numbers;
    /**
     * Overall total read from the SumOfAll key. It is displayed as stored and not recomputed from
     * the counters, so its agreement with them depends on whatever writes the key.
     */
    int sum1;
    /**
     * Level picture, filled by Sys.setLevelPicture in hgdra; lvlBtn shows the level number and
     * opens LevelsActivity.
     */
    ImageView lvl;
    Button lvlBtn;


    /**
     * Public, so other classes can open the same preferences file by this name.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Created at the start of onCreate; hgdra, the level labels, the connection check and PageBack
     * all depend on it being set first.
     */
    public Sys mySys;
    SharedPreferences sharedpreferences;

    // Method:
    public void PageBack(View v) {
        startActivity(new Intent(StatisticsActivity.this, MainActivity.class));
        mySys.makeVarbiration();
    }

    // Binds the layout's views and shows the level picture
    public void hgdra(){
        // Needs setContentView to have run first, otherwise the lookups find nothing; onCreate
        // calls this right after the ad setup.
        sabah = findViewById(R.id.sta_sabah);
        night = findViewById(R.id.sta_night);
        azkari = findViewById(R.id.sta_azkari);
        qudsi = findViewById(R.id.sta_qudsi_txt);

        t1 = (TextView) findViewById(R.id.sat_Num1);
        t2 = (TextView) findViewById(R.id.sat_Num2);
        t3 = (TextView) findViewById(R.id.sat_Num3);
        t4 = (TextView) findViewById(R.id.sat_Num4);
        t5 = (TextView) findViewById(R.id.sat_Num5);
        t6 = (TextView) findViewById(R.id.sat_Num6);
        t7 = (TextView) findViewById(R.id.sat_Num7);
        t8 = (TextView) findViewById(R.id.sat_Num8);
        t9 = (TextView) findViewById(R.id.sat_Num9);
        t10 = (TextView) findViewById(R.id.sat_Num10);
        // t11 is bound to the sat_power view rather than a sat_Num id, while sum takes sat_Num11.
        t11 = (TextView) findViewById(R.id.sat_power);
        prayers = (TextView) findViewById(R.id.sat_prayers);
        younis = findViewById(R.id.sat_younis);
        names = (TextView) findViewById(R.id.sat_names);
        qadr = (TextView) findViewById(R.id.sat_qadr);
        sum = (TextView) findViewById(R.id.sat_Num11);
        lvl = (ImageView) findViewById(R.id.sta_levelPic);
        // Uses mySys, so onCreate must create the Sys helper before calling this method.
        mySys.setLevelPicture(lvl);
        top1 = (TextView) findViewById(R.id.sta_lab1);
        top2 = (TextView) findViewById(R.id.sta_lab2);
        // The third top label is a Button, so it can take the click listener that opens
        // LevelsActivity.
        lvlBtn = (Button) findViewById(R.id.sta_lab3);
        top4 = (TextView) findViewById(R.id.sta_lab4);

        hadethTxt = findViewById(R.id.sta_hadeth);
        sleepTxt = findViewById(R.id.sta_sleep);
        multiple_txt = findViewById(R.id.sta_multiple);

        multiple_sobhan_st = findViewById(R.id.multiple_sobhan_st);
        multiple_hamd_st = findViewById(R.id.multiple_hamd_st);
        multiple_taw7ed_st = findViewById(R.id.multiple_taw7ed_st);
        multiple_akbar_st = findViewById(R.id.multiple_akbar_st);
        multiple_estgfhar_st = findViewById(R.id.multiple_estgfhar_st);
        multiple_all_st = findViewById(R.id.multiple_all_st);
        multiple_estgfar_shamel_st = findViewById(R.id.multiple_estgfar_shamel_st);
        multiple_all_st = findViewById(R.id.multiple_all_st);
        multiple_slla_st = findViewById(R.id.multiple_slla_st);
    }

    /**
     * SetTextI18n is silenced because the level label is built by concatenation and passed to
     * setText.
     */
    @SuppressLint({"SetTextI18n"})
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stati);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Given this activity as its context; created before hgdra and the connection check, which
        // both use it.
        mySys = new Sys(StatisticsActivity.this);

        // Init Google Ads:
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView g_adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is loaded first and hidden only when checkConnection reports no connection;
        // GONE also removes its space from the layout.
        g_adView.loadAd(adRequest);

        // Hide the ad banner when there is no connection:
        if (!mySys.checkConnection())
            g_adView.setVisibility(View.GONE);

        // Binding must come before the setText calls below, which would throw NullPointerException
        // on unbound fields.
        hgdra();

        // Level:
        int lvlN = mySys.getLevel();
        // Shows the level label, a space and the number; level 3 gives the label followed by " 3".
        // top4 gets its text from getLevelInfo.
        lvlBtn.setText(getResources().getString(R.string.level_Label2)+" "+lvlN);
        top4.setText(mySys.getLevelInfo());

        // Opens LevelsActivity on each press, without the vibration that PageBack triggers.
        lvlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent(StatisticsActivity.this, LevelsActivity.class);
                startActivity(i);
            }
        });

        // MODE_PRIVATE limits the file to this app; the same file name must be used wherever these
        // counters are written.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Statistics of about Traking:
        multiple_number = sharedpreferences.getInt("multiple_all_sum", 0);
        // getInt returns its second argument for missing keys, so a first run shows every counter
        // as 0.
        n1 = sharedpreferences.getInt("c1", 0);
        n2 = sharedpreferences.getInt("c2", 0);
        n3 = sharedpreferences.getInt("c3", 0);
        n4 = sharedpreferences.getInt("c4", 0);
        n5 = sharedpreferences.getInt("c5", 0);
        // Read among the c keys but shown last, in the sum row, under sat_label6.
        sum1 = sharedpreferences.getInt("SumOfAll", 0);
        // n6 to n10 come from nabi and e1 to e4, and are shown in t6 to t10.
        n6 = sharedpreferences.getInt("nabi", 0);
        n7 = sharedpreferences.getInt("e1", 0);
        n8 = sharedpreferences.getInt("e2", 0);
        n9 = sharedpreferences.getInt("e3", 0);
        n10 = sharedpreferences.getInt("e4", 0);
        n11 = sharedpreferences.getInt("power", 0);
        n12 = sharedpreferences.getInt("prayer_num", 0);
        n13 = sharedpreferences.getInt("younis", 0);
        n14 = sharedpreferences.getInt("names", 0);
        qadr_numbers = sharedpreferences.getInt("qadr", 0);

        // About Azkar:
        sabah_number = sharedpreferences.getInt("Azkar_sabah", 0);
        // The Azkar keys are capitalised, for example Azkar_Night and Qudsi. Keys are
        // case-sensitive, so a writer using other casing would leave these values at 0.
        night_number = sharedpreferences.getInt("Azkar_Night", 0);
        azkari_number = sharedpreferences.getInt("Azkari", 0);
        qudsi_number = sharedpreferences.getInt("Qudsi", 0);
        hadeth_number = sharedpreferences.getInt("Hadeth", 0);
        sleep_number = sharedpreferences.getInt("Azkar_Sleep", 0);
        // These preference keys are identical to the view and string names of the same row.
        mul_sobhan = sharedpreferences.getInt("multiple_sobhan_st", 0);
        mul_hamd = sharedpreferences.getInt("multiple_hamd_st", 0);
        mul_taw7ed = sharedpreferences.getInt("multiple_taw7ed_st", 0);
        mul_akbar = sharedpreferences.getInt("multiple_akbar_st", 0);
        mul_estghfar = sharedpreferences.getInt("multiple_estgfhar_st", 0);
        mul_all = sharedpreferences.getInt("multiple_all_st", 0);
        mull_estgfar_shamel = sharedpreferences.getInt("multiple_estgfar_shamel_st", 0);
        mul_salla_shamel = sharedpreferences.getInt("multiple_slla_st", 0);


        // Each label is built from its string resource, a separator and the stored number
        StringBuilder builder = new StringBuilder();
        // Each row gets a fresh builder; appendLabel receives this activity, the label resource
        // and the separator, and that same builder is then passed with the value and target view
        // to showWithNumber.
        StatLabelFormatter.appendLabel(this, R.string.multiple_title, builder, "   ");
        StatLabelFormatter.showWithNumber(builder, multiple_number, multiple_txt);
        StringBuilder builder1 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.sat_label1, builder1, "   ");
        StatLabelFormatter.showWithNumber(builder1, n1, t1);
        StringBuilder builder2 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.sat_label2, builder2, "   ");
        StatLabelFormatter.showWithNumber(builder2, n2, t2);
        StringBuilder builder3 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.sat_label3, builder3, "   ");
        StatLabelFormatter.showWithNumber(builder3, n3, t3);
        StringBuilder builder4 = new StringBuilder();
        // This row alone passes a two-space separator; every other row passes three spaces.
        StatLabelFormatter.appendLabel(this, R.string.sat_label4, builder4, "  ");
        StatLabelFormatter.showWithNumber(builder4, n4, t4);
        StringBuilder builder5 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.sat_label5, builder5, "   ");
        StatLabelFormatter.showWithNumber(builder5, n5, t5);
        StringBuilder builder6 = new StringBuilder();
        // The slli string labels the nabi count shown in t6.
        StatLabelFormatter.appendLabel(this, R.string.slli, builder6, "   ");
        StatLabelFormatter.showWithNumber(builder6, n6, t6);
        StringBuilder builder7 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.lab1, builder7, "   ");
        StatLabelFormatter.showWithNumber(builder7, n7, t7);
        StringBuilder builder8 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.lab2, builder8, "   ");
        StatLabelFormatter.showWithNumber(builder8, n8, t8);
        StringBuilder builder9 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.lab3, builder9, "   ");
        StatLabelFormatter.showWithNumber(builder9, n9, t9);
        StringBuilder builder10 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.lab4, builder10, "   ");
        StatLabelFormatter.showWithNumber(builder10, n10, t10);
        StringBuilder builder11 = new StringBuilder();
        // power_sen labels the power count in t11.
        StatLabelFormatter.appendLabel(this, R.string.power_sen, builder11, "   ");
        StatLabelFormatter.showWithNumber(builder11, n11, t11);
        StringBuilder builder12 = new StringBuilder();
        // n12 to n14 and qadr_numbers fill the prayers, younis, names and qadr views.
        StatLabelFormatter.appendLabel(this, R.string.main_Prayer, builder12, "   ");
        StatLabelFormatter.showWithNumber(builder12, n12, prayers);
        StringBuilder builder13 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.younis_est, builder13, "   ");
        StatLabelFormatter.showWithNumber(builder13, n13, younis);
        StringBuilder builder14 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.main_names, builder14, "   ");
        StatLabelFormatter.showWithNumber(builder14, n14, names);
        StringBuilder builder15 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.qadr, builder15, "   ");
        StatLabelFormatter.showWithNumber(builder15, qadr_numbers, qadr);
        StringBuilder builder16 = new StringBuilder();
        // The Azkar rows take alert and button strings as labels, for example azkar_alert_morning
        // for sabah_number.
        StatLabelFormatter.appendLabel(this, R.string.azkar_alert_morning, builder16, "   ");
        StatLabelFormatter.showWithNumber(builder16, sabah_number, sabah);
        StringBuilder builder17 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.azkar_alert_night, builder17, "   ");
        StatLabelFormatter.showWithNumber(builder17, night_number, night);
        StringBuilder builder18 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.personal_azkari, builder18, "   ");
        StatLabelFormatter.showWithNumber(builder18, azkari_number, azkari);
        StringBuilder builder19 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.qudsiTxt, builder19, "   ");
        StatLabelFormatter.showWithNumber(builder19, qudsi_number, qudsi);
        StringBuilder builder20 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.hadeth_textBtn, builder20, "   ");
        StatLabelFormatter.showWithNumber(builder20, hadeth_number, hadethTxt);
        StringBuilder builder21 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.azkar_sleepTxt, builder21, "   ");
        StatLabelFormatter.showWithNumber(builder21, sleep_number, sleepTxt);
        StringBuilder builder22 = new StringBuilder();
        // The stored SumOfAll value goes to the sum view under sat_label6.
        StatLabelFormatter.appendLabel(this, R.string.sat_label6, builder22, "   ");
        StatLabelFormatter.showWithNumber(builder22, sum1, sum);

        // Eight rows for the multiple_* keys, in the order they were read. mul_all fills
        // multiple_all_st, while multiple_number (key multiple_all_sum) already filled the
        // separate multiple_txt row at the top.
        StringBuilder builder23 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.multiple_sobhan_st, builder23, "   ");
        StatLabelFormatter.showWithNumber(builder23, mul_sobhan, this.multiple_sobhan_st);
        StringBuilder builder24 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.multiple_hamd_st, builder24, "   ");
        StatLabelFormatter.showWithNumber(builder24, mul_hamd, this.multiple_hamd_st);
        StringBuilder builder25 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.multiple_taw7ed_st, builder25, "   ");
        StatLabelFormatter.showWithNumber(builder25, mul_taw7ed, this.multiple_taw7ed_st);
        StringBuilder builder26 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.multiple_akbar_st, builder26, "   ");
        StatLabelFormatter.showWithNumber(builder26, mul_akbar, this.multiple_akbar_st);
        StringBuilder builder27 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.multiple_estgfhar_st, builder27, "   ");
        StatLabelFormatter.showWithNumber(builder27, mul_estghfar, this.multiple_estgfhar_st);
        StringBuilder builder28 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.multiple_all_st, builder28, "   ");
        StatLabelFormatter.showWithNumber(builder28, mul_all, this.multiple_all_st);
        StringBuilder builder29 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.multiple_estgfar_shamel_st, builder29, "   ");
        StatLabelFormatter.showWithNumber(builder29, mull_estgfar_shamel, this.multiple_estgfar_shamel_st);
        StringBuilder builder30 = new StringBuilder();
        StatLabelFormatter.appendLabel(this, R.string.multiple_slla_st, builder30, "   ");
        // Last row of onCreate; a new counter needs a read above, a view bound in hgdra and a row
        // like these.
        StatLabelFormatter.showWithNumber(builder30, mul_salla_shamel, this.multiple_slla_st);
    }
}
