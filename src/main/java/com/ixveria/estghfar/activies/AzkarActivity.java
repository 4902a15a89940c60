/*
 * Shows one of several lists chosen by the integer "type" extra: Quran sura names, the user's
 * saved azkar, a fixed list of other worship titles, the activity log, or a morning, evening or
 * sleep azkar list built from paired string and integer resource arrays. onCreate picks the title,
 * data source and adapter for that type, then installs one item-click listener that switches on
 * the same form_id. The azkar adapter lowers a row's remaining count on each tap and adds to
 * azkar_counter, which saveData hands to Sys when the back key is pressed. The Quran, personal and
 * azkar adapters receive mylist itself, so helpers that look rows up by position see the same rows
 * that are shown.
 */
package com.ixveria.estghfar.activies;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ixveria.estghfar.MainActivity;
import com.ixveria.estghfar.QuranActivity;
import com.ixveria.estghfar.R;
import com.ixveria.estghfar.database.DB_Sqlite;
import com.ixveria.estghfar.database.DatabaseQuran;
import com.ixveria.estghfar.database.Db_Logs;
import com.ixveria.estghfar.helper.Sys;
import com.ixveria.estghfar.modules.LogBundle;
import com.ixveria.estghfar.modules.QuranSoraInfo;

import java.util.ArrayList;

public class AzkarActivity extends BaseActivity
{
    /**
     * Set only for type 1; the click listener's case 1 uses it again to load the tapped sura.
     */
    DatabaseQuran quranDb;
    TextView topLabel;
    Typeface font_ch_style;
    Bundle extras;
    Sys mySys;
    ListAdapterAzkar azkarAdapter;
    ArrayAdapter<String> adapter;
    ListView itemList;
    /**
     * Holds the rows for types 1, 2 and the azkar lists; for type 3 and type 4 it stays empty, so
     * position lookups through edit_text or repet_method only make sense for types that fill it.
     */
    ArrayList<InfoBundle> mylist = new ArrayList<>();
    /**
     * Rows for type 4, shown by ListAdapterLogs.
     */
    ArrayList<LogBundle> logList = new ArrayList<>();
    /**
     * form_id keeps the type extra and is 0 when there were no extras, which matches no case.
     * azkar_counter counts the taps that lowered a count, across all rows, since the list was
     * built; saveData reports this value.
     */
    int form_id, azkar_counter;
    String ayat;
    /**
     * Parallel resource arrays: the sentence at index i is to be repeated counter_arr[i] times.
     */
    String[] parms5;
    int[] counter_arr;
    InterstitialAd mInterstitialAd;
    
    
    /**
     * Returns to MainActivity without calling saveData, so taps counted in azkar_counter are not
     * passed to Sys on this path.
     */
    public void PageBack(View view) {
        startActivity(new Intent(this, MainActivity.class));
        mySys.makeVarbiration();
        
    }
    
    
    /**
     * Sends the sentence, a line break and the app's share message as plain text through a system
     * chooser; the subject is a single space.
     */
    public void Share_content (String share_to_text) {
        mySys.makeVarbiration();
        String text = getResources().getString(R.string.sharemsg1);
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(android.content.Intent.EXTRA_SUBJECT, " ");
        i.putExtra(android.content.Intent.EXTRA_TEXT, share_to_text + "   \n" + text);
        startActivity(Intent.createChooser(i, getResources().getString(R.string.app_name_1)));
        }
    
    /**
     * Opens PersonalActivity in its edit_from_list mode with the row's sentence and its number as
     * data_id; posistion indexes mylist, which for type 2 holds the rows from getAllAzkar.
     */
    public  void edit_text (int posistion) {
          Intent f = new Intent(this , PersonalActivity.class);
          f.putExtra("Personal_setting", "edit_from_list") ;
   
          f.putExtra("data_text",mylist.get(posistion).getSentence()) ;
          f.putExtra("data_id",mylist.get(posistion).getNumber());
          startActivity(f);
          mySys.makeVarbiration();
     }
     
    /**
     * Stores the sentence through DB_Sqlite.insertZeker and picks the success or error message
     * from its boolean result.
     */
    public void love_itFavourit (String love_it_text) {
    
        DB_Sqlite dba = new DB_Sqlite(this);
    
        if (dba.insertZeker(love_it_text)) {
            makeDialogMsg(getResources().getString(R.string.personal_add_done));
            }
        else {
            makeDialogMsg(getResources().getString(R.string.personal_add_error));
            }
        mySys.makeVarbiration();
    }
    
    
    /**
     * Shows a cancelable dialog with the app name, launcher icon and message; the OK listener is
     * empty, so tapping it only dismisses the dialog.
     */
    public void makeDialogMsg(String msg) {
        
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        
        String Title_text = getResources().getString(R.string.app_name);
        String positiveText = getResources().getString(R.string.tamam);
        builder.setTitle(Title_text);
        builder.setCancelable(true);
        builder.setMessage(msg);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        
        builder.show();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_azkarlist);
        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
    
        google_ads();
    
    
        itemList = findViewById(android.R.id.list);
        topLabel = findViewById(R.id.azkar_top_lab);
        // The shared layout's settings icon calls Setting_click, which only FormActivity has.
        findViewById(R.id.form1_setting_img).setVisibility(View.GONE);
        mySys = new Sys(this);
        font_ch_style = Typeface.createFromAsset(getAssets(), "fonts/montserrat_regular.otf");
        topLabel.setTypeface(font_ch_style);
        Resources res = getResources();
        
        // Without extras a toast is shown and no adapter is set, so the list stays empty and
        // form_id stays 0.
        extras = getIntent().getExtras();
        if (extras == null) {
            Toast.makeText(this, getResources().getString(R.string.slle_error), Toast.LENGTH_LONG).show();
        } else {
            
            form_id = extras.getInt("type");
            
            // Types 1 to 4 are literals; the Sys azkar constants are compile-time case labels, so
            // Java requires them to differ from these and from each other.
            switch (form_id) {
                case 1:
                    ayat = getResources().getString(R.string.quran_ayat);
                    quranDb = new DatabaseQuran(this);
                    topLabel.setText(getResources().getString(R.string.holy_quran));
                    // For Quran rows the InfoBundle number is the value shown after the ayat
                    // caption and also the adapter's item id.
                    mylist = quranDb.getSowarNames();
                    ListAdapterQuran adapterq = new ListAdapterQuran(mylist);
                    itemList.setAdapter(adapterq);
                    
                    break;
                case 2:
                    
                    topLabel.setText(getResources().getString(R.string.personal_myall));
                    DB_Sqlite tdb = new DB_Sqlite(this);
                    mylist = tdb.getAllAzkar();
                    ListAdapter adapter4 = new ListAdapter(mylist);
                    itemList.setAdapter(adapter4);
                    break;
                case 3:
                    topLabel.setText(getResources().getString(R.string.main_3ebadat_txt));
                    // A plain ArrayAdapter of titles; mylist is not filled, and clicks are routed
                    // by position to other screens.
                    String[] mlist = res.getStringArray(R.array.another_list_titles);
                    adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mlist);
                    
                    itemList.setAdapter(adapter);
                    
                    break;
                case 4:
                    topLabel.setText(getResources().getString(R.string.main_activityLogTxt));
                    Db_Logs db = new Db_Logs(this);
                    logList = db.getLogs();
                    ListAdapterLogs adapterl = new ListAdapterLogs(logList);
                    itemList.setAdapter(adapterl);
                    break;
                case Sys.AZKAR_MORNING_TYPE:
                    
                    topLabel.setText(getResources().getString(R.string.azkar_alert_morning));
                    
                    // Each azkar type rebuilds mylist and resets azkar_counter, so counts start
                    // again from the resource values every time the screen is created.
                    mylist = new ArrayList<>();
                    parms5 = res.getStringArray(R.array.Azkar_Morning_Str);
                    counter_arr = res.getIntArray(R.array.azkar_sabah_numbers);
                    azkar_counter = 0;
                    
                    // Pairs sentence i with count i; for example a sentence with count 3 needs
                    // three taps before its button shows the done text.
                    for (int _i = 0; _i < parms5.length; _i++) {
                        
                        mylist.add(new InfoBundle(parms5[_i], counter_arr[_i]));
                    }
                    
                    azkarAdapter = new ListAdapterAzkar(mylist);
                    itemList.setAdapter(azkarAdapter);
                    
                    break;
                case Sys.AZKAR_EVENING_TYPE:
                    
                    topLabel.setText(getResources().getString(R.string.azkar_alert_night));
                    mylist = new ArrayList<>();
                    parms5 = res.getStringArray(R.array.Azkar_Night_Str);
                    counter_arr = res.getIntArray(R.array.azkar_night_numbers);
                    azkar_counter = 0;
                    
                    for (int _i = 0; _i < parms5.length; _i++) {
                        mylist.add(new InfoBundle(parms5[_i], counter_arr[_i]));
                    }
                    azkarAdapter = new ListAdapterAzkar(mylist);
                    itemList.setAdapter(azkarAdapter);
                    break;
                
                case Sys.AZKAR_SLEEPING_TYPE:
                    topLabel.setText(getResources().getString(R.string.azkar_sleepTxt));
                    mylist = new ArrayList<>();
                    parms5 = res.getStringArray(R.array.azkar_sleep);
                    counter_arr = res.getIntArray(R.array.azkar_sleep_numbers);
                    azkar_counter = 0;
                    
                    for (int _i = 0; _i < parms5.length; _i++) {
                        mylist.add(new InfoBundle(parms5[_i], counter_arr[_i]));
                    }
                    azkarAdapter = new ListAdapterAzkar(mylist);
                    itemList.setAdapter(azkarAdapter);
                    break;
                

            }
        }
        
        // Row taps are handled here only for types 1 to 3; types 4 and the azkar lists have no
        // case, and azkar rows react through their own button and image listeners.
        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                
                switch (form_id) {
                    case 1:
                        // Positions are zero-based while sura numbers start at 1, so the third row
                        // (position 2) loads sura 3.
                        QuranSoraInfo qSora = quranDb.showSora(arg2 + 1);
                        Intent r = new Intent(AzkarActivity.this, QuranActivity.class);
                        r.putExtra("Form_Name", "Quran");
                        r.putExtra("sora_number", qSora.getSora_number());
                        r.putExtra("sora_name", qSora.getSoraname());
                        r.putExtra("sora", qSora.getSora());
                        startActivity(r);
                        mySys.makeVarbiration();
                        break;
                    
                    case 2:
                        repet_method(arg2);
                        break;
                    
                    case  3:
                        
                        // The third title (position 2) opens FormActivity for the Quran virtues
                        // form; every other title opens FreeTextActivity with its position as
                        // another_positon.
                        if(arg2 == 2) {
                                Intent k = new Intent(AzkarActivity.this, FormActivity.class);
                                k.putExtra("Form_Name", "Fadel_Quran");
                                startActivity(k);
                        }
                        else{
                            Intent k = new Intent(AzkarActivity.this,FreeTextActivity.class);
                            k.putExtra("another_positon",arg2);
                            k.putExtra("Form_Free_Text", "another_list");
                            startActivity(k);
                        }
                        
                        break;
                }
            }
        });
        
        
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves azkar progress first, then opens MainActivity and returns true so the default
        // back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveData();
            startActivity(new Intent(this, MainActivity.class));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    
    /**
     * Opens SllaActivity with the row's sentence, from_personal set and activity 5; it is reached
     * from a type-2 row tap and from the repeat image in a ListAdapter row.
     */
    public void repet_method(int item) {
        String zekertext = mylist.get(item).getSentence();
        
        Intent k = new Intent(AzkarActivity.this, SllaActivity.class);
        k.putExtra("Zeker", zekertext);
        k.putExtra("from_personal",true);
        k.putExtra("activity", 5);
        startActivity(k);
        
        mySys.makeVarbiration();
        
        
    }
    
    
    /**
     * Each getView call inflates a new row without reusing convertView and loads both fonts from
     * assets again.
     */
    public class ListAdapterQuran extends BaseAdapter {
        
        ArrayList<InfoBundle> list = new ArrayList<>();
        
        public ListAdapterQuran(ArrayList<InfoBundle> list) {
            this.list = list;
            
        }
        
        @Override
        public int getCount() {
            return list.size();
        }
        
        @Override
        public Object getItem(int position) {
            return list.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return list.get(position).getNumber();
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = getLayoutInflater().inflate(R.layout.list_quran_row, null);
            
            TextView s_number = v.findViewById(R.id.quran_sura_number);
            TextView name = v.findViewById(R.id.quran_row_name);
            TextView a_number = v.findViewById(R.id.quran_row_number);
            
            // The first label shows the sura number from getS_number, the second its name, the
            // third the ayat caption followed by the row's number.
            s_number.setText(" سورة رقم : " + list.get(position).getS_number());
            name.setText(list.get(position).getSentence());
            a_number.setText(ayat + " : " + list.get(position).getNumber());
            
            Typeface face = Typeface.createFromAsset(getAssets(), "fonts/montserrat_light.otf");
            a_number.setTypeface(face);
            s_number.setTypeface(face);
            
            face = Typeface.createFromAsset(getAssets(), "fonts/montserrat_regular.otf");
            
            name.setTypeface(face);
            
            return v;
        }
    }
    
    /**
     * Shows each log's text and its date string; the item id is the log's own id.
     */
    public class ListAdapterLogs extends BaseAdapter {
        
        ArrayList<LogBundle> list = new ArrayList<>();
        
        public ListAdapterLogs(ArrayList<LogBundle> list) {
            this.list = list;
            
        }
        
        @Override
        public int getCount() {
            return list.size();
        }
        
        @Override
        public Object getItem(int position) {
            return list.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return list.get(position).getId();
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = getLayoutInflater().inflate(R.layout.list_log_row, null);
            
            TextView name = v.findViewById(R.id.quran_row_name);
            TextView a_number = v.findViewById(R.id.quran_row_number);
            
            name.setText(list.get(position).getLog());
            a_number.setText(list.get(position).getDate());
            
            
            return v;
        }
    }
    
    /**
     * The remaining count of each zeker is stored in its InfoBundle, so a row rebuilt after
     * scrolling shows the count left, not the resource value.
     */
    public class ListAdapterAzkar extends BaseAdapter {
        
        ArrayList<InfoBundle> list = new ArrayList<>();
        
        public ListAdapterAzkar(ArrayList<InfoBundle> list) {
            this.list = list;
            
        }
        
        @Override
        public int getCount() {
            return list.size();
        }
        
        @Override
        public Object getItem(int position) {
            return list.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return list.get(position).getNumber();
        }
        
        /**
         * A tap lowers the row's count by one and adds one to azkar_counter; if that reaches zero,
         * the same call disables the button and shows the done look. Example: count 1 becomes 0,
         * azkar_counter rises by one, and the button is disabled in this call. A tap on a row
         * already at 0 skips the first branch, adds nothing and only applies the done look.
         */
        private void repeatClick(final int positionClicked, Button btn, View view) {
            
            mySys.makeVarbiration();
            
            int currentNumber = list.get(positionClicked).getNumber();
            
            if (currentNumber > 0) {
                azkar_counter = azkar_counter + 1;
                list.get(positionClicked).setNumber(--currentNumber);
                
                
                // btn is the button captured when the row was built, so its text changes without
                // redrawing the list.
                btn.setText(String.format(" %d ", currentNumber));
                
                Log.d("number if", String.valueOf(currentNumber));
                Log.d("btn", "number>0");
                
            }
            
            if (currentNumber == 0) {
                Log.d("number else", String.valueOf(currentNumber));
                Log.d("btn", "else");
                
                btn.setEnabled(false);
                btn.setBackground(getResources().getDrawable(R.drawable.azkar_rounded_button));
                btn.setText("تم، الحمد لله");
                btn.setTextColor(getResources().getColor(R.color.colorAzkarButtonCompletedText));
                
            }
  
            
        }
        
        private void shareClick(final int positionClicked, View view) {
            Share_content(list.get(positionClicked).getSentence());
        }
        
        private void loveItClick(final int positionClicked, View view) {
            love_itFavourit(list.get(positionClicked).getSentence());
        }
        
        /**
         * A row whose count is already 0 gets the done text and colour but keeps its button
         * enabled and its default background; a tap then goes straight to the zero branch of
         * repeatClick.
         */
        @SuppressLint("DefaultLocale")
        @Override
        public View getView(final int positionClicked, View convertView, ViewGroup parent) {
            
            View v = getLayoutInflater().inflate(R.layout.activity_new_azkar_view, null);
            
            TextView title = v.findViewById(R.id.azkar_txt_zeker);
            Button repeatBtn = v.findViewById(R.id.azkar_btn_counter);
            ImageView shareImg = v.findViewById(R.id.azkar_shar_img);
            ImageView loveitImg = v.findViewById(R.id.form_loveit);
            
            title.setText(list.get(positionClicked).getSentence());
            
            if (list.get(positionClicked).number == 0) {
                
                repeatBtn.setText("تم، الحمد لله");
                repeatBtn.setTextColor(getResources().getColor(R.color.colorAzkarButtonCompletedText));
            } else {
                repeatBtn.setText(String.format(" %d", list.get(positionClicked).number));
                
                
            }
            
            // The lambda captures this row's position and button, so every tap updates the
            // InfoBundle at that position.
            repeatBtn.setOnClickListener(view -> repeatClick(positionClicked, repeatBtn, view));
            
            
            Typeface face = Typeface.createFromAsset(getAssets(), "fonts/arab_nskh.ttf");
            
            title.setTypeface(face);
            repeatBtn.setTypeface(face);
            
            shareImg.setOnClickListener(view -> shareClick(positionClicked, view));
    
            loveitImg.setOnClickListener(view -> loveItClick(positionClicked, view));
            
            return v;
        }
    }
    
    /**
     * Rows for the user's saved azkar: the numbering label is filled but hidden, the sentence uses
     * the Arabic font, and the two images open SllaActivity or the edit screen for the same
     * position.
     */
    public class ListAdapter extends BaseAdapter {
        ArrayList<InfoBundle> list = new ArrayList<InfoBundle>();

        public ListAdapter(ArrayList<InfoBundle> list) {
            this.list = list;

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return list.get(position).getNumber();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View v = getLayoutInflater().inflate(R.layout.list_row, null);
            TextView t = v.findViewById(R.id.list_row_title);
            TextView r = v.findViewById(R.id.list_row_text);
            ImageView repet = v.findViewById(R.id.list_row_repetBtn);
            ImageView edit = v.findViewById(R.id.list_row_editBtn);
            t.setText((position+1)+" : ");
            t.setVisibility(View.GONE);
            r.setText(list.get(position).getSentence());

            repet.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    repet_method(position);
                }
            });

            edit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    edit_text(position);
                }
            });
            Typeface face = Typeface.createFromAsset(getAssets(), "fonts/montserrat_light.otf");

            t.setTypeface(face);

            face = Typeface.createFromAsset(getAssets(), "fonts/arab_nskh.ttf");
            r.setTypeface(face);
            return v;
        }
    }
    
    /**
     * Reads the type from the extras again and passes azkar_counter to the Sys save method for
     * that list. A non-null returned message is shown as both a dialog and a toast; for other
     * types msgTitle stays null and nothing is shown.
     */
    public void saveData() {
        
        String msgTitle = null;
        
        if (extras != null) {
            form_id = extras.getInt("type");
            
            switch (form_id) {
                case Sys.AZKAR_MORNING_TYPE:
                    
                    msgTitle = mySys.saveDataAzkarSabah(azkar_counter);
                   
                    
                    break;
                case Sys.AZKAR_EVENING_TYPE:
                    
                    msgTitle = mySys.saveDataAzkarNight(azkar_counter);
                 break;
                
                case Sys.AZKAR_SLEEPING_TYPE:
                    
                    msgTitle = mySys.saveDataAzkarSleep(azkar_counter);
                    break;
                    
            }

            if(msgTitle != null) {
                makeDialogMsg(msgTitle);
                Toast.makeText(this, msgTitle, Toast.LENGTH_LONG).show();
            }
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.show(AzkarActivity.this);
        }
    }
    private void google_ads() {
    }
}
