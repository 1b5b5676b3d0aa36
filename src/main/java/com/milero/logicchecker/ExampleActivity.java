/*
 * Shows a fixed sample question with three localized options, the second pre-selected and colored
 * green and the other two red, before the real test begins. onCreate applies the locale from the
 * LANGUAGE extra before inflating the layout so every resource resolves in that language, then
 * builds the option list in code. The start handler vibrates, launches MainActivity with the same
 * language and test id 0, and closes this screen. onStart and onStop report the screen's visible
 * period to Google Analytics through EasyTracker.
 */
package com.milero.logicchecker;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.milero.logicchecker.Data.VibratorManager;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.Locale;

public class ExampleActivity extends Activity {

	/**
	 * Intent extra keys; the same strings are declared in HomeActivity and MainActivity, so a
	 * value put under one of them there is read here and vice versa.
	 */
	public final String LANGUAGE = "com.milero.logicchecker.Language";
	public final String TEST_ID = "com.milero.logicchecker.TestId";
	
	private String languageToLoad;
	
	private VibratorManager vibrator;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must run before setContentView, since the layout and every later getString read
        // resources through the configuration this updates.
        setLocalization();
        
        setContentView(R.layout.activity_example);
        
        // Set custom fonts
        setLayoutFont();
        
        vibrator = new VibratorManager(this);
        
        TextView lblQuestion = (TextView)findViewById(R.id.lblQuestion);
        lblQuestion.setText(R.string.exampleQuestion);
        
        loadAnswers();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.example, menu);
		return true;
	}
	
	public void start(View view){
		vibrator.vibrate();
		
    	 // Start test
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(LANGUAGE, languageToLoad);
        intent.putExtra(TEST_ID, 0);
        startActivity(intent);
        
        finish();
	}
	
	private void setLocalization(){
        // Load localization
        languageToLoad = getIntent().getStringExtra(LANGUAGE);
    	// The LANGUAGE extra must be present, because the Locale constructor throws
    	// NullPointerException on null; the same string is forwarded by start.
    	Locale locale = new Locale(languageToLoad); 
    	Locale.setDefault(locale);
    	Configuration config = new Configuration();
    	config.locale = locale;
    	getBaseContext().getResources().updateConfiguration(config, 
    	getBaseContext().getResources().getDisplayMetrics());
	}
	
	private void loadAnswers(){
		RadioGroup rgAnswers = (RadioGroup)findViewById(R.id.rgAnswers);
        rgAnswers.removeAllViews();
        rgAnswers.setOrientation(RadioGroup.VERTICAL);
        
        // Adds five children per option: the radio button, a top spacer of radioindent pixels, a
        // 1-pixel dark gray line, a 1-pixel black line and a bottom spacer, so three options give
        // fifteen children.
        for(int iter = 0; iter < 3; iter++){
        	RadioButton rb = getRadioButton(iter);
            rgAnswers.addView(rb);
            // Index 1, the second option, starts checked; no change listener is attached on this
            // screen, so the selection only affects what is displayed.
            if(iter == 1)
            	rb.setChecked(true);
            
        	// Add down lines
        	int radioIndent = Integer.parseInt(getResources().getString(R.string.radioindent));
        	
        	// Top free space
        	View vTop = new View(this);
        	vTop.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, radioIndent));
        	rgAnswers.addView(vTop);
            
        	//Gray line
        	View vLineGray = new View(this);
        	vLineGray.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, 1));
        	vLineGray.setBackgroundColor(getResources().getColor(R.color.darkgray));
        	rgAnswers.addView(vLineGray);
        	
        	// Black line
        	View vLineBlack = new View(this);
        	vLineBlack.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, 1));
        	vLineBlack.setBackgroundColor(getResources().getColor(R.color.black));
        	rgAnswers.addView(vLineBlack);
        	
        	// Bottom free space
        	View vBottom = new View(this);
        	vBottom.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, radioIndent));
        	rgAnswers.addView(vBottom);
        }
	}
	
	private RadioButton getRadioButton(int answerId){
		RadioButton rb = new RadioButton(this);
		// Ids 0 to 2 follow the loop index, and the same value picks the text and color below.
		rb.setId(answerId);
		rb.setTypeface(GetTypeFace());
        
		String text;
		if(answerId == 0)
			text = getResources().getString(R.string.exampleOption1);
		else if(answerId == 1)
			text = getResources().getString(R.string.exampleOption2);
		else
			text = getResources().getString(R.string.exampleOption3);
		
		rb.setText(text);
		
			// radiosize is a string resource parsed as a float and applied in raw pixels rather
			// than scaled units; a non-numeric value throws NumberFormatException.
			float textSize = Float.parseFloat(getResources().getString(R.string.radiosize));
        rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        
        int colorId;
        if (answerId == 1)
        	colorId = R.color.green;
        else
        	colorId = R.color.red;
        
        rb.setTextColor(getResources().getColor(colorId));
        
        return rb;
	}
	
	private Typeface GetTypeFace(){
		return Typeface.createFromAsset(getBaseContext().getAssets(), "Roboto-Bold.ttf");
	}
	
	private void setLayoutFont(){
    	Typeface tf = GetTypeFace();
    	
    	TextView lblQuestion = (TextView)findViewById(R.id.lblQuestion);
    	lblQuestion.setTypeface(tf);
    }
	
	@Override
	public void onStart() {
		super.onStart();
	    EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
}
