/*
 * Feedback form that sends the typed text by email through whichever mail app the user picks. The
 * click handler buzzes through Sys, builds an ACTION_SEND intent with a fixed recipient, a subject
 * from resources and a body of the typed text plus the app version string, and starts it. The
 * screen closes once a mail app is launched and stays open with a toast when none is installed.
 */
package com.ixveria.estghfar;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.ixveria.estghfar.helper.Sys;

public class Send_2UsActivity extends Activity {

    EditText text;
    Button send;
    Sys mySys;

    TextView titleTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendus);

        mySys= new Sys(this);
        text= (EditText) findViewById(R.id.Send_us_Text);
        send = (Button) findViewById(R.id.send_us_Btn);
        titleTxt = findViewById(R.id.sendtous_title);
        Typeface font_ch_style = Typeface.createFromAsset(getAssets(), "fonts/arabic_titles.ttf");

        titleTxt.setTypeface(font_ch_style);
        send.setTypeface(font_ch_style);


        send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String appName = getResources().getString(R.string.App_Verosin);
                String message = text + "\n" + appName ;
                String subject = getResources().getString(R.string.send_email_title);

                mySys.makeVarbiration();

                String[] TO = {"feedback@mail.example"};

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                // The message/rfc822 type restricts the chooser to apps that handle email
                // messages.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                // Body is the typed text, a blank line, then the App_Verosin string, e.g. "Salam"
                // becomes "Salam\n\n" followed by that string.
                emailIntent.putExtra(Intent.EXTRA_TEXT,text.getText().toString()+"\n\n"+appName);

                try {
                    startActivity(emailIntent);

                    // Closing only after startActivity succeeds keeps the typed text on screen
                    // when no mail app is found.
                    finish();

                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Send_2UsActivity.this,
                            "There is no email client installed.",
                            Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Starts a new MainActivity and leaves this screen on the back stack.
     */
    public void PageBack(View view)
    {
        Intent MainPage=new Intent(Send_2UsActivity.this,MainActivity.class);
        startActivity(MainPage);
        mySys.makeVarbiration();
    }
}
