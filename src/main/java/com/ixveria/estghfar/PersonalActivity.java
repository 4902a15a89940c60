/*
 * Lets the user browse, add, edit and delete personal entries stored through DB_Sqlite, one entry
 * at a time in a single text box. refreshAzkar loads every entry into list_Strings and shows the
 * one at position1. Next and Back move position1, while edit and delete write through the database
 * and then reload. The launching intent picks the mode: "add" hides every button except add,
 * "edit_from_list" shows a passed entry by its id and hides add, and any other value or no extras
 * changes no visibility. Each action reports its outcome in a dialog from makeDialogMsg.
 */
package com.ixveria.estghfar;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import com.ixveria.estghfar.helper.Sys;

public class PersonalActivity extends Activity {


    TextView title;
    EditText txt;
    ImageView deleteBtn,nextBtn,backBtn,editBtn,show_allBtn,addBtn,refreshBtn;
    ViewPager viewPager;

    Sys mySys;
    /**
     * Built when the field is initialised, with this activity as its context; every add, edit,
     * delete and reload goes through this one instance.
     */
    DB_Sqlite db = new DB_Sqlite(PersonalActivity.this);

    String form_id;
    Bundle extras;
    /**
     * position1 indexes list_Strings. Data_id stays -1 unless the screen was opened with
     * "edit_from_list", and goes back to -1 once Next, Back or refresh shows a list entry. While it
     * is not -1, edit and delete act on that id instead of the entry at position1.
     */
    int flag,position1 =0,Data_id  =-1;
    /**
     * Replaced as a whole by each refreshAzkar call, so any code that changes the list must also
     * keep position1 inside its range.
     */
    ArrayList<InfoBundle> list_Strings = new ArrayList<>();
    /**
     * Holds only the text passed with "edit_from_list"; other modes leave it null.
     */
    String Data_text;

    Typeface font_ch_style;
    Resources res;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // inilize AdView & sendRequst
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mySys = new Sys(PersonalActivity.this);

        initViews();
        // Runs before the extras are read, so the cases below overwrite what it shows: "add"
        // clears the box and "edit_from_list" replaces it with the passed text.
        refreshAzkar();

        extras = getIntent().getExtras();

        if (extras != null) {

            form_id = extras.getString("Personal_setting");

            // Without this check the String switch would throw a NullPointerException when the
            // extras lack "Personal_setting".
            if(form_id != null)  {
                switch (form_id) {
                    case "add":
                        txt.setText("");
                        deleteBtn.setVisibility(View.GONE);
                        nextBtn.setVisibility(View.GONE);
                        backBtn.setVisibility(View.GONE);
                        editBtn.setVisibility(View.GONE);
                        refreshBtn.setVisibility(View.GONE);
                        show_allBtn.setVisibility(View.GONE);
                        break;

                    case "edit_from_list":
                        Data_text =   extras.getString("data_text");
                        // Bundle.getInt returns 0 when the key is missing, so a missing id makes
                        // edit and delete target id 0 rather than leave Data_id at -1.
                        Data_id =   extras.getInt("data_id");

                        txt.setText(Data_text);
                        addBtn.setVisibility(View.GONE); // MAKE THE ADD ITEM INVISUAL
                        break;
                }
            }
        }

        // Returning true marks the long press as handled, so it only shows the hint and is not
        // also treated as a click.
        deleteBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                Toast.makeText(PersonalActivity.this,
                        getResources().getString(R.string.hint_personal_delet),
                        Toast.LENGTH_SHORT).show();
                return true;
            }
        });

    }

     /**
      * Must run before refreshAzkar or any handler, since they all use the views assigned here.
      */
     private void initViews() {

           txt =    findViewById(R.id.personal_edit_text1);

           title =   findViewById(R.id.personal_title);

           font_ch_style = Typeface.createFromAsset(getAssets(), "fonts/arabic_titles.ttf");

           title.setTypeface(font_ch_style);

           deleteBtn =  findViewById(R.id.personal_delete);
           nextBtn =  findViewById(R.id.personal_next);
           backBtn =  findViewById(R.id.personal_back);
           editBtn =  findViewById(R.id.personal_edit);
           show_allBtn =  findViewById(R.id.personal_showAll);
           addBtn =  findViewById(R.id.personal_add);
           refreshBtn = findViewById(R.id.personal_refresh);
    }

    public void Show_All(View view)
    {

        Intent intent = new Intent(PersonalActivity.this, AzkarActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);

        mySys.makeVarbiration();
    }

    /**
     * Chooses the row to update: Data_id when it is set, otherwise the id of the entry at
     * position1. With no Data_id and an empty list, nothing is written and only an error message
     * is shown.
     */
    public void Edit_Zeker(View view)
    {
        String  msg;
        if(Data_id !=-1)
        {
            Boolean update = db.UpdateData(Integer.toString(Data_id), txt.getText().toString());
            if (update == true)
                msg= getResources().getString(R.string.personal_edit_done);
            else
                msg=getResources().getString(R.string.personal_edit_error);
        }
        else if(list_Strings.size()>0)
        {
            int id = list_Strings.get(position1).getNumber();
            Boolean update = db.UpdateData(Integer.toString(id), txt.getText().toString());
            if (update == true)
                msg=getResources().getString(R.string.personal_edit_done);
            else
                msg=getResources().getString(R.string.personal_edit_error);
            // Reloading puts the new sentence into list_Strings; without it, Next and Back would
            // show the old text for this entry.
            refreshAzkar();
        }
        else
        {msg=getResources().getString(R.string.personal_edit_error2);}

         makeDialogMsg(msg);

    }

    public void Back_Zeker(View view)
    {
        // Stops at index 0 and clears Data_id, so a later edit or delete acts on the list entry
        // now on screen.
        if(position1 >0)
        {
            --position1;
            Data_id = -1;
            txt.setText(list_Strings.get(position1).getSentence());
        }
    }

    public void Next_Zeker(View view)
    {
          // With 3 entries: position1 1 becomes 2 and shows entry 2, while at position1 2 the test
          // 3 < 3 fails and nothing changes.
          if((position1+1) < list_Strings.size()) {
              Data_id = -1;
              txt.setText(list_Strings.get(++position1).getSentence());
          }
    }

    public void Delete_Zeker(View view)
    {

        String msg;

        if(Data_id !=-1)
        {
               int x = db.DeleteData(Integer.toString(Data_id));

               // DeleteData's result counts as success only when it is above 0.
               if(x > 0)
               {
                   msg=getResources().getString(R.string.personal_delete_done);
                   txt.setText(" ");
               }
               else
                   msg=getResources().getString(R.string.personal_delete_error);
        }
       else if(list_Strings.size()>0)
        {

            int id = list_Strings.get(position1).getNumber();
            int x = db.DeleteData(Integer.toString(id));

            if (x > 0)
            {
                msg= getResources().getString(R.string.personal_delete_done);
                // Steps back one so the reload shows the entry before the deleted one. For
                // example, deleting index 2 of 3 leaves position1 at 1, and deleting index 0 keeps
                // 0, which then shows the entry that moved up.
                if(position1 >0)
                position1 -= 1;
                else
                    position1 =0;
                refreshAzkar();
            }
            else
            {
                msg=getResources().getString(R.string.personal_delete_error);
                Toast.makeText(PersonalActivity.this, "Try Again ", Toast.LENGTH_LONG).show();
            }
        }
       else
        {msg=getResources().getString(R.string.personal_delete_error2);}

        makeDialogMsg(msg);

    }

    public void Add_Zeker(View view)
    {
            String msg;
        String word = txt.getText().toString();

        // Text of only spaces trims to empty and is refused, but the untrimmed text is what gets
        // stored.
        if (!word.trim().isEmpty()) // not nulled sentences
        {


            Boolean res = db.insertZeker(word);

            if (res == true) {

                msg = getResources().getString(R.string.personal_add_done);
                Toast.makeText(PersonalActivity.this, "Added ", Toast.LENGTH_LONG).show();

                // Leaves a single space, so pressing add again trims to empty and shows the
                // empty-text message instead of inserting the same text twice. list_Strings is not
                // reloaded here, so Next and Back reach the new entry only after a refresh.
                txt.setText(" ");

            } else {

                msg = getResources().getString(R.string.personal_add_error);
                Toast.makeText(PersonalActivity.this, "Error ", Toast.LENGTH_LONG).show();
            }
        }
        else
            msg= getResources().getString(R.string.personal_emptyTextMsg);

        // make Alert to user if added or not
        makeDialogMsg(msg);
    }


    /**
     * Shows msg in a cancelable dialog; the empty OK listener means the button only dismisses it,
     * as back or an outside tap also can.
     */
    public void makeDialogMsg(String msg) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getResources().getString(R.string.app_name));
        alertDialog.setCancelable(true);
        alertDialog.setMessage(msg);
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setPositiveButton(getResources().getString(R.string.tamam), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {

            }
        });

        alertDialog.show();
    }

    /**
     * Reloads all entries and shows the one at position1, moved back inside the new list if it
     * fell past the end. An empty list shows a single space.
     */
    public void refreshAzkar()
    {

        list_Strings = db.getAllAzkar();

        // Rows deleted elsewhere (e.g. from the show-all list) can leave position1 past the end.
        if (position1 >= list_Strings.size()) position1 = Math.max(list_Strings.size() - 1, 0);
        if(list_Strings.size() !=0)
        txt.setText(list_Strings.get(position1).getSentence());
        else
        txt.setText(" ");
    }

    public void refresh_data(View view)
    {
        // Cleared first so that edit and delete go back to acting on the list entry shown by
        // refreshAzkar.
        Data_id = -1;
        refreshAzkar();
    }
}
