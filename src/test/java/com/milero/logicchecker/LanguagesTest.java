/*
 * Checks that the language picked on the splash screen carries through home into the test in
 * Russian, and as far as home in Ukrainian.
 */
package com.milero.logicchecker;

import static com.milero.logicchecker.FirstScreensTest.home;
import static com.milero.logicchecker.FirstScreensTest.started;
import static com.milero.logicchecker.FirstScreensTest.text;
import static com.milero.logicchecker.TestAndScoreTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2 in every language: the splash screen's pick carries on to home and the test. */
@RunWith(RobolectricTestRunner.class)
public class LanguagesTest {

	@Test
	public void thePickedLanguageReachesHomeAndTheTest() {
		Activity home = home(R.id.btnRu);
		assertEquals("Насколько вы логичны?", text(home, R.id.lblTitle));
		home.findViewById(R.id.btnStart).performClick();
		Activity test = Robolectric.buildActivity(MainActivity.class, started(home, MainActivity.class)).setup().get();
		assertEquals("Вопрос 1 из 12", text(test, R.id.lblQuestionNumber));
		// The question text must hold at least one Cyrillic letter and no Latin letter at all.
		assertTrue(shown(test).Description.matches("[^A-Za-z]*[А-Яа-яё][^A-Za-z]*"));

		// Ukrainian is checked only as far as the home title.
		assertEquals("Наскільки ви логічні?", text(home(R.id.btnUa), R.id.lblTitle));
	}
}
