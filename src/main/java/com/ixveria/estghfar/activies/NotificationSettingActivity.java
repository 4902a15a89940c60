package com.ixveria.estghfar.activies;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixveria.estghfar.R;
import com.ixveria.estghfar.MyAlarmReceiver;
import com.ixveria.estghfar.helper.Sys;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Screen for the daily reminder alarms. It keeps the checkbox states and the picker value in the
 * "check" preferences under "cb1", "cb2" and "np", and schedules repeating alarms whose request
 * codes are a group base plus the hour: 100 for morning/night, 200 for the picker, 10000 for the
 * every-hour set.
 */
public class NotificationSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	
	TextView title;
	CheckBox morningCheckBox, everyHourCheckBox;
	/**
	 * Hours use the 24-hour clock. With base 100 they give request codes 107 and 117, and
	 * cancelOldNotification rebuilds the same codes from these constants.
	 */
	public static final int MORNING_HOUR = 7;
	public static final int NIGHT_HOUR = 17;
	SharedPreferences sPrefs; 
	SharedPreferences.Editor editor;
	NumberPicker np;
	Context mContext;
	AlarmManager alarm;
	public Sys mySys;

		/**
		 * Method to change the font of this Activity
		 */
		private void changeFont()
		{
		
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/arabic_titles.ttf"); 
			title.setTypeface(tf);
			Typeface tf_ch_style = Typeface.createFromAsset(getAssets(), "fonts/arab_nskh.ttf"); 
			morningCheckBox.setTypeface(tf_ch_style);
			everyHourCheckBox.setTypeface(tf_ch_style);
 
		}
		
		/**
		 * Method to go back / return to the last activity
		 * @param view
		 */
		public void PageBack(View view) {
			
			finish();
			
		}

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_notification_setting);

	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //no landscape

	AdView mAdView = findViewById(R.id.adView);
	AdRequest adRequest = new AdRequest.Builder().build();
	mAdView.loadAd(adRequest);

	mContext = this.getApplicationContext();
	mySys = new Sys(NotificationSettingActivity.this);
	
    //Initating views
    morningCheckBox = (CheckBox) this.findViewById(R.id.checkBox1);
    everyHourCheckBox = (CheckBox) this.findViewById(R.id.checkBox2);
    np = (NumberPicker) this.findViewById(R.id.NotiNumberPicker);
    title = (TextView) this.findViewById(R.id.notifaction_titleTxt);   
    // The range 1..4 must match the switch cases below and the saved default of 4.
    np.setMinValue(1);
    np.setMaxValue(4);

    alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

	  // Make checkbox follow the settings
	  sPrefs = getSharedPreferences("check", Context.MODE_PRIVATE);
	  editor = sPrefs.edit();
	  
	//Listening to checkBoxes
	morningCheckBox.setOnCheckedChangeListener(this);
	everyHourCheckBox.setOnCheckedChangeListener(this);

	// Make check boxes follow the settings of user
	morningCheckBox.setChecked(sPrefs.getBoolean("cb1", true));
	everyHourCheckBox.setChecked(sPrefs.getBoolean("cb2", false));
	// The value listener is attached only after this, so restoring the picker schedules nothing.
	// Its alarms change when the user moves the picker, and on a fresh install for the default.
	np.setValue(sPrefs.getInt("np", 4));
	
    // Methods to do when change value of the NumberPicker
    NumberPicker.OnValueChangeListener npListener = new NumberPicker.OnValueChangeListener() {
		
		//Methode to do when somthing happen in the values of np number picker
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

			// offSet for the notification id in intent
			int offSet = 200; // id = offSet + hour
			// Picker slots give request codes 210, 213, 215 and 220 (200 + hour). Each case first
			// saves the value with a synchronous commit, then schedules its hours.
			int [] hours = new int[]{10, 13, 15, 20};
			
			Intent intent = new Intent(mContext, MyAlarmReceiver.class);
			intent.setAction("MyPackage.MyAlarmReceiver");
			// Vibrates on every picker change.
			mySys.makeVarbiration(); // to make vibraion
			
			switch (newVal) {
			case 1: // if its value is 1
				// Save the value
				editor.putInt("np", 1);
				editor.commit();
				
				// Method to make normal notification with offSet as id
				makeNotificationTimer(hours[3], getResources().getString(R.string.noti_1), offSet); 

				for (int i = 0;  i < hours.length - 1; i++) {
					
					// remove the other notification and their offSet
					int id 	= offSet + hours[i];
					intent.putExtra("id", offSet);
					PendingIntent pendingIntent = PendingIntent.getBroadcast(
							mContext, 
							id, 
							intent, 
							PendingIntent.FLAG_IMMUTABLE
							);			
					alarm.cancel(pendingIntent);
				}
					
				break;
			case 2: // if its value is 2				
				// Save the value
				editor.putInt("np", 2);
				editor.commit();		
				// Method to make notification with offSet as id
				
				makeNotificationTimer(hours[0], getResources().getString(R.string.noti_1), offSet); 
				makeNotificationTimer(hours[3], getResources().getString(R.string.noti_4), offSet); 
				// Cancels 213 and 215, leaving 210 and 220 active. Extras do not take part in
				// PendingIntent matching, so the "id" put here does not affect which alarm is
				// found.
				for (int i = 1; i < hours.length-1; i++) {
					// remove the other notification and their offSet
					int id 	= offSet + hours[i];
					intent.putExtra("id", offSet);
					PendingIntent pendingIntent = PendingIntent.getBroadcast(
							mContext, 
							id, 
							intent, 
							PendingIntent.FLAG_IMMUTABLE
							);			
					alarm.cancel(pendingIntent);
				}
				break;
			case 3: // if its value is 3	

				editor.putInt("np", 3);
				editor.commit();
				
				// Method to make notification
				makeNotificationTimer(hours[0], getResources().getString(R.string.noti_1), offSet); 
				makeNotificationTimer(hours[2], getResources().getString(R.string.noti_3), offSet); 
				makeNotificationTimer(hours[3], getResources().getString(R.string.noti_4), offSet); 
				// Value 3 drops only the 13:00 slot (request code 213).
				int id 	= offSet + hours[1];
				intent.putExtra("id", offSet);
				PendingIntent pendingIntent = PendingIntent.getBroadcast(
						mContext, 
						id, 
						intent, 
						PendingIntent.FLAG_IMMUTABLE
						);			
				alarm.cancel(pendingIntent);
				break;

			case 4: // if its value is 4
				editor.putInt("np", 4);
				editor.commit();
				// Method to make notification with offSet as id
				makeNotificationTimer(hours[0], getResources().getString(R.string.noti_1), offSet); 
				makeNotificationTimer(hours[1], getResources().getString(R.string.noti_2), offSet); 
				makeNotificationTimer(hours[2], getResources().getString(R.string.noti_3), offSet); 
				makeNotificationTimer(hours[3], getResources().getString(R.string.noti_4), offSet); 
				break;

				
			default:
				break;
			}
			
		}
	};
    np.setOnValueChangedListener(npListener);
    // Nothing saved yet: schedule the shown default of 4 as if the user had picked it.
    if (!sPrefs.contains("np")) npListener.onValueChange(np, 4, 4);
      
   //change the fonts of this Activity
    changeFont();

}


/**
 * Both checkboxes share this listener and are told apart by view id. Each branch only puts its
 * key, and the single commit after the switch persists it.
 */
@Override
public void onCheckedChanged(CompoundButton checkBoxBtn, boolean state) {
	String [] strArr = null;

	switch (checkBoxBtn.getId()) {
	case R.id.checkBox1: // If morning Checkbox Listener
		// put value of state to sapeproved file
		editor.putBoolean("cb1", state);
		mySys.makeVarbiration();
		if(state == true)// if the alarm opened 
		{
			// Method to make notification on notification bar
			makeNotificationTimer(MORNING_HOUR, getResources().getString(R.string.noti_morning), 100);// this method will start the notification @7AM
			makeNotificationTimer(NIGHT_HOUR, getResources().getString(R.string.noti_night), 100);// this method will start the night notification @5PM
		}
		else // remove the old Alarm if alarm killed
		{
			// remove the old notification if be exist
			this.cancelOldNotification(100);
			Toast.makeText( mContext ,getResources().getString(R.string.deAcvtive_morning), Toast.LENGTH_LONG).show();
		}
		break;
		
	case R.id.checkBox2: // Every hour CheckBox Listener
		// save the state
		editor.putBoolean("cb2", state);
		
		mySys.makeVarbiration();
		if(state == true) // if alarm successed
		{
			
			// The array must hold at least nine entries, because indices 0 to 8 are read below.
			strArr = getResources().getStringArray(R.array.notification_str_arr);
			
			// schedule the daily notifications, id = 10000 + hour
			this.makeNotificationTimer(7, strArr[0],10000);
			
			this.makeNotificationTimer(8, strArr[1],10000);
			
			this.makeNotificationTimer(9, strArr[2],10000);
			
			this.makeNotificationTimer(11, strArr[3],10000);
			
			this.makeNotificationTimer(12, strArr[4],10000);
			
			this.makeNotificationTimer(14, strArr[5],10000);
			
			this.makeNotificationTimer(16, strArr[6],10000);
			
			this.makeNotificationTimer(18, strArr[7],10000);
			
			this.makeNotificationTimer(19, strArr[8],10000);

		}
		else // if the value is false
		{	
			// remove the old notification if be exist
			this.cancelOldNotification(10000);
			
			Toast.makeText(mContext, getResources().getString(R.string.deactivate_everyHNotif),	Toast.LENGTH_LONG).show();
			
			
		}
		break;

	default:
		break;
	}
	
	// Commits whichever key the switch put. An unknown id commits nothing new.
	editor.commit();
	
}


/**
 *  Method to make notification on notification bar
 * @param hour
 * @param message
 * @param offSet
 */
public void makeNotificationTimer(int hour, String message, int offSet) {

	// One value serves as both the request code and the "id" extra, e.g. 10000 + 14 = 10014. Bases
	// 100, 200 and 10000 keep the groups apart because hours stay below 24.
	int id 	= offSet + hour;
	
	// Initiate the calendar
	Calendar calendar = new GregorianCalendar();

	// If the hour has already started today, the first trigger moves to tomorrow. At 14:30, hour
	// 14 fires tomorrow at 14:00 and hour 15 fires today at 15:00.
	calendar.setTimeInMillis(System.currentTimeMillis());

	// if this time is over, then set it for tomorrow ...
	if(hour <=  calendar.get(Calendar.HOUR_OF_DAY))
		calendar.add(Calendar.DAY_OF_YEAR, 1);

	// set time into calender
	calendar.set(Calendar.HOUR_OF_DAY, hour);			
	calendar.set(Calendar.MINUTE, 0);			
	calendar.set(Calendar.SECOND, 0);		


	//Initiate intent
	Intent intent = new Intent(mContext, MyAlarmReceiver.class);
	// The action and component must match the ones used when cancelling, or AlarmManager will not
	// find the alarm.
	intent.setAction("MyPackage.MyAlarmReceiver");

	//put the text for notification and its id
	intent.putExtra("message", message);
	// The receiver reads "message" and "id". Alarms are told apart only by request code, action
	// and component, not by these extras, so FLAG_UPDATE_CURRENT puts these into a PendingIntent
	// that already exists for the code (e.g. one made by a cancel).
	intent.putExtra("id"	, id); 

	//make pending intent with the intent we build
	PendingIntent 	pendingIntent = PendingIntent.getBroadcast(
			mContext, 
			id, 
			intent, 
			PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
			);		

	//start repeating alarm from calender and with specific interval
	alarm.setRepeating	(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);		

	Log.v("Alarm", hour + " : 00" + "   " + message);
	Log.v("Alarm", "made the alarm at : " + calendar.getTime().toString());	

}



/**
 * Method to cancel the old notification
 * @param checkBoxId
 */
public void cancelOldNotification(int checkBoxId)
{
	Intent intent = new Intent(mContext, MyAlarmReceiver.class);

	intent.setAction("MyPackage.MyAlarmReceiver");

	PendingIntent pendingIntent;
	
	// Only 100 and 10000 are recognised; any other value cancels nothing. The codes built here
	// must mirror the hours passed to makeNotificationTimer for that base.
	if(checkBoxId == 100) // if this is our morningCheckBox
	{
		intent.putExtra("id", checkBoxId); // put id of checkBox

		pendingIntent = PendingIntent.getBroadcast(
				mContext, 
				checkBoxId + MORNING_HOUR, // the morning hour is offset
				intent, 
				PendingIntent.FLAG_IMMUTABLE
				);

		alarm.cancel(pendingIntent);
		
		intent.putExtra("id", checkBoxId); 

		pendingIntent = PendingIntent.getBroadcast(
				mContext, 
				checkBoxId +NIGHT_HOUR, // the night hour is offset
				intent, 
				PendingIntent.FLAG_IMMUTABLE
				);

		alarm.cancel(pendingIntent);

	}
	
	// Cancels request codes 10007 through 10019 for the nine hours scheduled under base 10000.
	if(checkBoxId == 10000) // if this is our everyHourCheckBox
	{
		// the first notification is at 7:00 AM
		pendingIntent = PendingIntent.getBroadcast(mContext, 
		checkBoxId + 7, intent, PendingIntent.FLAG_IMMUTABLE);
		alarm.cancel(pendingIntent);
	
		// the second notification is at 8:00 AM
		pendingIntent = PendingIntent.getBroadcast(mContext, 
		checkBoxId + 8, intent, PendingIntent.FLAG_IMMUTABLE);
		alarm.cancel(pendingIntent);
	
		//the third notification is at 9:00 AM
		pendingIntent = PendingIntent.getBroadcast(mContext, 
		checkBoxId + 9, intent, PendingIntent.FLAG_IMMUTABLE);
		alarm.cancel(pendingIntent);
		
		//the fourth notification is at 11:00 AM
		pendingIntent = PendingIntent.getBroadcast(mContext, 
		checkBoxId + 11, intent, PendingIntent.FLAG_IMMUTABLE);
		alarm.cancel(pendingIntent);
		
		// fifth is at 12:00 PM
		pendingIntent = PendingIntent.getBroadcast(mContext, 
		checkBoxId + 12, intent, PendingIntent.FLAG_IMMUTABLE);
		alarm.cancel(pendingIntent);
		
		//sixth is at 14:00  PM
		pendingIntent = PendingIntent.getBroadcast(mContext, 
		checkBoxId + 14, intent, PendingIntent.FLAG_IMMUTABLE);
		alarm.cancel(pendingIntent);
		
		// seventh is at 16:00 PM
		pendingIntent = PendingIntent.getBroadcast(mContext, 
		checkBoxId + 16, intent, PendingIntent.FLAG_IMMUTABLE);
		alarm.cancel(pendingIntent);
		
		// eighth is at 18:00 PM
		pendingIntent = PendingIntent.getBroadcast(mContext, 
		checkBoxId + 18, intent, PendingIntent.FLAG_IMMUTABLE);
		alarm.cancel(pendingIntent);
		
		// ninth is at 19:00 PM
		pendingIntent = PendingIntent.getBroadcast(mContext, 
		checkBoxId + 19, intent, PendingIntent.FLAG_IMMUTABLE);
		alarm.cancel(pendingIntent);

		
	}
	
}

}
