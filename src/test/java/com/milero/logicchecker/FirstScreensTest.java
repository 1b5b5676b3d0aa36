/*
 * Robolectric tests that walk the first screens as a user would: each screen is built from the
 * intent the previous one actually started, so the language and test extras are checked where they
 * cross. The static helpers here (started, text, splash, home, lastHit) are shared by the other
 * test classes. Analytics are checked through lastHit, which reads the log lines the EasyTracker
 * stub writes, so each assertion sees only the latest hit.
 */
package com.milero.logicchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Jobs 1-4, 12 and 13: splash, home and the worked example, each built from the intent that the screen before it started. */
@RunWith(RobolectricTestRunner.class)
public class FirstScreensTest {

	/**
	 * Extra keys the screens pass along: the language code and the test index.
	 */
	static final String LANGUAGE = "com.milero.logicchecker.Language";
	static final String TEST_ID = "com.milero.logicchecker.TestId";

	static Intent started(Activity activity, Class<?> expected) {
		// Each call takes the next queued started intent, so two calls check two starts in order;
		// with none started the intent is null and getComponent throws.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static String text(View root, int id) {
		// Throws ClassCastException if the id is not a TextView and NullPointerException if the
		// view is absent.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String lastHit() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(EasyTracker.TAG);
		// Fails with IndexOutOfBoundsException when nothing has been logged under the tag yet.
		return logs.get(logs.size() - 1).msg;
	}

	/** Starts the app as the launcher does, from the package's launch intent. */
	static Activity splash() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Checks that the manifest's launcher entry points at the splash screen before building
		// it.
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
	}

	static Activity home(int languageButton) {
		Activity splash = splash();
		splash.findViewById(languageButton).performClick();
		return Robolectric.buildActivity(HomeActivity.class, started(splash, HomeActivity.class)).setup().get();
	}

	@Test
	public void launchShowsTheFourLanguageButtons() {
		Activity splash = splash();
		for (int id : new int[] { R.id.btnRu, R.id.btnEn, R.id.btnEs, R.id.btnUa })
			assertNotNull(splash.findViewById(id));
	}

	@Test
	public void eachLanguageButtonOpensHomeInItsLanguageAndSendsItsEvent() {
		// The Ukrainian button sends the code uk; the hit's value is the button's 1-based place,
		// so en sends 2.
		String[] codes = { "ru", "en", "es", "uk" };
		int[] buttons = { R.id.btnRu, R.id.btnEn, R.id.btnEs, R.id.btnUa };
		for (int i = 0; i < codes.length; i++) {
			Activity splash = splash();
			splash.findViewById(buttons[i]).performClick();
			assertTrue(splash.isFinishing());
			// The expected text leans on the stub's field order (category, action, label, value)
			// and on the map's toString.
			assertEquals("send {category=ui_event, action=selection, label=language, value=" + (i + 1) + "}", lastHit());
			Intent intent = started(splash, HomeActivity.class);
			assertEquals(codes[i], intent.getStringExtra(LANGUAGE));
			Activity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
			// Compared with the resource as home itself resolves it, so the check holds in any of
			// the four languages.
			assertEquals(home.getString(R.string.title), text(home, R.id.lblTitle));
		}
	}

	@Test
	public void homeStartOpensTestZeroInTheSameLanguage() {
		Activity home = home(R.id.btnEs);
		home.findViewById(R.id.btnStart).performClick();
		Intent intent = started(home, MainActivity.class);
		assertEquals("es", intent.getStringExtra(LANGUAGE));
		assertEquals(0, intent.getIntExtra(TEST_ID, -1));
		assertTrue(home.isFinishing());
	}

	@Test
	public void exampleShowsTheSecondAnswerRightAndStartsTheTest() {
		Activity home = home(R.id.btnEn);
		home.findViewById(R.id.linkExample).performClick();
		assertEquals("send {category=ui_action, action=button_press, label=button_example}", lastHit());
		Activity example = Robolectric.buildActivity(ExampleActivity.class, started(home, ExampleActivity.class)).setup().get();
		assertEquals(example.getString(R.string.exampleQuestion), text(example, R.id.lblQuestion));
		RadioGroup answers = (RadioGroup) example.findViewById(R.id.rgAnswers);
		int[] texts = { R.string.exampleOption1, R.string.exampleOption2, R.string.exampleOption3 };
		for (int i = 0; i < 3; i++) {
			// Buttons are found by ids 0 to 2, their indexes, and only index 1, the right one, is
			// checked and green.
			RadioButton rb = (RadioButton) answers.findViewById(i);
			assertEquals(example.getString(texts[i]), rb.getText().toString());
			assertEquals(i == 1, rb.isChecked());
			assertEquals(example.getColor(i == 1 ? R.color.green : R.color.red), rb.getCurrentTextColor());
		}
		example.findViewById(R.id.btnStart).performClick();
		Intent intent = started(example, MainActivity.class);
		assertEquals("en", intent.getStringExtra(LANGUAGE));
		assertEquals(0, intent.getIntExtra(TEST_ID, -1));
	}

	@Test
	public void aTapVibratesFor25Milliseconds() {
		Activity splash = splash();
		splash.findViewById(R.id.btnEn).performClick();
		Vibrator vibrator = (Vibrator) splash.getSystemService(Context.VIBRATOR_SERVICE);
		// Reads the duration of the shadow vibrator's last vibrate call.
		assertEquals(25, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void screensReportTheirStartsAndStops() {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
				new Intent().putExtra(LANGUAGE, "en")).setup();
		assertEquals("activityStart " + HomeActivity.class.getName(), lastHit());
		// Stop is reached through pause, as in the Android lifecycle.
		home.pause().stop();
		assertEquals("activityStop " + HomeActivity.class.getName(), lastHit());
	}
}
