/*
 * Robolectric tests for the test, result and revelation screens, mostly built straight from
 * hand-made intents rather than by walking from the splash screen. Expected texts and answers come
 * from the same raw resources the app reads, through Repository, and shown matches the displayed
 * question back to its entry there by its text. answeredRightExceptOn drives a full 12-question
 * run, and result builds the score screen from fixed extras with one fixed order of question Ids.
 */
package com.milero.logicchecker;

import static com.milero.logicchecker.FirstScreensTest.LANGUAGE;
import static com.milero.logicchecker.FirstScreensTest.TEST_ID;
import static com.milero.logicchecker.FirstScreensTest.started;
import static com.milero.logicchecker.FirstScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.milero.logicchecker.Data.Question;
import com.milero.logicchecker.Data.Repository;
import com.milero.logicchecker.Data.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Jobs 5-11: the test, leaving it, a restart, the score, a question's right answer, trying again and rating. */
@RunWith(RobolectricTestRunner.class)
public class TestAndScoreTest {

	/**
	 * Extra keys the test screen hands to the result screen.
	 */
	static final String CORRECT = "com.milero.logicchecker.CorrectAnswers";
	static final String FAILED = "com.milero.logicchecker.FailedAnswers";
	static final String QUESTIONS = "com.milero.logicchecker.Questions";

	/**
	 * Opens test 0 directly, with no splash or home screen before it.
	 */
	static ActivityController<MainActivity> test(String language) {
		return Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra(LANGUAGE, language).putExtra(TEST_ID, 0)).setup();
	}

	/** The shown question, found by its text in the raw resource. */
	static Question shown(Activity activity) {
		List<Question> all = Repository.ReadTestQuestions(activity.getResources().openRawResource(R.raw.questions));
		// Matching is by exact text, so the first question with that description wins.
		for (Question q : all)
			if (q.Description.equals(text(activity, R.id.lblQuestion)))
				return q;
		throw new AssertionError("not in the raw resource: " + text(activity, R.id.lblQuestion));
	}

	static RadioButton answer(Activity activity, int index) {
		return (RadioButton) activity.findViewById(R.id.rgAnswers).findViewById(index);
	}

	/** Answers all 12, wrong on the given numbers, and gives the shown question Ids in order. */
	static String answeredRightExceptOn(Activity test, int... wrongNumbers) {
		StringBuilder ids = new StringBuilder();
		for (int number = 1; number <= 12; number++) {
			Question q = shown(test);
			// Ids are joined with a trailing ';', as in 3;1;4;, the same form the QUESTIONS extra
			// uses.
			ids.append(q.Id).append(';');
			boolean wrong = false;
			for (int n : wrongNumbers)
				wrong |= n == number;
			// The wrong pick is the next index, wrapping: AnswerId 2 of 3 answers gives 0, so it
			// differs from the right one whenever there are two or more answers.
			answer(test, wrong ? (q.AnswerId + 1) % q.Answers.size() : q.AnswerId).performClick();
			// No Next after the twelfth question, since the tests expect Next to be disabled
			// there.
			if (number < 12)
				test.findViewById(R.id.btnNext).performClick();
		}
		return ids.toString();
	}

	@Test
	public void testScreenShowsTheFirstQuestionAndGatesNext() {
		Activity test = test("en").get();
		assertEquals("Question 1 of 12", text(test, R.id.lblQuestionNumber));
		Question q = shown(test);
		RadioGroup group = (RadioGroup) test.findViewById(R.id.rgAnswers);
		for (int i = 0; i < q.Answers.size(); i++)
			assertEquals(q.Answers.get(i).Description, answer(test, i).getText().toString());
		// No radio button exists past the last answer's index.
		assertNull(group.findViewById(q.Answers.size()));
		assertFalse(test.findViewById(R.id.btnPrev).isEnabled());
		assertFalse(test.findViewById(R.id.btnNext).isEnabled());
		answer(test, 0).performClick();
		assertTrue(test.findViewById(R.id.btnNext).isEnabled());
		assertEquals(test.getColor(R.color.lightblue), answer(test, 0).getCurrentTextColor());
		assertEquals(View.GONE, test.findViewById(R.id.btnFinish).getVisibility());
	}

	@Test
	public void finishingOpensTheResultWithScoreFailuresAndQuestionIds() {
		Activity test = test("en").get();
		// Three wrong out of 12 leaves 9 right; the failures are reported by question number (2,
		// 5, 12), not by Id.
		String ids = answeredRightExceptOn(test, 2, 5, 12);
		assertEquals("Question 12 of 12", text(test, R.id.lblQuestionNumber));
		assertFalse(test.findViewById(R.id.btnNext).isEnabled());
		assertEquals(View.VISIBLE, test.findViewById(R.id.btnFinish).getVisibility());
		test.findViewById(R.id.btnFinish).performClick();
		Intent result = started(test, ResultActivity.class);
		assertEquals(9, result.getIntExtra(CORRECT, -1));
		assertEquals("2;5;12;", result.getStringExtra(FAILED));
		// The shown Ids in order must equal the extra, so whatever order the test used travels on
		// to the result.
		assertEquals(ids, result.getStringExtra(QUESTIONS));
		assertEquals("en", result.getStringExtra(LANGUAGE));
		assertTrue(test.isFinishing());
	}

	@Test
	public void backAsksBeforeLeavingTheTest() {
		Activity test = test("en").get();
		test.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(test.getString(R.string.exitQuestion), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs posted work so the dialog's click handling takes effect before isFinishing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(test.isFinishing());
		test.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(test.isFinishing());
	}

	@Test
	public void aRestartKeepsQuestionsOrderAnswersAndNumber() {
		ActivityController<MainActivity> controller = test("en");
		Activity test = controller.get();
		String[] texts = new String[4];
		for (int n = 0; n < 4; n++) {
			texts[n] = text(test, R.id.lblQuestion);
			// Answers alternate 0, 1, 0, 1, so each restored selection differs from its
			// neighbours'.
			answer(test, n % 2).performClick();
			test.findViewById(R.id.btnNext).performClick();
		}
		// After four Nexts the fifth question shows; Prev goes back to the fourth before the
		// recreate.
		test.findViewById(R.id.btnPrev).performClick();
		// recreate destroys and rebuilds the activity, so question order, answers and position
		// must survive through saved state.
		test = controller.recreate().get();
		assertEquals("Question 4 of 12", text(test, R.id.lblQuestionNumber));
		for (int n = 3; n >= 0; n--) {
			assertEquals(texts[n], text(test, R.id.lblQuestion));
			assertTrue(answer(test, n % 2).isChecked());
			test.findViewById(R.id.btnPrev).performClick();
		}
	}

	/**
	 * The Ids order sets which question each grid number means: number 1 is Id 3 and number 12 is
	 * Id 10.
	 */
	static ActivityController<ResultActivity> result(int correct, String failed) {
		return Robolectric.buildActivity(ResultActivity.class, new Intent().putExtra(LANGUAGE, "en")
				.putExtra(TEST_ID, 0).putExtra(CORRECT, correct).putExtra(FAILED, failed)
				.putExtra(QUESTIONS, "3;1;4;11;5;9;2;6;8;12;7;10;")).setup();
	}

	@Test
	public void resultShowsScoreVerdictGridAndRateIt() {
		int[] scores = { 12, 10, 7, 5, 3, 1, 0 };
		int[] verdicts = { 7, 1, 2, 3, 4, 5, 6 };
		List<Result> results = Repository.ReadResults(RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.results));
		for (int i = 0; i < scores.length; i++) {
			// 12 - score failed numbers spread over 1..12, the last one 12.
			StringBuilder failed = new StringBuilder();
			for (int n = 1; n <= 12 - scores[i]; n++)
				failed.append(n * 12 / (12 - scores[i])).append(';');
			Activity result = result(scores[i], failed.toString()).get();
			assertEquals("Result " + scores[i], text(result, R.id.lblResult));
			assertEquals(results.get(verdicts[i] - 1).Description, text(result, R.id.lblResultDescription));
			// Rate it shows only from 7 right up.
			assertEquals(scores[i] < 7 ? View.GONE : View.VISIBLE, result.findViewById(R.id.btnRateIt).getVisibility());
			TableLayout grid = (TableLayout) result.findViewById(R.id.gvResults);
			// A perfect score shows no grid; otherwise two rows of six cells cover the 12 numbers.
			assertEquals(scores[i] == 12 ? 0 : 2, grid.getChildCount());
			for (int row = 0; row < grid.getChildCount(); row++)
				for (int column = 0; column < 6; column++) {
					View cell = ((TableRow) grid.getChildAt(row)).getChildAt(column);
					int number = row * 6 + column + 1;
					assertEquals(String.valueOf(number), text(cell, R.id.lblQuestionResultNumber));
					// The pattern needs the number as a whole ';'-ended entry, so 2 does not match
					// inside 12;. Failed cells must use the red drawable and the others must not.
					assertEquals(failed.toString().matches("(.*;)?" + number + ";.*"),
							shadowOf(cell.findViewById(R.id.layoutGridItem).getBackground()).getCreatedFromResId() == R.drawable.rect_red);
				}
		}
	}

	@Test
	public void aGridCellRevealsThatQuestionsRightAnswerAndBackReturns() {
		Activity result = result(9, "2;5;12;").get();
		TableRow secondRow = (TableRow) ((TableLayout) result.findViewById(R.id.gvResults)).getChildAt(1);
		// Row 1, column 5 is number 6 + 5 + 1 = 12.
		secondRow.getChildAt(5).performClick();
		Intent intent = started(result, RevelationActivity.class);
		assertEquals(12, intent.getIntExtra("com.milero.logicchecker.QuestionId", 0));
		Activity revelation = Robolectric.buildActivity(RevelationActivity.class, intent).setup().get();
		// Number 12 is the twelfth entry of the fixed order, Id 10, which is list index 9.
		Question q = Repository.ReadTestQuestions(revelation.getResources().openRawResource(R.raw.questions)).get(9);
		assertEquals("12. " + q.Description, text(revelation, R.id.lblQuestion));
		for (int i = 0; i < q.Answers.size(); i++) {
			RadioButton rb = answer(revelation, i);
			assertEquals(q.Answers.get(i).Description, rb.getText().toString());
			assertEquals(i == q.AnswerId, rb.isChecked());
			assertEquals(revelation.getColor(i == q.AnswerId ? R.color.green : R.color.red), rb.getCurrentTextColor());
		}
		revelation.findViewById(R.id.btnBack).performClick();
		// Back starts the result screen again and it still shows 9, so the score extras ride
		// through the revelation screen.
		Activity back = Robolectric.buildActivity(ResultActivity.class, started(revelation, ResultActivity.class)).setup().get();
		assertEquals("Result 9", text(back, R.id.lblResult));
	}

	@Test
	public void tryAgainRestartsTheTestAndRateItOpensTheStorePage() {
		Activity result = result(8, "1;2;3;4;").get();
		result.findViewById(R.id.btnTryAgain).performClick();
		Intent again = started(result, MainActivity.class);
		assertEquals("en", again.getStringExtra(LANGUAGE));
		// Try again starts at question 1 in the same language.
		assertEquals("Question 1 of 12", text(Robolectric.buildActivity(MainActivity.class, again).setup().get(), R.id.lblQuestionNumber));

		result = result(8, "1;2;3;4;").get();
		result.findViewById(R.id.btnRateIt).performClick();
		Intent rate = shadowOf(result).getNextStartedActivity();
		// Rate it opens a view intent for this package's store page.
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.milero.logicchecker"), rate.getData());
	}

	@Test
	public void repositoryReadsQuestionsAndResults() {
		// The sample has an indented answer, trimmed to a, and two blank lines between blocks,
		// which still give only two questions.
		String questions = "1\nWhich?\n a\nb\n\n\n0\nNext?\nc\nd\ne\n";
		List<Question> list = Repository.ReadTestQuestions(new ByteArrayInputStream(questions.getBytes(StandardCharsets.UTF_8)));
		assertEquals(2, list.size());
		assertEquals(1, list.get(0).Id);
		assertEquals("Which?", list.get(0).Description);
		assertEquals(1, list.get(0).AnswerId);
		assertEquals("a", list.get(0).Answers.get(0).Description);
		assertEquals(1, list.get(0).Answers.get(1).Id);
		assertEquals(2, list.get(1).Id);
		assertEquals(3, list.get(1).Answers.size());

		// The blank line between the results is skipped and takes no Id.
		List<Result> results = Repository.ReadResults(new ByteArrayInputStream("Top\n\nLow\n".getBytes(StandardCharsets.UTF_8)));
		assertEquals(2, results.size());
		assertEquals(2, results.get(1).Id);
		assertEquals("Low", results.get(1).Description);
	}
}
