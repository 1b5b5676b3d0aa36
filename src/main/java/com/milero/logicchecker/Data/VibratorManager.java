/*
 * Wraps the system vibrator so that screens can give a 25 ms buzz as button feedback.
 */
package com.milero.logicchecker.Data;

import android.content.Context;
import android.os.Vibrator;

public class VibratorManager {

	private Vibrator vibrator;
	
	public VibratorManager(Context context) {
		this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	public void vibrate() {
		// The service lookup can return null, and then vibrate does nothing.
		if (vibrator != null) {
			vibrator.vibrate(25);
		}
	}
}
