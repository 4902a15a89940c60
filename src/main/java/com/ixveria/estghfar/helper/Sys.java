/*
 * Keeps the app's persistent state and small device services behind one object built from a
 * Context. Settings, point counters, levels and reading positions all live in the private
 * preference file "MyPrefs", reached through the sharedpreferences/editor pair made in the
 * constructor, and each writer commits before returning. Points enter through the saveData
 * methods, which add to a per-category counter and to SumOfAll, then call setLevel to place the
 * total in the levels_numbers array, raise Level and log the rise to Db_Logs. The give/giveMe
 * methods page through string arrays, keeping the current index in preferences and wrapping at
 * both ends. animatIni must run before the star animation methods, because they pass the Animation
 * fields it loads to startAnimation.
 */
package com.ixveria.estghfar.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.ixveria.estghfar.MyAlarmReceiver;
import com.ixveria.estghfar.R;
import com.ixveria.estghfar.activies.InfoBundle;
import com.ixveria.estghfar.database.Db_Logs;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Each instance opens the same preference file, so a value one instance commits can be read back
 * by another instance made on any Context of the app.
 */
public class Sys {
    //class to contain the application setting methods

    //AzkarActivity types of the morning, evening and sleep azkar
    public static final int AZKAR_MORNING_TYPE = 5;
    public static final int AZKAR_EVENING_TYPE = 6;
    public static final int AZKAR_SLEEPING_TYPE = 7;

    /**
     * Every system service, resource, animation, alarm and dialog in this class is looked up
     * through this Context, so makeDialogMsg needs it to be one that can show a dialog.
     */
    public Context con1;
    //preferance
    public String MyPREFERENCES;
    /**
     * The preference keys used below are plain string literals, so renaming one leaves values
     * stored under the old key unreachable.
     */
    public SharedPreferences sharedpreferences;
    /**
     * A single editor serves the object's whole life, and every writer commits its puts before
     * returning, so the writes reach storage synchronously.
     */
    public SharedPreferences.Editor editor;
    //varibration
    Vibrator vibrator;
    //sound and audio methods
    AudioManager audio;
    public MediaPlayer mp;
    //Datababe refawance
    Db_Logs dblogs;

    //make animations
    private Animation tran_in;
    /**
     * These four stay null until animatIni loads them.
     */
    private Animation tran_out;
    private Animation rotateAlways;    //image rotate animation
    private Animation rotateLevel;  //image rotate animation for the level

    //Resources
    public Resources res;

    //constrcutor
    public Sys(Context _context){
        //initilag
        con1=_context;
        //preference
        MyPREFERENCES = "MyPrefs" ;
        // MODE_PRIVATE keeps the file readable by this app alone, and the file name comes from
        // MyPREFERENCES just above.
        sharedpreferences = con1.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        //varibration
        vibrator = (Vibrator)con1.getSystemService(Context.VIBRATOR_SERVICE);
        //audio
        audio = (AudioManager)con1.getSystemService(Context.AUDIO_SERVICE);
        //DB_logs
        dblogs = new Db_Logs(con1);

        //Resources
        res =con1.getResources();
    }

    /////////////////////////////////////////////////////////////////
    //DB_logs methods
    //addNewLogs method
    public Boolean addLog(int counter){
        // The log row is a resource string, a space and the number. setLevel passes the newly
        // reached level here, so each row records one level rise.
        String addLog =res.getString(R.string.log_txt1) + " " + counter +"  ";
        // The result of insertLog is handed straight back to the caller.
        return dblogs.insertLog(addLog);
    }//end of addNewLogs method
    /////////////////////////////////////////////////////////////////
    //preference methods
    //check if this is the first time to use the application
    public Boolean getFirsteFlag(){
        // The default of true means that a fresh install, or a state wiped by resetAll, reads as
        // first use until setFirstFlag(false) is committed.
        return  sharedpreferences.getBoolean("First_time",true);
    }
    //set the flag for first time
    public void setFirstFlag(Boolean flag){
        editor.putBoolean("First_time",flag);
        editor.commit();
    }

    //get the current level of the user
    public  int getLevel(){
        // Level reads as 0 until setLevel or useOnse writes it. The catch turns a failed read,
        // such as the key holding another type, into -1, and setLevelPicture and getLevelInfo both
        // receive that value.
        try {
            int levelnum = sharedpreferences.getInt("Level",0);

            Log.v("Level"," " + levelnum);

            return levelnum;
        }catch (Exception e){
            return -1;
        }
    }

    //set the new level
    public int setLevel(  ){
        try {
            // The level is recomputed from the stored total, so the saveData methods must commit
            // SumOfAll before calling here.
            int num =sharedpreferences.getInt("SumOfAll",0);
            int currentLevel=sharedpreferences.getInt("Level",0);
            int level=0;
            String n[] ;
            Resources res = con1.getResources();
            // levels_numbers must hold ascending numeric strings; entry i is the total at which
            // level i begins.
            n= res.getStringArray(R.array.levels_numbers);
            // A total matches the pair n[i-1], n[i] when n[i-1] <= num <= n[i]; the +1 makes the
            // top inclusive. The loop never breaks, so a total exactly on a threshold matches two
            // pairs and the later one wins. Example with entries 0, 100, 250: num 100 matches i=1,
            // giving 0, then i=2, giving 1, so the result is 1. A total above the last entry
            // matches no pair and level stays 0.
            for (int i = 1; i < n.length; i++)
                if (( num >= Integer.parseInt(n[i - 1])) && (num < Integer.parseInt(n[i]) + 1))
                    level =i-1;

            // Level only moves upward here: a lower computed band is returned but not stored, and
            // addLog runs once for each stored rise.
            if (level > currentLevel){
                editor.putInt("Level",level);
                editor.commit();
                addLog(level);
            }
            // This returns the computed band, not the stored level. The saveData methods compare
            // it with the level they read just before the call.
            return level;
        }catch (Exception e){
            // A non-numeric array entry makes parseInt throw, and then -1 comes back with nothing
            // written.
            return -1;
        }

    }

    //get the text of how many points are left for the next level
    public  String getLevelInfo(){
        int k=getLevel();
        int k2 =k;
        k2++;
        int num =getSumOfAll();

        // The entry at index level+1 must exist in levels_numbers. A level of -1 from getLevel
        // looks up index 0.
        int n= Integer.parseInt(res.getStringArray(R.array.levels_numbers)[k2]);

        // setLevel rises on reaching the next entry. Example: with level 0, a next entry of 100 and
        // a total of 40, the text shows 100 - 40 = 60.
        return "* يجب عليك الحصول على : " + (n - num) + " حـسنة إضافية للانتقال إلى المرحلة التالية  ";
    }

    //get the sum of all points
    public int getSumOfAll(){
        // Only the saveData methods and useOnse write this total in this class, and resetAll
        // clears it.
        return sharedpreferences.getInt("SumOfAll",0);
    }

    //get the stored notification counter and increase it by one
    public int getNotificationFirst(){
        try {
            // The value is read before it is incremented: the first call returns 0 and stores 1,
            // the next returns 1 and stores 2.
            int count = sharedpreferences.getInt("Notification_first",0);
            editor.putInt("Notification_first",count+1);
            editor.commit();
            return count;
        }catch (Exception e){
            return -1;
        }
    }


    /////////////////////////////////////////////////////////////////
    //set the picture of the star
    public void setLevelPicture(ImageView star_img){

        // Levels 0 to 99 get one image per band of ten, 100 to 109 one image each, then 110–119
        // and 120–130 share one image per band. A -1 from getLevel fails the first test but passes
        // id < 20, so it shows star2. Levels above 130 match no branch and leave the current image
        // untouched.
        int id =getLevel();


        if (id <10 && id > -1){
            star_img.setImageResource(R.drawable.star1);
        }
        else if (id < 20){
            star_img.setImageResource(R.drawable.star2);
        }
        else if (id < 30){
            star_img.setImageResource(R.drawable.star3);
        }
        else if (id < 40){
            star_img.setImageResource(R.drawable.star4);

        }
        else if (id < 50){
            star_img.setImageResource(R.drawable.star5);

        }
        else if (id < 60){
            star_img.setImageResource(R.drawable.star6);

        }
        else if (id < 70){
            star_img.setImageResource(R.drawable.star7);

        }
        else if (id < 80){
            star_img.setImageResource(R.drawable.star8);

        }
        else if (id < 90){
            star_img.setImageResource(R.drawable.star9);

        }
        else if (id < 100) {
            star_img.setImageResource(R.drawable.star10);

        }
        else if (id < 101)
            star_img.setImageResource(R.drawable.star24);

        else if (id < 102)
            star_img.setImageResource(R.drawable.star12);

        else if (id < 103)
            star_img.setImageResource(R.drawable.star13);
        else if (id < 104)
            star_img.setImageResource(R.drawable.star25);
        else if (id < 105)
            star_img.setImageResource(R.drawable.star15);
        else if (id < 106)
            star_img.setImageResource(R.drawable.star16);
        else if (id < 107)
            star_img.setImageResource(R.drawable.star17);
        else if (id < 108)
            star_img.setImageResource(R.drawable.star18);
        else if (id < 109)
            star_img.setImageResource(R.drawable.star19);

        else if (id < 110)
            star_img.setImageResource(R.drawable.star20);
        else if (id < 120)
            star_img.setImageResource(R.drawable.star23);
        else if (id <=130)
            star_img.setImageResource(R.drawable.star28);
    }

    ////Methvibration method
    public  void makeVarbiration(){
        // This gives a 25 ms pulse, and only while the varb preference is on, which it is by
        // default.
        if ( getVarbiration() )
            vibrator.vibrate(25);
    }

    /////////////////////////////////////////////////////////
    //animations methods

    //initial animation
    public  void animatIni(){
        // This must run before animat_tranIn, animat_tranOut or either set_esPicture method, since
        // they start these Animation objects.
        tran_in = AnimationUtils.loadAnimation(con1,R.anim.star_tan_in);
        tran_out = AnimationUtils.loadAnimation(con1, R.anim.star_tan_out);
        rotateAlways = AnimationUtils.loadAnimation(con1, R.anim.star_rotate);
        rotateLevel = AnimationUtils.loadAnimation(con1, R.anim.setting_rotate);
    }

    //animation from 1 star to another translate in
    public  void  animat_tranIn(ImageView star_img){
        // Animation and vibration are gated separately, by rotateValue and by varb, so either one
        // can happen without the other. The 100 ms pulse is longer than makeVarbiration's 25 ms.
        if (getRotationValue())
            star_img.startAnimation(tran_in);
        if (getVarbiration()){
            vibrator.vibrate(100);
        }
    }
    //animation from 1 star to another translate out
    public  void  animat_tranOut(ImageView star_img){
        // The same gating as animat_tranIn applies, with the outgoing animation.
        if (getRotationValue())
            star_img.startAnimation(tran_out);
        if (getVarbiration()){
            vibrator.vibrate(100);
        }
    }

    ////////////////////////////////////////////////////////
    ////fuctions for setings
    //save rotation value
    public void setRotationValue(Boolean value){
        // Both branches store the passed value as it is. A null Boolean would throw on unboxing in
        // the if.
        if(value)
            editor.putBoolean("rotateValue", true);
        else
            editor.putBoolean("rotateValue", false);

        editor.commit();
    }

    //get the rotation value
    public  Boolean getRotationValue(){
        // With the default of true, animations play until the user turns them off.
        return sharedpreferences.getBoolean("rotateValue",true);
    }


    //save varbiration value
    public void setVarbiration(Boolean value){
        if(value)
            editor.putBoolean("varb", true);
        else
            editor.putBoolean("varb", false);

        editor.commit();
    }
    //get the Varibration value
    public  Boolean getVarbiration(){
        // Vibration is also on by default.
        return sharedpreferences.getBoolean("varb",true);
    }

    //get the last Id of the Do3a2
    public int getPrayersIDNumber(){
        // "do3a2_id" is the same key the giveMe*Do3a2 methods page through, so the setter below
        // moves their position.
        return sharedpreferences.getInt("do3a2_id",0);
    }

    //get the last Id of the positive words
    public int getPositiveIDNumber(){
        // "pos_id" is the position used by give_first/next/back_positive, so setPositiveIDNumber
        // moves where they read.
        return sharedpreferences.getInt("pos_id",0);
    }


    //set the last Id of the Do3a2
    public void setPrayersIDNumber(int value){
        // The value is stored without a range check. giveMeFirstDo3a2 falls back to index 0 when
        // the value is out of range, but giveMeBackDo3a2 uses index-1 directly.
        editor.putInt("do3a2_id",value);
        editor.commit();
    }

    //set the last Id of the positive
    public void setPositiveIDNumber(int value){
        // As with the prayers setter, the value is not checked against the length of positive_arr.
        editor.putInt("pos_id",value);
        editor.commit();
    }


    //get the last Id of the Benifits words
    public int getBeniftsIDNumber(){
        return sharedpreferences.getInt("Benifts_ID",0);
    }

    //set the last Id of the Benifits
    public void setBdniftsIDNumber(int value){
        editor.putInt("Benifts_ID",value);
        editor.commit();
    }

    //get the last Id of the Great word
    public int getGreatsIDNumber(){
        return sharedpreferences.getInt("Greats_id",0);
    }

    //set the last Id of the great
    public void setGreatsIDNumber(int value){
        editor.putInt("Greats_id",value);
        editor.commit();
    }

    //get the last Id of the Hadeth word
    public int getHadethIDNumber(){
        return sharedpreferences.getInt("Hadeth_id",0);
    }

    //set the last Id of the hadeth

    public void setHadethIDNumber(int value){
        editor.putInt("Hadeth_id",value);
        editor.commit();
    }


    //get the last Id of the Diffrent word
    public int getDiffrentIDNumber(){
        return sharedpreferences.getInt("Diffrent_id",0);
    }

    //set the last Id of the diffrent

    public void setDiffrentIDNumber(int value){
        editor.putInt("Diffrent_id",value);
        editor.commit();
    }

    //get the last Id of the qudsi word
    public int getQudsiIDNumber(){
        return sharedpreferences.getInt("qudsi_id",0);
    }

    //set the last Id of the qudsi

    public void setQudsiIDNumber(int value){
        editor.putInt("qudsi_id",value);
        editor.commit();
    }

    //get the last Id of the Personal word
    public int getPesronalIDNumber(){
        return sharedpreferences.getInt("Personal_ID",0);
    }

    //set the last Id of the Personal

    public void setPersonalIDNumber(int value){
        editor.putInt("Personal_ID",value);
        editor.commit();
    }

    /////////////////////////////////////////////////////
    //// store data methods: each adds the given count to its own counter and to the sum of all
    //// and returns a congratulation message when a new level is reached, else null
    // Azkar sleep
    public String saveDataAzkarSleep(int count){
        // The order of steps matters. Both counters are committed first, because setLevel reads
        // SumOfAll from preferences. The old level is read after that commit but before setLevel,
        // which may rewrite Level. Example: stored level 2 and a total that now reaches the entry
        // at index 3 means setLevel returns 3, 3 > 2, and the message carries 3.
        String notification=null;
        int num = sharedpreferences.getInt("Azkar_Sleep",0);
        // A count that pushes either sum past Integer.MAX_VALUE wraps to a negative number. A
        // negative count lowers both sums, but the stored Level does not drop.
        int old_num = sharedpreferences.getInt("SumOfAll",0);
        editor.putInt("Azkar_Sleep",num+count);
        editor.putInt("SumOfAll",old_num+count);
        editor.commit();

        int old_lvl = getLevel();
        int lvl=setLevel();
        // A -1 from setLevel never exceeds the old level, so a failed level check yields null
        // rather than a message.
        if (lvl > old_lvl){
            notification= "لقد أصبحت مرحلة  : " + lvl + "  مـبـارك  " ;
        }
        return  notification;
    }
    //Azkar sabah

    public String saveDataAzkarSabah(int count){
        String notification=null;
        // The steps are the same as in saveDataAzkarSleep, with the per-category counter kept
        // under "Azkar_sabah".
        int num = sharedpreferences.getInt("Azkar_sabah",0);
        int old_num = sharedpreferences.getInt("SumOfAll",0);
        editor.putInt("Azkar_sabah",num+count);
        editor.putInt("SumOfAll",old_num+count);
        editor.commit();

        int old_lvl = getLevel();
        int lvl=setLevel();
        if (lvl > old_lvl){
            notification= "لقد أصبحت مرحلة  : " + lvl + "  مـبـارك  " ;
        }
        return  notification;
    }
    //Azkar night
    public String saveDataAzkarNight(int count){
        String notification=null;
        // The per-category counter here is "Azkar_Night", and the total and level handling match
        // the other saveData methods.
        int num = sharedpreferences.getInt("Azkar_Night",0);
        int old_num = sharedpreferences.getInt("SumOfAll",0);
        editor.putInt("Azkar_Night",num+count);
        editor.putInt("SumOfAll",old_num+count);
        editor.commit();

        int old_lvl = getLevel();
        int lvl=setLevel();
        if (lvl > old_lvl){
            notification= "لقد أصبحت مرحلة  : " + lvl + "  مـبـارك  " ;
        }
        return  notification;
    }
    //hadeth
    public String saveDataHadeth(int count){
        String notification=null;
        // Hadeth points are counted under "Hadeth", a key apart from the "Hadeth_id" reading
        // position.
        int num = sharedpreferences.getInt("Hadeth",0);
        int old_num = sharedpreferences.getInt("SumOfAll",0);
        editor.putInt("Hadeth",num+count);
        editor.putInt("SumOfAll",old_num+count);
        editor.commit();

        int old_lvl = getLevel();
        int lvl=setLevel();
        if (lvl > old_lvl){

            notification= "لقد أصبحت مرحلة  : " + lvl + "  مـبـارك  " ;
        }
        return  notification;
    }
    //prayers
    public String saveDataPrayers(int count){
        String notification=null;
        // Prayer points go to "prayer_num", separate from the "do3a2_id" paging position.
        int num = sharedpreferences.getInt("prayer_num",0);
        int old_num = sharedpreferences.getInt("SumOfAll",0);
        editor.putInt("prayer_num",num+count);
        editor.putInt("SumOfAll",old_num+count);
        editor.commit();

        int old_lvl = getLevel();
        int lvl=setLevel();
        if (lvl > old_lvl){

            notification= "لقد أصبحت مرحلة  : " + lvl + "  مـبـارك  " ;
        }
        return  notification;
    }
    //diffrent
    public String saveDataDiffrent(int count){
        String notification=null;
        // This category is stored under "c5", which is also one of the keys that useOnse
        // overwrites.
        int num = sharedpreferences.getInt("c5",0);
        int old_num = sharedpreferences.getInt("SumOfAll",0);
        editor.putInt("c5",num+count);
        editor.putInt("SumOfAll",old_num+count);
        editor.commit();

        int old_lvl = getLevel();
        int lvl=setLevel();
        if (lvl > old_lvl){

            notification= "لقد أصبحت مرحلة  : " + lvl + "  مـبـارك  " ;
        }
        return  notification;
    }
    //Qudsi
    public String saveDataQudsi(int count){
        String notification=null;
        // Qudsi points go to "Qudsi", apart from the "qudsi_id" position.
        int num = sharedpreferences.getInt("Qudsi",0);
        int old_num = sharedpreferences.getInt("SumOfAll",0);
        editor.putInt("Qudsi",num+count);
        editor.putInt("SumOfAll",old_num+count);
        editor.commit();

        int old_lvl = getLevel();
        int lvl=setLevel();
        if (lvl > old_lvl){

            notification= "لقد أصبحت مرحلة  : " + lvl + "  مـبـارك  " ;
        }
        return  notification;
    }

    //////////////////////////////////////////////////////
    //other methods
    //get the saved goal numbers
    public int[] getNumbersPref(){
        // Each slot is 0 when never saved, and slot k holds the k-th argument of saveNumbersPref.
        int numbers[]=new int[4];
        numbers[0]=sharedpreferences.getInt("num1",0);
        numbers[1]=sharedpreferences.getInt("num2",0);
        numbers[2]=sharedpreferences.getInt("num3",0);
        numbers[3]=sharedpreferences.getInt("num4",0);
        return numbers;
    }
    //save the goal numbers
    public void saveNumbersPref(int num1, int num2, int num3, int num4){
        editor.putInt("num1", num1);
        editor.putInt("num2", num2);
        editor.putInt("num3", num3);
        editor.putInt("num4", num4);
        // A single commit covers all four values, so a reader never sees a partly saved set.
        editor.commit();
    }

    //get the correct goal flage
    public  Boolean getCorrectFlag(){
        // This defaults to true when the flag has never been set.
        return sharedpreferences.getBoolean("correct_flag1",true);
    }

    //set the flag of the correct gols
    public void setCorrectFlag(Boolean value){
        editor.putBoolean("correct_flag1", value);
        editor.commit();
    }

    //get the rate flag
    public Boolean getRateFlag(){
        // Unlike most flags here, this one defaults to false.
        return sharedpreferences.getBoolean("Rate",false);
    }

    //set the rate flag
    public void setRatFlag(Boolean value){
        editor.putBoolean("Rate", value);
        editor.commit();
    }

    //get the telegram flag
    public Boolean getTelegramFlag(){
        return sharedpreferences.getBoolean("telegram_flag",true);
    }

    //set the telegram flag
    public void setTelegramFlag(Boolean value){
        editor.putBoolean("telegram_flag", value);
        editor.commit();
    }

    public  void sendEvent(int type){
    }

    //get the first positive sentence
    public InfoBundle give_first_positive(){
        // This reads pos_id without changing it. An index outside the array falls back to the
        // first sentence. The number is one-based: index 3 gives sentence [3] and number 4.
        // positive_arr must not be empty.
        InfoBundle word = new InfoBundle();
        int index= sharedpreferences.getInt("pos_id",0);
        Resources res = con1.getResources();
        String positive_arr[]=res.getStringArray(R.array.positive_arr);
        if(index <0 || index >= positive_arr.length){
            word.setSentence(positive_arr[0]);
            word.setNumber(1);
        }
        else {
            word.setSentence(positive_arr[index]);
            word.setNumber(index + 1);
        }
        return word;
    }

    //get the next positive sentence
    public InfoBundle give_next_positive(){
        InfoBundle word = new InfoBundle();
        int index= sharedpreferences.getInt("pos_id",0);
        Resources res = con1.getResources();
        String positive_arr[]=res.getStringArray(R.array.positive_arr);

        // The position moves forward and wraps. With 10 sentences, index 4 stores 5 and returns
        // sentence [5] as number 6. Index 9 stores 0 and returns number 1. A stored index already
        // past the end also wraps to 0.
        if(index+1 < positive_arr.length){
            editor.putInt("pos_id",index+1);
            editor.commit();
            word.setSentence(positive_arr[index+1]);
            word.setNumber(index+2);
        }
        else {
            editor.putInt("pos_id",0);
            editor.commit();
            word.setSentence(positive_arr[0]);
            word.setNumber(1);
        }
        return word;
    }

    //get the Back postive sentence
    public InfoBundle give_back_positive(){
        InfoBundle word = new InfoBundle();
        int index= sharedpreferences.getInt("pos_id",0);
        Resources res = con1.getResources();
        String positive_arr[]=res.getStringArray(R.array.positive_arr);
        // The position moves backward and wraps. Index 5 stores 4 and returns number 5. Index 0
        // jumps to the last sentence with number equal to the length. pos_id must be no greater
        // than the array length here, because index-1 is used directly as the position.
        if(index-1 >=0  ){
            editor.putInt("pos_id",index-1);
            editor.commit();
            word.setSentence(positive_arr[index-1]);
            word.setNumber(index);
        }
        else{
            editor.putInt("pos_id",positive_arr.length-1);
            editor.commit();
            word.setSentence(positive_arr[positive_arr.length-1]);
            word.setNumber(positive_arr.length);
        }
        return word;
    }

    //get the first good sentence
    public InfoBundle giveMeFirstSentence(){
        InfoBundle word = new InfoBundle();
        // "sen_id" is written only by the three giveMe*Sentence methods, and resetAll clears it.
        // An out-of-range value shows the first sentence.
        int index= sharedpreferences.getInt("sen_id",0);
        Resources res = con1.getResources();
        String positive_arr[]=res.getStringArray(R.array.est_StringArray);
        if(index <0 || index >= positive_arr.length){
            word.setSentence(positive_arr[0]);
            word.setNumber(1);
        }
        else {
            word.setSentence(positive_arr[index]);
            word.setNumber(index + 1);
        }
        return word;
    }

    //get the next good sentence
    public InfoBundle giveMeNextSentence(){
        InfoBundle word = new InfoBundle();
        int id = sharedpreferences.getInt("sen_id",0);
        Resources res = con1.getResources();
        String strArr[]= res.getStringArray(R.array.est_StringArray);
        // The wrap rules match give_next_positive, applied to est_StringArray and sen_id.
        if(id+1 < strArr.length){
            editor.putInt("sen_id",id+1);
            editor.commit();
            word.setSentence(strArr[id+1]);
            word.setNumber(id+2);
        }
        else{
            editor.putInt("sen_id",0);
            editor.commit();
            word.setSentence(strArr[0]);
            word.setNumber(1);
        }
        return word;
    }

    //get the back good sentence
    public InfoBundle giveMeBackSentence(){
        InfoBundle word = new InfoBundle();
        int id = sharedpreferences.getInt("sen_id",0);
        Resources res = con1.getResources();
        String strArr[]= res.getStringArray(R.array.est_StringArray);
        // The backward wrap works like give_back_positive, so sen_id must stay within
        // est_StringArray's length.
        if(id-1 >= 0 ){
            editor.putInt("sen_id",id-1);
            editor.commit();
            word.setSentence(strArr[id-1]);
            word.setNumber(id);
        }
        else{
            editor.putInt("sen_id",strArr.length-1);
            editor.commit();
            word.setSentence(strArr[strArr.length-1]);
            word.setNumber(strArr.length);
        }
        return word;
    }

    //get the first Do3a2 sentence
    public InfoBundle giveMeFirstDo3a2(){
        InfoBundle word = new InfoBundle();
        // An out-of-range do3a2_id, for example one written by setPrayersIDNumber, falls back to
        // the first entry without being corrected in storage.
        int index= sharedpreferences.getInt("do3a2_id",0);
        Resources res = con1.getResources();
        String positive_arr[]=res.getStringArray(R.array.Do3a2_Arr);
        if(index <0 || index >= positive_arr.length){
            word.setSentence(positive_arr[0]);
            word.setNumber(1);
        }
        else {
            word.setSentence(positive_arr[index]);
            word.setNumber(index + 1);
        }
        return word;
    }

    //get the next Do3a2
    public InfoBundle giveMeNextDo3a2(){
        InfoBundle word = new InfoBundle();
        int index= sharedpreferences.getInt("do3a2_id",0);
        Resources res = con1.getResources();
        String positive_arr[]=res.getStringArray(R.array.Do3a2_Arr);

        // The forward wrap on Do3a2_Arr stores the new index before returning the entry at that
        // index.
        if(index+1 < positive_arr.length){
            editor.putInt("do3a2_id",index+1);
            editor.commit();
            word.setSentence(positive_arr[index+1]);
            word.setNumber(index+2);
        }
        else {
            editor.putInt("do3a2_id",0);
            editor.commit();
            word.setSentence(positive_arr[0]);
            word.setNumber(1);
        }
        return word;
    }

    //get the Back Do3a2
    public InfoBundle giveMeBackDo3a2(){
        InfoBundle word = new InfoBundle();
        int index= sharedpreferences.getInt("do3a2_id",0);
        Resources res = con1.getResources();
        String positive_arr[]=res.getStringArray(R.array.Do3a2_Arr);
        // Moving back from index 0 lands on the last entry. Any other index must be within
        // Do3a2_Arr, since index-1 is read directly.
        if(index-1 >=0  ){
            editor.putInt("do3a2_id",index-1);
            editor.commit();
            word.setSentence(positive_arr[index-1]);
            word.setNumber(index);
        }
        else{
            editor.putInt("do3a2_id",positive_arr.length-1);
            editor.commit();
            word.setSentence(positive_arr[positive_arr.length-1]);
            word.setNumber(positive_arr.length);
        }
        return word;
    }

    /**
     * This overwrites these counters together with Level and SumOfAll in one commit. It goes
     * around setLevel, so no level log row is added.
     */
    public void useOnse(){

        editor.putInt("c1",10007);
        editor.putInt("c2",10019);
        editor.putInt("c3",8856);
        editor.putInt("c4",9110);
        editor.putInt("c5",9800);
        editor.putInt("e1",10003);
        editor.putInt("e2",8910);
        editor.putInt("e3",8802);
        editor.putInt("e4",9207);
        editor.putInt("nabi",11040);

        editor.putInt("Level",82);
        editor.putInt("SumOfAll",63822);
        editor.commit();

    }

    //////////////////////////////////////////////////////////
    //methods for the Goals and the alarms

    //make a notification Alarm
    public void makeNotificationTimer(int hours, String name,int type){

        // The sum acts as both the PendingIntent request code and the "id" extra. Two pairs with
        // the same sum, such as hours 8 with type 5 and hours 7 with type 6, both give 13 and
        // share one PendingIntent. Scheduling the second then replaces the first alarm.
        int id=(hours+type);

        AlarmManager Alarm_notification = (AlarmManager) con1.getSystemService(Context.ALARM_SERVICE);

        Calendar alarmStartTime = new GregorianCalendar();
        alarmStartTime.setTimeInMillis(System.currentTimeMillis());
        // Only the hour is compared. At 08:30, hours 9 schedules today at 09:00, while hours 8, or
        // hours equal to the current hour, schedules tomorrow.
        int currentHour = alarmStartTime.get(Calendar.HOUR_OF_DAY);
        //check if the new time has passed the same time on the same day if so ncraase the day to begin on the second day
        if (hours<=currentHour)
            alarmStartTime.add(Calendar.DAY_OF_YEAR, 1);


        //add the time to the calender
        alarmStartTime.set(Calendar.HOUR_OF_DAY, hours);
        // Minutes and seconds are zeroed so the alarm lands on the hour. Milliseconds keep the
        // value taken from the current time.
        alarmStartTime.set(Calendar.MINUTE, 0);
        alarmStartTime.set(Calendar.SECOND, 0);
        // The alarm repeats every 24 hours from the first trigger. On newer Android releases,
        // setRepeating alarms are inexact, so the system may shift them.
        long timelenght= AlarmManager.INTERVAL_DAY;//repeate value 24 hours
        Intent i_notification = new Intent(con1, MyAlarmReceiver.class);
        // cancelOldNotification must build an intent with this same action and component.
        // PendingIntent matching compares those and the request code, not the extras.
        i_notification.setAction("MyPackage.MyAlarmReceiver");
        i_notification.putExtra("message",name);
        i_notification.putExtra("id",id);
        PendingIntent PI =
                PendingIntent.getBroadcast(con1,id,i_notification,PendingIntent.FLAG_IMMUTABLE);
        Alarm_notification.setRepeating(AlarmManager.RTC_WAKEUP,
                alarmStartTime.getTimeInMillis(), timelenght, PI);
        Log.v("Alarm",hours +" : 00   " + name);
        Log.v("Alarm","made the alarm at : " + alarmStartTime.getTime().toString() );
    }

    ///cancle teh old notification method
    //only the id 100 is cancelled
    public void cancelOldNotification(int id){
        // Only ids equal to 100 reach the cancel calls. Those calls target request codes 107 and
        // 117, which match alarms from makeNotificationTimer only when hours+type equals one of
        // them. Any other id returns without touching AlarmManager.
        AlarmManager mAlarmManager = (AlarmManager)con1.getSystemService(Context.ALARM_SERVICE);
        Intent over_notification = new Intent(con1, MyAlarmReceiver.class);
        over_notification.setAction("MyPackage.MyAlarmReceiver");
        if (id == 100){
            over_notification.putExtra("id",id);
            PendingIntent mOverPI = PendingIntent.getBroadcast(con1, id + 7, over_notification, PendingIntent.FLAG_IMMUTABLE);
            mAlarmManager.cancel(mOverPI);
            over_notification.putExtra("id",id);
            mAlarmManager.cancel(PendingIntent.getBroadcast(con1, id + 17, over_notification, PendingIntent.FLAG_IMMUTABLE));
        }
    }


    //reset the values of the application
    public  Boolean resetAll(){
        try {
            // The editor's clear takes effect at commit, so every key returns to its default, and
            // First_time reads true again. If deleteTable throws, the commit is skipped and false
            // comes back with the preferences unchanged.
            editor.clear();
            dblogs.deleteTable();
            return editor.commit();
        }
        catch (Exception e){
            return false;
        }
    }

    //methoed checkConnection, reports connected when the state can't be read
    public  Boolean checkConnection(){
        boolean connected = true;
        try{
            ConnectivityManager connectivityManager =  (ConnectivityManager) con1.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The result is true when either of the two queried network types reports CONNECTED. A
            // device without a mobile radio has no mobile NetworkInfo, which counts as not
            // connected. A null Wi-Fi NetworkInfo or service throws, the catch swallows it, and the
            // initial true is kept.
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if(!((mobile != null && mobile.getState()==NetworkInfo.State.CONNECTED)||(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()==NetworkInfo.State.CONNECTED)))
                connected = false;
        }
        catch (Exception e){
        }
        return connected;

    }

    //method taht make a dioalog with the msg
    public  void makeDialogMsg(String msg){
        // The dialog shows the app name as its title. Its single button has an empty listener, so
        // pressing it just dismisses the dialog, and the dialog can also be cancelled by back or
        // an outside tap.
        AlertDialog.Builder dialog= new AlertDialog.Builder(con1);
        dialog.setTitle(res.getString(R.string.app_name));
        dialog.setCancelable(true);
        dialog.setMessage(msg);
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setPositiveButton(res.getString(R.string.tamam), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        dialog.show();
    }

    /////////////////////////////////////////////////////////////////
    //////////Settings methods
    public  void set_esPicture(ImageView star_img , int num){
        // num is a running count, and only the listed milestone counts change the image. Count 1
        // makes the view visible, with the incoming animation and no vibration. Up to 266 the
        // milestones alternate between the outgoing and incoming transitions, and from 300 on
        // every one is outgoing. Outgoing cases animate before swapping the image, incoming cases
        // swap first. Any other count, such as 34, falls to default and restarts the constant
        // rotation.
        switch (num){
            case 1:
                if (getRotationValue())
                    star_img.startAnimation(tran_in);
                star_img.setVisibility (View.VISIBLE);
                star_img.setImageResource(R.drawable.star1);
                break;
            case 33:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star2);
                break;
            case 66:
                star_img.setImageResource(R.drawable.star22);
                animat_tranIn(star_img);
                break;
            case 100:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star6);
                break;
            case 133:
                star_img.setImageResource(R.drawable.star9);
                animat_tranIn(star_img);
                break;
            case 166:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star5);
                break;
            case 200:
                star_img.setImageResource(R.drawable.star3);
                animat_tranIn(star_img);
                break;
            case 233:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star4);
                break;

            case 266:
                star_img.setImageResource(R.drawable.star27);
                animat_tranIn(star_img);
                break;
            case 300:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star26);
                break;
            case 350:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star18);
                break;
            case 400:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star28);
                break;
            case 450:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star34);
                break;
            case 500:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star29);
                break;
            case 550:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star32);
                break;
            case 600:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star30);
                break;
            case 650:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star31);
                break;
            case 700:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star35);
                break;
            case 750:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star33);
                break;
            case 800:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star7);
                break;
            case 950:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star8);
                break;
            case 1000:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star10);
                break;
            case 1100:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star13);
                break;
            case 1200:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star11);
                break;
            case 1300:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star12);
                break;
            case 1400:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star15);
                break;
            case 1500:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star19);
                break;
            case 1600:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star16);
                break;
            case 1700:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star17);
                break;
            case 1800:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star20);
                break;
            case 1900:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star24);
                break;
            case 2000:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star25);
                break;
            case 2100:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star23);
                break;
            case 2200:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star36);
                break;
            case 2300:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star37);
                break;
            case 2500:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star_1);
                break;
            case 2600:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.pattern_1);
                break;
            // The rotation restarts on each non-milestone call while rotateValue is on. A
            // milestone replaces it with a transition, if animations are enabled.
            default:
                if (getRotationValue())
                    star_img.startAnimation(rotateAlways );
                break;
        }
    }
    //same as set_esPicture with smaller steps
    public  void set_esPicture1(ImageView star_img , int num){
        // This shows the same image sequence as set_esPicture on counts that rise by five up to
        // 195. The step skips from 80 to 95 and from 140 to 150. The incoming transition falls on
        // 10, 20, 30 and 40, and the other milestones after 1 use the outgoing one.
        switch (num){
            case 1:
                if (getRotationValue())
                    star_img.startAnimation(tran_in);
                star_img.setVisibility (View.VISIBLE);
                star_img.setImageResource(R.drawable.star1);
                break;
            case 5:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star2);
                break;
            case 10:
                star_img.setImageResource(R.drawable.star22);
                animat_tranIn(star_img);
                break;
            case 15:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star6);
                break;
            case 20:
                star_img.setImageResource(R.drawable.star9);
                animat_tranIn(star_img);
                break;
            case 25:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star5);
                break;
            case 30:
                star_img.setImageResource(R.drawable.star3);
                animat_tranIn(star_img);
                break;
            case 35:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star4);
                break;

            case 40:
                star_img.setImageResource(R.drawable.star27);
                animat_tranIn(star_img);
                break;
            case 45:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star26);
                break;
            case 50:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star18);
                break;
            case 55:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star28);
                break;
            case 60:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star34);
                break;
            case 65:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star29);
                break;
            case 70:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star32);
                break;
            case 75:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star30);
                break;
            case 80:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star31);
                break;
            case 95:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star35);
                break;
            case 100:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star33);
                break;
            case 105:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star7);
                break;
            case 110:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star8);
                break;
            case 115:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star10);
                break;
            case 120:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star13);
                break;
            case 125:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star11);
                break;
            case 130:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star12);
                break;
            case 135:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star15);
                break;
            case 140:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star19);
                break;
            case 150:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star16);
                break;
            case 155:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star17);
                break;
            case 160:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star20);
                break;
            case 165:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star24);
                break;
            case 170:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star25);
                break;
            case 175:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star23);
                break;
            case 180:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star36);
                break;
            case 185:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star37);
                break;
            case 190:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.star_1);
                break;
            case 195:
                animat_tranOut(star_img);
                star_img.setImageResource(R.drawable.pattern_1);
                break;
            // Counts outside the milestones, such as 7, keep the view spinning with rotateAlways
            // while rotation is enabled.
            default:
                if (getRotationValue())
                    star_img.startAnimation(rotateAlways );
                break;
        }
    }
}//end of class
