/*
 * Opening screen of the IQ test. It offers a start button and an underlined skip link, each wired
 * to its own click listener.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rallalix.puzzlemianshiti.R;

public class IntellectualTestEntrance extends InterAdActivity {
	private TextView notTestText;
	private TextView welcomeText;
	private Button startButton;
	private TextView instructionText;
	private static final String TAG = "test Intellectual WelcomeActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    Log.i ("on createtest Intellectual WelcomeActivity","test intellectual welcome");

		setContentView(R.layout.intellectual_test_entrance);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/mini.ttf");
	
		instructionText = (TextView) findViewById(R.id.instructiontext_first);
	
		notTestText = (TextView) findViewById(R.id.nottest_text);
	
		welcomeText=(TextView) findViewById(R.id.testIntellwelcome);
	
		startButton=(Button)findViewById(R.id.starttestIntebutton);
		
		
		// Adds the underline flag while keeping the paint's other flags, so the skip text looks
		// like a link.
		notTestText.getPaint().setFlags(notTestText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); 

		this.findViewById(R.id.starttestIntebutton).setOnClickListener(startListener);
		this.findViewById(R.id.nottest_text).setOnClickListener(skipListener);


		}

	@Override
	protected void onPostCreate (Bundle savedInstanceState ){
		super.onPostCreate(savedInstanceState);
	}
		/**
		 * These field initializers run while the activity is constructed, before onCreate, so both
		 * listeners already exist when onCreate attaches them.
		 */
		View.OnClickListener startListener=new StartTestListener (this);
		View.OnClickListener skipListener=new OpenSelectListener (this);
	
}
