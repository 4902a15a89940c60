/*
 * Shows one category of sentences as swipeable pages and lets the user copy, share or favourite
 * the visible one. onCreate first binds views through hgdra and starts ads. It then reads the
 * "Form_Name" extra and fills list_Strings from a string resource array through setContaint or
 * setTitle, which hand that same list to the Swip_page adapter. saveData runs on the back key and
 * the back button before MainActivity starts, and reads the pager position and the counter of
 * built pages. Depending on the category, it passes them to Sys. The interstitial ad is shared
 * state: it may be shown on share, on save and on every tenth built page of the Positive category,
 * and each show first checks that one has loaded.
 */
package com.ixveria.estghfar;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import com.ixveria.estghfar.helper.Sys;

public class FormActivity extends Activity {
    /**
     * Category key from the "Form_Name" extra; it selects the content in setTitle or setContaint,
     * the saving branch in saveData and the ad rule in the adapter.
     */
    String form_id;
    /**
     * True while the action buttons are hidden, so the next Setting_click opens them; hgdra starts
     * it true.
     */
    boolean setting_open;
    Bundle extras;
    /**
     * Text view of the page the adapter built most recently; since ViewPager also builds neighbour
     * pages ahead, this need not be the visible page.
     */
    TextView txt;
    ViewPager viewPager;
    Swip_page swip;
    Typeface font_ch_style;
    /**
     * counter grows by one each time Swip_page builds a page view, and saveData reads it minus
     * two.
     */
    int array_position, flag, counter;
    String[] strings_Arr;
    ImageView setting_btn, share_btn, help_btn, love_it, copy_img;
    TextView title, sent_Number;
    Animation tran_in, tran_out, rotate;
    Resources res;
    /**
     * Created in hgdra; its get...IDNumber values feed setCurrentItem, and saveData passes it the
     * pager position and the counter.
     */
    Sys mySys;
    AdView mAdView;
    /**
     * Null until the load callback delivers an ad, and null again after a failed load; each show
     * call checks it first.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Holds the sentences of the open category in resource order, each tagged with its index; the
     * adapter keeps this same list object, so a list position equals a pager position.
     */
    ArrayList<InfoBundle> list_Strings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form2);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before the content setup below, which uses title, viewPager and mySys bound
        // there.
        hgdra();
        google_ads();
        Toast.makeText(FormActivity.this, getResources().getString(R.string.form_shar7), Toast.LENGTH_LONG).show();
        res = getResources();
        extras = getIntent().getExtras();
        // Without extras no content is built and the title font is not set, leaving an empty
        // pager.
        if (extras == null) {
            Toast.makeText(FormActivity.this, getResources().getString(R.string.slle_error), Toast.LENGTH_LONG).show();
        } else {
            form_id = extras.getString("Form_Name");
            // Positive has its own setup because it also hides the favourite button; an id not
            // listed here builds nothing, so the pager stays without an adapter.
            switch (form_id) {
                case "Positive":
                    setContaint();
                    break;
                case "Prayers":
                    setTitle();
                    break;
                case "Greats":
                    setTitle();
                    break;
                case "Hadeth":
                    setTitle();
                    break;
                case "Qudsi":
                    setTitle();
                    break;
                case "Azkar_benifts":
                    setTitle();
                    break;
                case "Azkar_night":
                    setTitle();
                    break;
                case "Azkar_sabah":
                    setTitle();
                    break;
                case "Azkar_sleep":
                    setTitle();
                    break;
                case "Diffrent":
                    setTitle();
                    break;
                case "Fadel_Quran":
                    setTitle();
                    break;
            }

            // The title font is applied after the content setup; the same Typeface is also stored
            // in font_ch_style, which the adapter overwrites with its body font whenever it builds
            // a page.
            Typeface Typeface_Title = font_ch_style = Typeface.createFromAsset(getAssets(), "fonts/arabic_titles.ttf");
            title.setTypeface(Typeface_Title);


        }
    }

    /**
     * Starts the Mobile Ads SDK, loads the banner in R.id.adView and requests an interstitial with
     * the same request; the interstitial arrives later in the callback, so code that shows it may
     * find the field still null.
     */
    private void google_ads() {


        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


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
                        // Clearing the field keeps later show calls from using an earlier ad after
                        // a failed load.
                        mInterstitialAd = null;

                    }
                });
    }

    //title function
    private void setTitle() {

        // Each case sets the title, wraps every string of its resource array with its index in an
        // InfoBundle appended to list_Strings, and builds the adapter. The list is appended to,
        // not cleared, so this must run once per activity instance, as onCreate does.
        switch (form_id) {

            case "Azkar_sabah":
                title.setText(getResources().getString(R.string.azkar_alert_morning));
                // Morning, night, sleep and Fadel_Quran open at page 0; the other cases restore
                // the page stored for their category.
                strings_Arr = res.getStringArray(R.array.Azkar_Morning_Str);
                for (int i = 0; i < strings_Arr.length; i++) {
                    InfoBundle zikrObj = new InfoBundle(strings_Arr[i], i);
                    list_Strings.add(zikrObj);
                }
                swip = new Swip_page(FormActivity.this, list_Strings);
                viewPager.setAdapter(swip);
                break;

            case "Azkar_night":
                title.setText(getResources().getString(R.string.azkar_alert_night));
                strings_Arr = res.getStringArray(R.array.Azkar_Night_Str);
                for (int i = 0; i < strings_Arr.length; i++) {
                    InfoBundle zikrObj = new InfoBundle(strings_Arr[i], i);
                    list_Strings.add(zikrObj);
                }
                swip = new Swip_page(FormActivity.this, list_Strings);
                viewPager.setAdapter(swip);
                break;

            case "Azkar_benifts":
                title.setText(getResources().getString(R.string.info_main_sen));
                strings_Arr = res.getStringArray(R.array.est_StringArray);
                for (int i = 0; i < strings_Arr.length; i++) {
                    InfoBundle zikrObj = new InfoBundle(strings_Arr[i], i);
                    list_Strings.add(zikrObj);
                }
                // Possion Number
                swip = new Swip_page(FormActivity.this, list_Strings);
                viewPager.setAdapter(swip);
                // setCurrentItem comes after setAdapter because ViewPager ignores it while no
                // adapter is set; an index past the end is clamped to the last page, e.g. a stored
                // 40 with 30 sentences opens page 29.
                viewPager.setCurrentItem(mySys.getBeniftsIDNumber());
                break;

            case "Hadeth":
                title.setText(getResources().getString(R.string.hadeth_textBtn));
                strings_Arr = res.getStringArray(R.array.hadesArr);
                for (int i = 0; i < strings_Arr.length; i++) {
                    InfoBundle zikrObj = new InfoBundle(strings_Arr[i], i);
                    list_Strings.add(zikrObj);
                }
                // Possion Number
                swip = new Swip_page(FormActivity.this, list_Strings);
                viewPager.setAdapter(swip);
                viewPager.setCurrentItem(mySys.getHadethIDNumber());
                break;

            case "Prayers":
                title.setText(getResources().getString(R.string.main_Prayer));
                strings_Arr = res.getStringArray(R.array.Do3a2_Arr);
                for (int i = 0; i < strings_Arr.length; i++) {
                    InfoBundle zikrObj = new InfoBundle(strings_Arr[i], i);
                    list_Strings.add(zikrObj);
                }
                // Possion Number
                swip = new Swip_page(FormActivity.this, list_Strings);
                viewPager.setAdapter(swip);
                viewPager.setCurrentItem(mySys.getPrayersIDNumber());
                break;

            case "Greats":
                title.setText(getResources().getString(R.string.main_greats));
                strings_Arr = res.getStringArray(R.array.Greats_Arr);
                for (int i = 0; i < strings_Arr.length; i++) {
                    InfoBundle zikrObj = new InfoBundle(strings_Arr[i], i);
                    list_Strings.add(zikrObj);
                }
                // Possion Number
                swip = new Swip_page(FormActivity.this, list_Strings);
                viewPager.setAdapter(swip);
                viewPager.setCurrentItem(mySys.getGreatsIDNumber());
                break;

            case "Qudsi":
                title.setText(getResources().getString(R.string.qudsiTxt));
                strings_Arr = res.getStringArray(R.array.Qudsi_Arr);
                for (int i = 0; i < strings_Arr.length; i++) {
                    InfoBundle zikrObj = new InfoBundle(strings_Arr[i], i);
                    list_Strings.add(zikrObj);
                }
                // Possion Number
                swip = new Swip_page(FormActivity.this, list_Strings);
                viewPager.setAdapter(swip);
                viewPager.setCurrentItem(mySys.getQudsiIDNumber());
                break;

            case "Diffrent":
                title.setText(getResources().getString(R.string.defrent_main_btn));
                strings_Arr = res.getStringArray(R.array.end_Es_Array);
                for (int i = 0; i < strings_Arr.length; i++) {
                    InfoBundle zikrObj = new InfoBundle(strings_Arr[i], i);
                    list_Strings.add(zikrObj);
                }
                // Possion Number
                swip = new Swip_page(FormActivity.this, list_Strings);
                viewPager.setAdapter(swip);
                viewPager.setCurrentItem(mySys.getDiffrentIDNumber());

                break;
            // Fadel_Quran has no case in saveData, so its position is never stored and it always
            // reopens at page 0.
            case "Fadel_Quran":
                title.setText(getResources().getString(R.string.fadel_qruan_txt));
                strings_Arr = res.getStringArray(R.array.quran_benfits_arr);
                for (int i = 0; i < strings_Arr.length; i++) {
                    InfoBundle zikrObj = new InfoBundle(strings_Arr[i], i);
                    list_Strings.add(zikrObj);
                }
                swip = new Swip_page(FormActivity.this, list_Strings);
                viewPager.setAdapter(swip);

                break;
            case "Azkar_sleep":
                title.setText(getResources().getString(R.string.azkar_sleepTxt));
                strings_Arr = res.getStringArray(R.array.azkar_sleep);
                for (int i = 0; i < strings_Arr.length; i++) {
                    InfoBundle zkrObj = new InfoBundle(strings_Arr[i], i);
                    list_Strings.add(zkrObj);
                }
                swip = new Swip_page(FormActivity.this, list_Strings);
                viewPager.setAdapter(swip);

                break;

        }
    }

    //SetCaintainer Function
    private void setContaint() {


        // Set Layout for Positive Data
        love_it.setVisibility(View.GONE);
        // Positive builds its pages the same way as setTitle, but first hides the favourite button
        // and then restores the page stored for Positive.
        title.setText(getResources().getString(R.string.positive_title));
        // From array
        strings_Arr = res.getStringArray(R.array.positive_arr);
        for (int i = 0; i < strings_Arr.length; i++) {
            InfoBundle zikrObj = new InfoBundle(strings_Arr[i], i);
            list_Strings.add(zikrObj);

        }

        swip = new Swip_page(FormActivity.this, list_Strings);
        viewPager.setAdapter(swip);
        // Possion Number
        viewPager.setCurrentItem(mySys.getPositiveIDNumber());


    }

    //Back to the main page
    public void PageBack(View view) {

        // Save the last Item Viewed on The view pager
        saveData();
        // saveData must run before leaving so the current page and counter are stored; this
        // activity is not finished here.
        Intent intent = new Intent(FormActivity.this, MainActivity.class);
        startActivity(intent);
        mySys.makeVarbiration();
    }


    public void love_itFavourit(View view) {


        String msg;
        DB_Sqlite db;
        // DataBase
        db = new DB_Sqlite(this);

        // Stores the sentence of the visible page; insertZeker's boolean picks the success or
        // error message, and on success the text of the last built page is set to a single space.
        if (db.insertZeker(list_Strings.get(viewPager.getCurrentItem()).getSentence())) {
            msg = getResources().getString(R.string.personal_add_done);
            txt.setText(" ");
        } else
            msg = getResources().getString(R.string.personal_add_error);
        mySys.makeVarbiration();
        makeDialogMsg(msg);
    }

    //show a message dialog
    public void makeDialogMsg(String msg) {

        // A cancelable one-button dialog titled with the app name; the button listener is empty
        // because the builder's button already dismisses the dialog when pressed.
        AlertDialog.Builder dialog = new AlertDialog.Builder(FormActivity.this);

        dialog.setTitle(res.getString(R.string.app_name));
        dialog.setCancelable(true);
        dialog.setMessage(msg);
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setPositiveButton(res.getString(R.string.tamam), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.show();
    }

    //help message
    public void form1_Help(View view) {
        makeDialogMsg(getResources().getString(R.string.form1_HelpMsg));
        mySys.makeVarbiration();
    }

    //copy text to clip
    public void form1_Copy(View view) {

        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The copied text is the visible page's sentence, looked up by pager position in
        // list_Strings, followed by a fixed line of text.
        ClipData clip = ClipData.newPlainText("t", list_Strings.get(viewPager.getCurrentItem()).getSentence() + "\n تطبيق سيد الاستغفار  https://short.example/app");
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "تم نسخ النص للحافظة ", Toast.LENGTH_LONG).show();
    }

    //Share seantance in these page
    public void Share_content(View view) {
        // A loaded interstitial is shown first, but the share chooser starts right after it
        // without waiting for the ad to close.
        if (mInterstitialAd != null)
            mInterstitialAd.show(this);
        String mySentnce = list_Strings.get(viewPager.getCurrentItem()).getSentence();
        mySys.makeVarbiration();
        String SharTow = getResources().getString(R.string.sharemsg1);
        Intent sharing = new Intent(android.content.Intent.ACTION_SEND);
        sharing.setType("text/plain");
        sharing.putExtra(Intent.EXTRA_SUBJECT, " ");
        // Shared text is the visible sentence, a line break, then the sharemsg1 string; the
        // subject is a single space.
        sharing.putExtra(Intent.EXTRA_TEXT, mySentnce + "   \n" + SharTow);
        startActivity(Intent.createChooser(sharing, getResources().getString(R.string.app_name_1)));
    }

    //init
    private void hgdra() {
        // Must run after setContentView, since every lookup below searches the inflated layout.
        mySys = new Sys(this) ;
        title = (TextView) findViewById(R.id.form_title);
        viewPager = (ViewPager) findViewById(R.id.form_viewPager);
        // Buttons
        setting_btn = (ImageView) findViewById(R.id.form1_setting_img);
        love_it = (ImageView) findViewById(R.id.form_loveit);
        copy_img = (ImageView) findViewById(R.id.form1_copy_img);
        share_btn = (ImageView) findViewById(R.id.form1_share_img);
        help_btn = (ImageView) findViewById(R.id.form1_help_img);
        // Raising share and help keeps them drawn above overlapping siblings in their parent.
        share_btn.bringToFront();
        help_btn.bringToFront();
        // TextView
        sent_Number = (TextView) findViewById(R.id.form_number);

        tran_in = AnimationUtils.loadAnimation(this, R.anim.setting_tan_in);
        tran_out = AnimationUtils.loadAnimation(this, R.anim.setting_tan_out);
        rotate = AnimationUtils.loadAnimation(this, R.anim.setting_rotate);

        flag = 0;
        setting_open = true;

        // Starts at zero, so the first page the adapter builds shows 0 in sent_Number.
        counter = 0;

    }

    //Click to setting_clcik
    public void Setting_click(View view) {
        mySys.makeVarbiration();
        // Opening makes the views visible before starting their in-animation; closing starts the
        // out-animation and then sets them INVISIBLE, which keeps their space in the layout,
        // unlike GONE.
        if (setting_open) {
            setting_open = false;
            share_btn.setVisibility(View.VISIBLE);
            help_btn.setVisibility(View.VISIBLE);

            love_it.setVisibility(View.VISIBLE);
            copy_img.setVisibility(View.VISIBLE);

            setting_btn.startAnimation(rotate);
            share_btn.startAnimation(tran_in);
            help_btn.startAnimation(tran_in);

            love_it.startAnimation(tran_in);
            copy_img.startAnimation(tran_in);


        } else {
            setting_open = true;
            setting_btn.startAnimation(rotate);
            share_btn.startAnimation(tran_out);
            help_btn.startAnimation(tran_out);

            love_it.startAnimation(tran_out);
            copy_img.startAnimation(tran_out);

            share_btn.setVisibility(View.INVISIBLE);
            help_btn.setVisibility(View.INVISIBLE);

            love_it.setVisibility(View.INVISIBLE);
            copy_img.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves the position and starts MainActivity instead of finishing. Other keys reach
        // the platform.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveData();
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Stores what the open category needs when leaving: most categories save the pager position,
     * and some also pass the adjusted page counter to Sys and get back a message. The switch runs
     * only when extras exist; the interstitial check at the end runs either way.
     */
    public void saveData() {
        if (extras != null) {
            form_id = extras.getString("Form_Name");
            String save_title;
            // A local copy, so the field is not lowered again on each call. Example: opening at
            // page 0 builds pages 0 and 1 (counter 2), so leaving at once passes 0.
            int counter = this.counter - 2;

            save_title = getResources().getString(R.string.analtic_estghfar_title);

            switch (form_id) {
                case "Positive":
                    save_title = null;
                    // Positive, Greats and Azkar_benifts only store the position and show no
                    // message.
                    mySys.setPositiveIDNumber(viewPager.getCurrentItem());
                    break;
                case "Prayers":
                    save_title = mySys.saveDataPrayers(counter);
                    mySys.setPrayersIDNumber(viewPager.getCurrentItem());
                    break;
                case "Greats":
                    save_title = null;
                    mySys.setGreatsIDNumber(viewPager.getCurrentItem());
                    break;
                case "Hadeth":
                    save_title = mySys.saveDataHadeth(counter);
                    mySys.setHadethIDNumber(viewPager.getCurrentItem());
                    break;
                case "Qudsi":
                    save_title = mySys.saveDataQudsi(counter);
                    mySys.setQudsiIDNumber(viewPager.getCurrentItem());
                    break;
                case "Azkar_benifts":
                    save_title = null;
                    mySys.setBdniftsIDNumber(viewPager.getCurrentItem());
                    break;
                case "Azkar_night":
                    // The three azkar cases store no position, matching setTitle, which opens them
                    // at page 0.
                    save_title = mySys.saveDataAzkarNight(counter);
                    break;
                case "Azkar_sabah":
                    save_title = mySys.saveDataAzkarSabah(counter);
                    break;
                case "Azkar_sleep":
                    save_title = mySys.saveDataAzkarSleep(counter);
                    break;
                case "Diffrent":
                    save_title = mySys.saveDataDiffrent(counter);
                    mySys.setDiffrentIDNumber(viewPager.getCurrentItem());
                    break;
                // Fadel_Quran and any unknown id land here and store nothing.
                default:
                    save_title = null;
                    break;
            }

            // Add meg to show the Analytics
            if (save_title != null) {
                // A non-null message from Sys is shown twice, as a dialog and as a long toast.
                makeDialogMsg(save_title);
                Toast.makeText(FormActivity.this, save_title, Toast.LENGTH_LONG).show();

            }
        }

        // Runs even without extras, so leaving may also show a loaded interstitial.
        if (mInterstitialAd != null)
            mInterstitialAd.show(this);
    }

    //Pager adapter for the sentences
    class Swip_page extends PagerAdapter {

        LayoutInflater layoutInflater;
        ArrayList<InfoBundle> list_item = new ArrayList<>();
        private Context context;

        public Swip_page(Context context, ArrayList<InfoBundle> listStrings) {
            this.context = context;
            // Keeps the caller's list by reference, replacing the field's empty list, so
            // list_Strings and the pager stay in step.
            this.list_item = listStrings;
        }

        @Override
        public int getCount() {
            return list_item.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so identity comparison
            // matches page to view; the cast expects the form_text root to be a LinearLayout.
            return view == (LinearLayout) o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without attaching, then added to the container below, because PagerAdapter
            // requires the adapter itself to add the page.
            View view = layoutInflater.inflate(R.layout.form_text, container, false);
            txt = (TextView) view.findViewById(R.id.form_text1);
            // The number shown is the count of pages built so far, read before the increment, not
            // the page position; ViewPager also builds neighbour pages, so it grows faster than
            // the user swipes.
            sent_Number.setText("" + counter);

            counter++;

            txt.setText(list_item.get(position).getSentence());

            Log.v("Possion now is ", position + " ");

            // The body font is loaded from assets again for each page built.
            font_ch_style = Typeface.createFromAsset(getAssets(), "fonts/arab_nskh.ttf");
            txt.setTypeface(font_ch_style);

            container.addView(view);
            // For Positive only, a loaded interstitial appears when the counter reaches a multiple
            // of ten, e.g. while building the 10th, 20th and 30th pages.
            if (counter % 10 == 0 && form_id.equals("Positive")) {

                if (mInterstitialAd != null)
                    mInterstitialAd.show(FormActivity.this);


            }

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removes the page view that instantiateItem added; the same LinearLayout cast rule as
            // isViewFromObject applies.
            container.removeView((LinearLayout) object);
        }

    }
}
