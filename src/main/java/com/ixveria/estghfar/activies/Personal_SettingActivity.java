package com.ixveria.estghfar.activies;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixveria.estghfar.R;

/**
 * Menu that opens PersonalActivity in add mode ("add" hides the browsing buttons) or with no extra
 * (list-browsing mode). It also opens AzkarActivity with "type" 2, the same value
 * PersonalActivity.Show_All sends.
 */
public class Personal_SettingActivity extends BaseActivity  
{

	Button addButton, showAllButton, settingButton;
	TextView titleTxt;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_main);
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //no landscape
	    // Must follow setContentView, because initViews looks up views from the layout.
	    initViews();
	}


	/**
	 * Initialize
	 */
	private void initViews()
	{
		addButton = (Button) this.findViewById(R.id.personal_setting_add);
		showAllButton= (Button) this.findViewById(R.id.personal_setting_showAll);
		settingButton= (Button) this.findViewById(R.id.personal_setting_setting);
		titleTxt= (TextView) this.findViewById(R.id.personal_title);
		// Runs after the lookups above, since changeFont sets the typeface on those fields.
		changeFont();
	}
	private void changeFont()
	{
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/montserrat_medium.otf"); 
		addButton.setTypeface(tf);
		showAllButton.setTypeface(tf);
		settingButton.setTypeface(tf);
		titleTxt.setTypeface(tf);
	}

 
    /**
     * Listener to the ADD Button
     * @param view
     */
	public void personal_add1(View view) {
			
		// Create Intent to Personal activity
			Intent personal_intent = new Intent(this, PersonalActivity.class);
		
			// Pass to activity to add zeker
			personal_intent.putExtra("Personal_setting", "add");
			
			//Start activity
			startActivity(personal_intent);
	}
	/**
	 * Listener to the Setting Button
	 * @param view
	 */
	public void personal_setting1(View view) {	
		// Create Intent to Personal activity
			Intent personal_intent = new Intent(this, PersonalActivity.class);
					
			//Start activity
			startActivity(personal_intent);
			
	}
	
	/**
	 * Listener to show all Azkar that a user make his
	 * @param view
	 */
	public void personal_showall(View view) {	
		
		// Create Intent to Azkar activity
		Intent show_total_intent = new Intent(this, AzkarActivity.class );
		
		//Open it with type = 2
		show_total_intent.putExtra("type", 2);
		//Start activity
		startActivity(show_total_intent);
		
	}

	

	/**
	 * Adds nothing beyond the superclass.
	 */
	@Override
	public void onStop() 
	{
		super.onStop();
	}
	
	/**
	 * Method to Exit the Activity 
	 */
	public void PageBack(View view) {
		
		finish();
		
	}
	
	
}
