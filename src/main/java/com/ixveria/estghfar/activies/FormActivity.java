/*
 * Shows one of several fixed lists of Arabic text rows, chosen by the "Form_Name" intent extra, in
 * a ListView whose rows offer share, favourite and, for three forms, a tap counter. onCreate calls
 * initFormViews first. It then loads the chosen string array into strings_Arr and hands it to
 * ListAdapterDiffrent, and the header share and copy actions read the same array at the list's
 * first visible position. Per-row tap counts live in counters_arr and the session total in
 * azkar_counter, which saveData hands to a Sys method picked by form when the user leaves. An
 * interstitial ad, stored in mInterstitialAd once its load succeeds, is shown on share, on save
 * and every tenth page built by Swip_page on the "Positive" form.
 */
package com.ixveria.estghfar.activies;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixveria.estghfar.MainActivity;
import com.ixveria.estghfar.R;
import com.ixveria.estghfar.database.DB_Sqlite;
import com.ixveria.estghfar.helper.Sys;

import java.util.ArrayList;
import java.util.Objects;

@SuppressWarnings("deprecation")
public class FormActivity extends BaseActivity {
    ImageView setting_btn, share_btn, help_btn, copy_img;
    /**
     * True while the share, help and copy icons count as hidden; Setting_click flips it on each
     * press.
     */
    boolean setting_open;
    Animation rotate, tran_in, tran_out;

    ViewPager viewPager;
    TextView txt;
    Swip_page swip;
    ArrayList<InfoBundle> list_Strings = new ArrayList<InfoBundle>();
    TextView sent_Number, title;

    /**
     * Number of pages Swip_page has built so far, shown in sent_Number before each increment.
     */
    int counter;
    Bundle extras;

    ListView itemList;
    ArrayList<InfoBundle> mylist = new ArrayList<InfoBundle>();
    ListAdapterDiffrent listAdapter;
    /**
     * Rows of the current form; share and copy index it with the list's first visible position.
     */
    String[] strings_Arr;
    /**
     * One tap count per row, allocated only for the Diffrent, Qudsi and Hadeth forms; getView
     * reads it only for those forms, so it stays null elsewhere.
     */
    int[] counters_arr;
    /**
     * azkar_counter is the total taps across all rows in this session, reset to 0 by each form
     * case in onCreate.
     */
    int flag, array_position, azkar_counter;
    String form_id;
    Typeface font_ch_style;
    Sys mySys;
    Resources res;
    AdView mAdView;
    /**
     * Null until the load callback succeeds, and set back to null on failure; every show site
     * checks it first.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Starts the ads SDK, loads the banner in R.id.adView and requests an interstitial with the
     * same AdRequest. The interstitial arrives asynchronously, so a share or save that happens
     * first finds mInterstitialAd still null and shows nothing.
     */
    private void google_ads() {

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //interstitial ad
        InterstitialAd.load(this, getString(R.string.full_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("TaG", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Must run after setContentView, because every lookup searches the inflated activity_azkarlist
     * layout.
     */
    private void initFormViews() {
        mySys = new Sys(this);
        itemList = findViewById(android.R.id.list);
        title = findViewById(R.id.azkar_top_lab);

        viewPager = findViewById(R.id.form_viewPager);

        setting_btn = findViewById(R.id.form1_setting_img);

        copy_img = findViewById(R.id.form1_copy_img);

        share_btn = findViewById(R.id.form1_share_img);
        // The lambda reads strings_Arr at click time, so it sees the array onCreate assigns later.
        // If the list is scrolled so row 3 is at the top, strings_Arr[3] is shared.
        share_btn.setOnClickListener(v -> Share_content(strings_Arr[itemList.getFirstVisiblePosition()]));

        help_btn = findViewById(R.id.form1_help_img);

        sent_Number = findViewById(R.id.form_number);

        tran_in = AnimationUtils.loadAnimation(this, R.anim.setting_tan_in);
        tran_out = AnimationUtils.loadAnimation(this, R.anim.setting_tan_out);
        rotate = AnimationUtils.loadAnimation(this, R.anim.setting_rotate);

        flag = 0;
        // Starting at true makes the first Setting_click reveal the icons.
        setting_open = true;
        counter = 0;

    }

    /**
     * Saves first so the counted total reaches Sys, then starts MainActivity rather than finishing
     * this activity.
     */
    public void PageBack(View v) {
        saveData();
        Intent obj = new Intent(this, MainActivity.class);
        startActivity(obj);
        mySys.makeVarbiration();

    }

    /**
     * Each press alternates between revealing and hiding the three extra icons, with the gear
     * rotating in both directions.
     */
    public void Setting_click(View v) {
        mySys.makeVarbiration();
        if (setting_open) {
            setting_open = false;
            share_btn.setVisibility(View.VISIBLE);
            help_btn.setVisibility(View.VISIBLE);
            copy_img.setVisibility(View.VISIBLE);
            setting_btn.startAnimation(rotate);
            share_btn.startAnimation(tran_in);
            help_btn.startAnimation(tran_in);
            copy_img.startAnimation(tran_in);
        } else {
            setting_open = true;
            setting_btn.startAnimation(rotate);

            share_btn.startAnimation(tran_out);
            help_btn.startAnimation(tran_out);
            copy_img.startAnimation(tran_out);

            // Visibility changes after the out animation starts; INVISIBLE keeps the icons' layout
            // space, so the header does not shift.
            share_btn.setVisibility(View.INVISIBLE);
            help_btn.setVisibility(View.INVISIBLE);
            copy_img.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Used by both the header share button and each row's share icon. It shows a loaded
     * interstitial, then opens a chooser for plain text followed by R.string.sharemsg1.
     */
    public void Share_content(String txt) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FormActivity.this);
        }
        mySys.makeVarbiration();
        String sharemsg = getResources().getString(R.string.sharemsg1);
        String sharetxt = txt;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, " ");
        // For example, the text "A" becomes "A", three spaces, a newline, then the share message.
        shareIntent.putExtra(Intent.EXTRA_TEXT, sharetxt + "   \n" + sharemsg);
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.app_name_1)));
    }

    public void form1_Copy(View v) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The copied text is the first row shown in the list plus a fixed suffix.
        ClipData clip = ClipData.newPlainText("t", strings_Arr[itemList.getFirstVisiblePosition()] + "\n \u062a\u0637\u0628\u064a\u0642 \u0633\u064a\u062f \u0627\u0644\u0627\u0633\u062a\u063a\u0641\u0627\u0631  https://share.example/app");
        // The row taken follows the same first-visible-position rule as the header share button.
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "\u062a\u0645 \u0646\u0633\u062e \u0627\u0644\u0646\u0635 \u0644\u0644\u062d\u0627\u0641\u0638\u0629 ", Toast.LENGTH_LONG).show();
    }

    public void form1_Help(View v) {
        makeDialogMsg(getResources().getString(R.string.form1_HelpMsg));

        mySys.makeVarbiration();

    }

    /**
     * Stores the row text through DB_Sqlite.insertZeker, and the Boolean result picks the success
     * or error string for the dialog.
     */
    public void love_itFavourit(String name) {
        DB_Sqlite db_sqlite = new DB_Sqlite(this);
        Boolean state = db_sqlite.insertZeker(name);
        String msg = (state) ? getResources().getString(R.string.personal_add_done) : getResources().getString(R.string.personal_add_error);
        mySys.makeVarbiration();
        makeDialogMsg(msg);

    }

    /**
     * The argument becomes the dialog's message, and the title is always the app name. It reads
     * res, which onCreate assigns, so it only works after onCreate has run.
     */
    public void makeDialogMsg(String Title) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set title
        alertDialogBuilder.setTitle(res.getString(R.string.app_name));

        // set dialog message
        alertDialogBuilder.setCancelable(true).setMessage(Title);
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        // The button needs no action, because the dialog closes itself on any button press.
        alertDialogBuilder.setPositiveButton(res.getString(R.string.tamam), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                // if this button is clicked, just close
                // the dialog box and do nothing

            }
        });
        alertDialogBuilder.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_azkarlist);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Runs before the form switch below, which writes into title and itemList.
        initFormViews();

        res = getResources();

        extras = getIntent().getExtras();

        // With no extras only a toast appears: the list gets no adapter, and saveData later does
        // nothing but the ad check.
        if (extras == null) {
            Toast.makeText(this, getResources().getString(R.string.slle_error), Toast.LENGTH_LONG).show();
        } else {

            form_id = extras.getString("Form_Name");

            // form_id must not be null here, because a switch on a null String throws
            // NullPointerException. A name that matches no case leaves strings_Arr unset.
            switch (form_id) {
                case "Azkar_benifts":
                    title.setText(getResources().getString(R.string.info_main_sen));
                    mylist = new ArrayList<InfoBundle>();
                    strings_Arr = res.getStringArray(R.array.est_StringArray);
                    // Each case sets the title, resets the session total and builds a fresh
                    // adapter over its own array.
                    azkar_counter = 0;
                    listAdapter = new ListAdapterDiffrent(strings_Arr);
                    itemList.setAdapter(listAdapter);
                    break;

                case "Diffrent":
                    title.setText(getResources().getString(R.string.defrent_main_btn));
                    mylist = new ArrayList<InfoBundle>();

                    //Arrays file
                    strings_Arr = res.getStringArray(R.array.end_Es_Array);
                    // Sized to the row count so getView and counterClick can index it by position;
                    // a 5-row array gives five counts starting at 0.
                    counters_arr = new int[strings_Arr.length];
                    azkar_counter = 0;
                    listAdapter = new ListAdapterDiffrent(strings_Arr);
                    itemList.setAdapter(listAdapter);
                    break;

                case "Qudsi":
                    title.setText(getResources().getString(R.string.qudsiTxt));
                    mylist = new ArrayList<InfoBundle>();

                    //Arrays file
                    strings_Arr = res.getStringArray(R.array.Qudsi_Arr);
                    counters_arr = new int[strings_Arr.length];
                    azkar_counter = 0;
                    listAdapter = new ListAdapterDiffrent(strings_Arr);
                    itemList.setAdapter(listAdapter);
                    break;

                case "Fadel_Quran":
                    title.setText(getResources().getString(R.string.fadel_qruan_txt));
                    mylist = new ArrayList<InfoBundle>();

                    //Arrays file
                    strings_Arr = res.getStringArray(R.array.quran_benfits_arr);

                    azkar_counter = 0;
                    listAdapter = new ListAdapterDiffrent(strings_Arr);
                    itemList.setAdapter(listAdapter);
                    break;

                case "Positive":
                    title.setText(getResources().getString(R.string.positive_title));
                    mylist = new ArrayList<InfoBundle>();

                    //Arrays file
                    strings_Arr = res.getStringArray(R.array.positive_arr);

                    azkar_counter = 0;
                    listAdapter = new ListAdapterDiffrent(strings_Arr);
                    itemList.setAdapter(listAdapter);
                    break;

                case "Prayers":
                    title.setText(getResources().getString(R.string.main_Prayer));
                    mylist = new ArrayList<InfoBundle>();

                    //Arrays file
                    strings_Arr = res.getStringArray(R.array.Do3a2_Arr);

                    azkar_counter = 0;
                    listAdapter = new ListAdapterDiffrent(strings_Arr);
                    itemList.setAdapter(listAdapter);
                    break;

                case "Greats":
                    title.setText(getResources().getString(R.string.main_greats));
                    mylist = new ArrayList<InfoBundle>();

                    //Arrays file
                    strings_Arr = res.getStringArray(R.array.Greats_Arr);

                    azkar_counter = 0;
                    listAdapter = new ListAdapterDiffrent(strings_Arr);
                    itemList.setAdapter(listAdapter);
                    break;

                case "Hadeth":
                    title.setText(getResources().getString(R.string.hadeth_textBtn));
                    mylist = new ArrayList<InfoBundle>();

                    //Arrays file
                    strings_Arr = res.getStringArray(R.array.hadesArr);
                    counters_arr = new int[strings_Arr.length];
                    azkar_counter = 0;
                    listAdapter = new ListAdapterDiffrent(strings_Arr);
                    itemList.setAdapter(listAdapter);
                    break;
            }

            //set font for the title
            font_ch_style = Typeface.createFromAsset(getAssets(), "fonts/montserrat_medium.otf");
            title.setTypeface(font_ch_style);
        }

    }

    /**
     * Back is reported as handled, so the default back behaviour never runs; it instead saves and
     * starts MainActivity. Other keys reach the platform.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Follows the same save-then-start sequence as PageBack, without the vibration.
            saveData();

            final Intent i = new Intent(FormActivity.this, MainActivity.class);
            startActivity(i);
        }

        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @SuppressLint("DefaultLocale")
    @SuppressWarnings("deprecation")
    public class ListAdapterDiffrent extends BaseAdapter {
        String[] list;

        public ListAdapterDiffrent(String[] ar) {
            list = ar;
        }

        @Override
        public int getCount() {
            return list.length;
        }

        @Override
        public Object getItem(int position) {
            return list[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Get view for row item
            View rowView = getLayoutInflater().inflate(R.layout.activity_new_azkar_view, null);
            TextView list_item = rowView.findViewById(R.id.azkar_txt_zeker);
            Button countBtn = rowView.findViewById(R.id.azkar_btn_counter);
            // Only the forms that allocated counters_arr in onCreate show the counter. Other forms
            // hide it with GONE, so their null array is never read.
            if (Objects.equals(form_id, "Diffrent") || Objects.equals(form_id, "Hadeth") || Objects.equals(form_id, "Qudsi")) {
                countBtn.setVisibility(View.VISIBLE);
                // A row scrolled back into view takes its count from counters_arr, not from the
                // discarded button.
                countBtn.setText(String.format("%d", counters_arr[position]));

            } else
                countBtn.setVisibility(View.GONE);

            ImageView shareBtn = rowView.findViewById(R.id.azkar_shar_img);
            ImageView loveBtn = rowView.findViewById(R.id.form_loveit);
            list_item.setText(list[position]);

            //Set Fonts
            Typeface rowFont = Typeface.createFromAsset(getAssets(), "fonts/arab_nskh.ttf");
            list_item.setTypeface(rowFont);
            countBtn.setTypeface(rowFont);

            //set events
            countBtn.setOnClickListener(v -> counterClick(position, countBtn));
            loveBtn.setOnClickListener(v -> loveClick(position, v));
            shareBtn.setOnClickListener(v -> shareClick(position, v));


            return rowView;
        }

        /**
         * Adds one to the row's count and to the session total. Three taps on row 2 leave
         * counters_arr[2] at 3 and add 3 to azkar_counter, which saveData later passes to Sys.
         */
        private void counterClick(final int position, final Button v) {
            counters_arr[position]++;
            azkar_counter++;
            v.setText(String.format("%d", counters_arr[position]));
        }

        /**
         * Adds this row's text to favourites through love_itFavourit, which reports the outcome in
         * a dialog.
         */
        private void loveClick(final int position, final View v) {
            love_itFavourit(list[position]);

        }

        /**
         * Shares this row's own text rather than the first visible row.
         */
        private void shareClick(final int position, final View v) {
            Share_content(list[position]);
        }

    }

    @SuppressWarnings("deprecation")
    public class Swip_page extends PagerAdapter {
        LayoutInflater layoutInflater;
        private Context context;
        ArrayList<InfoBundle> list_item;

        public Swip_page(Context c, ArrayList<InfoBundle> list_Strings) {
            super();
            list_item = new ArrayList<InfoBundle>();
            context = c;
            // Replaces the empty list created above, so the adapter reads the caller's list
            // directly.
            list_item = list_Strings;
        }

        @Override
        public int getCount() {
            return list_item.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity, and the cast assumes the root of form_text is a
            // LinearLayout.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = layoutInflater.inflate(R.layout.form_text, container, false);

            txt = (TextView) itemView.findViewById(R.id.form_text1);
            // Shows counter before incrementing it, so the first page built shows 0. counter
            // counts page creations, not positions, and ViewPager may build pages before they are
            // displayed.
            sent_Number.setText("" + counter);
            counter++;
            txt.setText(list_item.get(position).getSentence());
            Log.v("Possion now is ", position + " ");
            Typeface font_ch_style;
            font_ch_style = Typeface.createFromAsset(getAssets(), "fonts/montserrat_regular.otf");

            txt.setTypeface(font_ch_style);

            container.addView(itemView);

            // every tenth page of the "Positive" form shows the interstitial ad
            if (counter % 10 == 0 && form_id.equals("Positive"))
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FormActivity.this);
                }

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned and added.
            container.removeView((LinearLayout) object);
        }

    }

    /**
     * Reads form_id again from extras and asks Sys to store azkar_counter for the four named
     * forms. A returned message appears both as a dialog and as a toast, while other forms produce
     * none. A loaded interstitial is shown last, even when there are no extras.
     */
    public void saveData() {
        if (extras != null) {
            form_id = extras.getString("Form_Name");
            String msg = null;
            // A null form_id throws here, as in onCreate.
            switch (form_id) {
                case "Diffrent":
                    msg = mySys.saveDataDiffrent(azkar_counter);
                    break;
                case "Hadeth":
                    msg = mySys.saveDataHadeth(azkar_counter);
                    break;
                case "Qudsi":
                    msg = mySys.saveDataQudsi(azkar_counter);
                    break;
                case "Prayers":
                    msg = mySys.saveDataPrayers(azkar_counter);
                    break;
            }
            if (msg != null) {
                makeDialogMsg(msg);
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            }

        }
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FormActivity.this);
        }
    }

}
