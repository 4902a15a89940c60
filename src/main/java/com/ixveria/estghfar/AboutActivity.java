/*
 * Shows the app's about screen locked to portrait and offers click handlers that either open
 * another screen of the app or pass a link from string resources to whichever installed app can
 * view it. Each handler takes the clicked View, the signature Android needs for handlers named in
 * a layout's onClick attribute.
 */
package com.ixveria.estghfar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class AboutActivity extends Activity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// set view
		setContentView(R.layout.activity_about);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	
		
		 
	}


	public void about_aboutAppClick(View v){
		// open new activity to show about application
		Intent i = new Intent(this,
				FreeTextActivity.class);
		// The key and value must match what FreeTextActivity reads to choose which text to
		// display.
		i.putExtra("Form_Free_Text", "about_app");
		startActivity(i);
		
	}
	
	public void about_send2us_Click(View v){
		Intent i = new Intent(this,Send_2UsActivity.class);
		startActivity(i);
	}

	public void about_page_Click(View v){
		
		// The link is kept in a string resource, so the target can change without code changes;
		// ACTION_VIEW lets the system pick a viewer, and startActivity throws
		// ActivityNotFoundException if none can handle the link.
		Uri uri = Uri.parse(getResources().getString(R.string.face_page_link));
		startActivity( new Intent( Intent.ACTION_VIEW, uri ) );
	}


	public void about_group_Click(View v){
		
		Uri uri = Uri.parse(getResources().getString(R.string.face_group_link));
		startActivity( new Intent( Intent.ACTION_VIEW, uri ) );
	}



	public void about_instigram_Click(View v){
		
		Uri uri = Uri.parse(getResources().getString(R.string.face_insigram_link));
		startActivity( new Intent( Intent.ACTION_VIEW, uri ) );
	}
	


}
