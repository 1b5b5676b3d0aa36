/*
 * Start screen that sets the app locale from the LANGUAGE extra and offers two routes: start goes
 * straight to MainActivity, while example_click logs a button event to Google Analytics and opens
 * ExampleActivity. Both handlers vibrate, forward the language with test id 0, and finish this
 * screen so it is not left on the back stack.
 */
package com.milero.logicchecker;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.milero.logicchecker.Data.VibratorManager;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.Locale;

public class HomeActivity extends Activity {

	public final String LANGUAGE = "com.milero.logicchecker.Language";
	public final String TEST_ID = "com.milero.logicchecker.TestId";
	
	private String languageToLoad;
	
	private VibratorManager vibrator;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Runs before setContentView so the inflated title and menu use the requested language; a
        // missing LANGUAGE extra makes the Locale constructor throw.
        setLocalization();
        
        setContentView(R.layout.activity_home);
  		
        // Set custom fonts
        setLayoutFont();
        
        vibrator = new VibratorManager(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_home, menu);
		return true;
	}
	
	private void setLayoutFont(){
    	Typeface tf = GetTypeFace();
    	
    	TextView lblTitle = (TextView)findViewById(R.id.lblTitle);
    	lblTitle.setTypeface(tf);
    }
	
	private Typeface GetTypeFace(){
		return Typeface.createFromAsset(getBaseContext().getAssets(), "Roboto-Bold.ttf");
	}
	
	public void start(View view){
		vibrator.vibrate();
		
		// Start test
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(LANGUAGE, languageToLoad);
        intent.putExtra(TEST_ID, 0);
        // The test id is fixed at 0; MainActivity reads it back with default 0 and hands it on to
        // ResultActivity.
        startActivity(intent);
        
        finish();
	}
	
    public void example_click(View view) {
    	vibrator.vibrate();
    	
    	// Sent before the next screen starts, through the same EasyTracker instance that onStart
    	// and onStop use.
    	sendGAButtonExampleClick();
		
    	 // Start example
        Intent intent = new Intent(this, ExampleActivity.class);
        intent.putExtra(LANGUAGE, languageToLoad);
        intent.putExtra(TEST_ID, 0);
        startActivity(intent);
        
        finish();
    }
    
    /**
     * Event with category ui_action, action button_press, label button_example and no numeric
     * value.
     */
    private void sendGAButtonExampleClick(){
    	 EasyTracker easyTracker = EasyTracker.getInstance(this);

    	 // Send an event for the example button click.
		 // MapBuilder.createEvent().build() returns a Map of event fields and values
		 // that are set and sent with the hit.
		 easyTracker.send(MapBuilder.createEvent("ui_action", "button_press", "button_example", null).build());
    }
	
	private void setLocalization(){
        // Load localization
        languageToLoad = getIntent().getStringExtra(LANGUAGE);
    	Locale locale = new Locale(languageToLoad); 
    	Locale.setDefault(locale);
    	Configuration config = new Configuration();
    	config.locale = locale;
    	getBaseContext().getResources().updateConfiguration(config, 
    	getBaseContext().getResources().getDisplayMetrics());
	}
	
	@Override
	public void onStart() {
		super.onStart();
	    // activityStart here and activityStop in onStop bracket the visible period EasyTracker
	    // reports for this screen.
	    EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
}
