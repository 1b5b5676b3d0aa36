/*
 * Language picker. Each button logs an analytics event with a numeric language id, gives a short
 * vibration, opens the home screen with the language code as an extra, and closes itself.
 */
package com.milero.logicchecker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.milero.logicchecker.Data.VibratorManager;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class SplashActivity extends Activity {
	/**
	 * A locale language code is stored under this key. The same key string is read by
	 * RevelationActivity.
	 */
	public final String LANGUAGE = "com.milero.logicchecker.Language";
	private VibratorManager vibrator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		vibrator = new VibratorManager(this);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_splash, menu);
		return true;
	}
	
	/** Выбор русского языка */
	public void btnRu(View view) {
		sendGAonLanguageSelect(1);
        GoHome("ru");
	}
	
	/** Выбор английского языка */
	public void btnEn(View view) {
		sendGAonLanguageSelect(2);
        GoHome("en");
	}
	
	/** Выбор испанского языка */
	public void btnEs(View view) {
		sendGAonLanguageSelect(3);
        GoHome("es");
	}
	
	/** Выбор украинского языка */
	public void btnUa(View view) {
		sendGAonLanguageSelect(4);
        // Ukrainian uses the ISO language code "uk".
        GoHome("uk");
	}
	
	private void GoHome(String language) {
		vibrator.vibrate();
		Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra(LANGUAGE, language);
		startActivity(intent);
		// finish removes the splash screen, so Back from the home screen does not return to it.
		finish();
	}

	/** Регистрация события через GA */
	private void sendGAonLanguageSelect(long langId){
    	EasyTracker easyTracker = EasyTracker.getInstance(this);
    	// Event category ui_event, action selection, label language, with a value of 1 to 4 naming
    	// the button pressed.
    	easyTracker.send(MapBuilder.createEvent("ui_event",     			// Event category
				            						"selection",   		// Event action
				            						"language",  		// Event label
				            						langId).build()		// Event value
    	);								       
    }
}
