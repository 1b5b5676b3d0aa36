/*
 * Runs the twelve-question test: on a fresh start it shuffles all questions read from
 * R.raw.questions and keeps the first twelve in a TestState, and on recreation it rebuilds that
 * state from saved question ids and answers. currentQuestionId, 1-based, selects the question
 * LoadView shows, and the radio group's listener writes each selected answer index into that
 * Question. The Prev and Next handlers move currentQuestionId within 1 to 12 and redraw, Next
 * staying disabled until the current question is answered. finish(View) passes the correct count,
 * failed answers, question ids, language and test id to ResultActivity.
 */
package com.milero.logicchecker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.milero.logicchecker.Data.Answer;
import com.milero.logicchecker.Data.Question;
import com.milero.logicchecker.Data.Repository;
import com.milero.logicchecker.Data.TestState;
import com.milero.logicchecker.Data.VibratorManager;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class MainActivity extends Activity {

	/**
	 * Keys shared with the other activities; the first three are written in finish(View) for
	 * ResultActivity.
	 */
	public final String NUMBER_OF_CORRECT_ANSWERS = "com.milero.logicchecker.CorrectAnswers";
	public final String FAILED_ANSWERS = "com.milero.logicchecker.FailedAnswers";
	public final String QUESTIONS = "com.milero.logicchecker.Questions";
	public final String LANGUAGE = "com.milero.logicchecker.Language";
	public final String TEST_ID = "com.milero.logicchecker.TestId";

	private VibratorManager vibrator;
	
	/**
	 * 1-based position in the test, kept within 1..getNumberOfQuestions() by the navigation
	 * handlers and saved across recreation.
	 */
	private int currentQuestionId = 1; // first question
	private int testId = 0; // default value
	
	private String languageToLoad;

	/**
	 * Holds the chosen questions and each one's UserAnswerId, -1 meaning not yet answered; every
	 * screen update reads from it.
	 */
	private TestState tState;
	
	LinearLayout.LayoutParams layoutParams; 
	RadioGroup rgAnswers;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setLocalization();
		
		setContentView(R.layout.activity_main);
		
		vibrator = new VibratorManager(this);

		// Load test id
		testId = getIntent().getIntExtra(TEST_ID, 0);

		// Load start question number
		if (savedInstanceState == null) {
			// Creating new state
			tState = new TestState(getTestQuestions());
		} else {
			// Restore variables
			currentQuestionId = savedInstanceState
					.getInt("CurrentQuestionId");

			// Questions with user answers
			String answers = savedInstanceState.getString("Answers");
			String questions = savedInstanceState.getString("Questions");
			// Questions must be rebuilt before answers are applied, because deSerializeAnswers
			// writes into the Question objects of this new state.
			tState = deSerializeQuestions(questions);
			deSerializeAnswers(tState, answers);
		}

		// LoadView runs before the listener is attached, so the setChecked it does for an already
		// answered question does not pass through onCheckedChanged.
		LoadView();

		setLayoutFont();

		// Radio buttons listener
		RadioGroup rdGroup = (RadioGroup) findViewById(R.id.rgAnswers);
		rdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// checkedId is the answer index assigned in LoadAnswers, so it is stored as the
				// answer directly; a cleared selection reports -1, the lookup returns null and
				// nothing happens.
				RadioButton btn = (RadioButton) MainActivity.this
						.findViewById(checkedId);
				if (btn != null) {
					Question question = tState
							.GetQuestionByNumber(currentQuestionId);
					if (question != null) {
						// Save user answer id
						tState.SetAnswer(question, checkedId);
					}

					setStyleToSelectedRadioButton(group, checkedId);

					// Re-evaluated on each selection so Next, and on the last question Finish,
					// become available as soon as an answer is picked.
					SetVisibilityForButtons();
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back opens a non-cancelable confirmation; Yes finishes the activity and discards the
		// test, No only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.exitQuestion))
				.setCancelable(false)
				.setPositiveButton(
						getResources().getString(R.string.exitYes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								finish();
							}
						})
				.setNegativeButton(
						getResources().getString(R.string.exitNo),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// The question list is stored as its ids and the answers as a parallel string ordered by
		// question number; onCreate reads both back.
		outState.putInt("CurrentQuestionId", currentQuestionId);

		String answers = serializeAnswers(tState);
		String questions = serializeQuestions(tState);

		// All questions
		outState.putString("Questions", questions);

		// Questions with user answers
		outState.putString("Answers", answers);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The framework calls this after onCreate, so tState already exists; it re-applies the
		// same answers onCreate restored.
		currentQuestionId = savedInstanceState.getInt("CurrentQuestionId");

		// Questions with user answers
		String answers = savedInstanceState.getString("Answers");
		deSerializeAnswers(tState, answers);
	}

	private List<Question> getTestQuestions() {
		List<Question> result = new ArrayList<Question>();

		// ShuffleList empties the list it receives, so only the shuffled copy is used afterwards.
		List<Question> allQuestions = ShuffleList(Repository
				.ReadTestQuestions(getResources()
						.openRawResource(R.raw.questions)));

		// Needs at least twelve questions in the resource; fewer makes get throw
		// IndexOutOfBoundsException.
		for (int iter = 0; iter < getNumberOfQuestions(); iter++) {
			// 1,2,...
			result.add(allQuestions.get(iter));
		}

		return result;
	}

	private <T> List<T> ShuffleList(List<T> source) {
		List<T> sortedList = new ArrayList<T>();
		int position;
		Random generator = new Random();

		// Draws a random remaining element each round and removes it from source. Example: [A,B,C]
		// with draws 1, 1, 0 gives [B,C,A] and leaves source empty.
		while (source.size() > 0) {
			position = generator.nextInt(source.size());
			sortedList.add(source.get(position));
			source.remove(position);
		}

		return sortedList;
	}

	private void setStyleToSelectedRadioButton(RadioGroup group, int checkedId) {
		RadioButton radioButton;

		// Clear radio buttons style
		for (int iter = 0; iter < group.getChildCount(); iter++) {
			// The child count includes four spacer views per answer, so the loop tries more ids
			// than there are buttons; ids past the last button return null and are skipped.
			radioButton = (RadioButton) group.findViewById(iter);
			if (radioButton != null) {
				radioButton.setTextColor(getResources().getColor(R.color.gray));
			}
		}

		// Set style to selected radio button
		radioButton = (RadioButton) group.findViewById(checkedId);

		if (radioButton != null) {
			radioButton.setTextColor(getResources().getColor(R.color.lightblue));
			radioButton.setChecked(true);
		}
	}

	private void setLayoutFont() {
		Typeface tf = GetTypeFace();

		TextView lblQuestion = (TextView) findViewById(R.id.lblQuestion);
		lblQuestion.setTypeface(tf);

		TextView lblQuestionNumber = (TextView) findViewById(R.id.lblQuestionNumber);
		lblQuestionNumber.setTypeface(tf);
	}

	private Typeface GetTypeFace() {
		return Typeface.createFromAsset(getBaseContext().getAssets(),
				"Roboto-Bold.ttf");
	}
	
	/**
	 * Test length used for the question count, the label, the navigation bounds and answer
	 * serialization.
	 */
	private int getNumberOfQuestions() {
		return 12;
	}

	private void LoadView() {
		// 1
		UpdateQuestionNumber();
		// 2
		SetVisibilityForButtons();
		// 3
		LoadQuestion();
		// 4
		LoadAnswers();
	}

	// 1
	private void UpdateQuestionNumber() {
		TextView lblQuestionNumber = (TextView) findViewById(R.id.lblQuestionNumber);
		// Produces e.g. the localized question word, 3, the localized of word, 12.
		lblQuestionNumber
				.setText(getResources().getString(R.string.question) + " "
						+ String.valueOf(currentQuestionId) + " "
						+ getResources().getString(R.string.of) + " "
						+ String.valueOf(getNumberOfQuestions()));
	}

	// 2
	private void SetVisibilityForButtons() {
		Button btnPrev = (Button) findViewById(R.id.btnPrev);
		Button btnNext = (Button) findViewById(R.id.btnNext);

		btnPrev.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.button_prev));
		btnNext.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.button_next));

		// Both buttons are reset to enabled with normal backgrounds first, so a state disabled for
		// an earlier question does not carry over.
		btnPrev.setEnabled(true);
		btnNext.setEnabled(true);

		if (btnPrev != null && btnNext != null) {
			// First question, cannot go to previous
			if (currentQuestionId == 1) {
				btnPrev.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.button_prev_dis));
				btnPrev.setEnabled(false);
			} // Last question, cannot go to next
			else if (currentQuestionId == getNumberOfQuestions()) {
				btnNext.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.button_next_dis));
				btnNext.setEnabled(false);
			}

			Question question = tState.GetQuestionByNumber(currentQuestionId);

			// Question was not answered yet,
			// cannot go to next
			if (question.UserAnswerId == -1) {
				btnNext.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.button_next_dis));
				btnNext.setEnabled(false);
			}

			// Show finish button
			if (currentQuestionId == getNumberOfQuestions()
					&& question.UserAnswerId != -1) {
				// Finish is made visible only on the last question once it has an answer, and
				// nothing here hides it again.
				Button btnFinish = (Button) findViewById(R.id.btnFinish);
				btnFinish.setVisibility(View.VISIBLE);
			}
		}
	}

	// 3
	private void LoadQuestion() {
		Question currentQuestion = tState.GetQuestionByNumber(currentQuestionId);
		
		if(currentQuestion != null){
			TextView lblQuestion = (TextView) findViewById(R.id.lblQuestion);
			lblQuestion.setText(currentQuestion.Description);
		}
	}

	// 4
	private void LoadAnswers() {
		rgAnswers = (RadioGroup) findViewById(R.id.rgAnswers);
		// Drops the previous question's buttons and spacers before rebuilding with five children
		// per answer.
		rgAnswers.removeAllViews();
		rgAnswers.setOrientation(RadioGroup.VERTICAL);

		Question currentQuestion = tState.GetQuestionByNumber(currentQuestionId);
		
		if(currentQuestion != null){
			List<Answer> answers = currentQuestion.Answers;
	
			for (int iter = 0; iter < answers.size(); iter++) {
				// Button ids equal answer indexes 0..n-1, which lets the listener store checkedId
				// straight into UserAnswerId and lets a stored answer be re-checked below.
				RadioButton rb = new RadioButton(this);
				rgAnswers.addView(rb);
	
				// Very important condition for reusing correct answer!
				rb.setId(iter);
	
				rb.setTypeface(GetTypeFace());
				rb.setText(answers.get(iter).Description);
	
				float textSize = Float.parseFloat(getResources().getString(R.string.radiosize));
				rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	
				rb.setTextColor(getResources().getColor(R.color.gray));
	
				// Very important condition for reusing correct answer!
				if (currentQuestion.UserAnswerId != -1) {
					if (currentQuestion.UserAnswerId == iter) {
						// On later LoadView calls the listener is attached, so this fires it,
						// storing the same index again and applying the selected style.
						rb.setChecked(true);
					}
				}
	
				// Add down lines
				int radioIndent = Integer.parseInt(getResources().getString(R.string.radioindent));
				
				// Top free space
				View vTop = new View(this);
				vTop.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, radioIndent));
				rgAnswers.addView(vTop);
				
				// Gray line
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
	}

	public void questionNext(View view) {
		vibrator.vibrate();
		
		// Stays at 12 on the last question; otherwise advances by one, e.g. 4 becomes 5.
		if (currentQuestionId == getNumberOfQuestions())
			currentQuestionId = getNumberOfQuestions();
		else
			currentQuestionId++;

		LoadView();
	}

	public void questionPrev(View view) {
		vibrator.vibrate();
		
		// Stays at 1 on the first question; otherwise steps back by one.
		if (currentQuestionId == 1)
			currentQuestionId = 1;
		else
			currentQuestionId--;

		LoadView();
	}

	/**
	 * Overload of Activity.finish() taking the button's view; the no-argument finish() at the end
	 * closes this screen after ResultActivity starts.
	 */
	public void finish(View view) {
		vibrator.vibrate();
		
		// Start results activity
		Intent intent = new Intent(this, ResultActivity.class);

		intent.putExtra(NUMBER_OF_CORRECT_ANSWERS, tState.GetCorrectAnswerCount());
		intent.putExtra(LANGUAGE, languageToLoad);
		intent.putExtra(FAILED_ANSWERS, tState.GetFailedAnswers());
		// Question ids travel in the same semicolon-separated form used for saved state.
		intent.putExtra(QUESTIONS, serializeQuestions(tState));
		intent.putExtra(TEST_ID, testId);

		startActivity(intent);

		finish();
	}

	private String serializeAnswers(TestState tState) {
		String result = "";

		Question q;
		// Walks question numbers 1 to 12 and appends each UserAnswerId with a trailing semicolon.
		// Example: answers 2, -1 and 0 give "2;-1;0;".
		for (int iter = 0; iter < getNumberOfQuestions(); iter++) {
			q = tState.GetQuestionByNumber(iter + 1);

			if (q != null)
				result += String.valueOf(q.UserAnswerId) + ";";
		}

		return result;
	}

	private TestState deSerializeQuestions(String questions) {
		List<Question> questionList = new ArrayList<Question>();

		String[] arrayOfQuestions = questions.split(";");

		// Built from the full question file, unshuffled; each saved Id is passed as the number to
		// GetQuestionByNumber, and the new state keeps the saved order.
		TestState allTests = new TestState(Repository.ReadTestQuestions(getResources()
						.openRawResource(R.raw.questions)));

		for (int iter = 0; iter < arrayOfQuestions.length; iter++) {
			questionList.add(
					allTests.GetQuestionByNumber(
							Integer.parseInt(
									arrayOfQuestions[iter])));
		}

		return new TestState(questionList);
	}

	private String serializeQuestions(TestState tState) {
		String result = "";

		for (Question question : tState.GetQuestionList()) {
			// Example: questions with Ids 7, 3 and 12 give "7;3;12;".
			result += String.valueOf(question.Id) + ";";
		}

		return result;
	}

	private void deSerializeAnswers(TestState testState, String answers) {
		// split() drops the trailing empty entry, so every element is an answer
		String[] arrayOfAnswers = answers.split(";");

		for (int iter = 0; iter < arrayOfAnswers.length; iter++) {
			// Entry iter holds the answer of question number iter + 1, matching serializeAnswers;
			// e.g. "2;-1;" sets question 1 to 2 and question 2 to -1.
			Question q = testState.GetQuestionByNumber(iter + 1);

			if (q != null)
				q.UserAnswerId = Integer.parseInt(arrayOfAnswers[iter]);
		}
	}

	private void setLocalization(){
        // Load localization
        languageToLoad = getIntent().getStringExtra(LANGUAGE);
    	// A missing LANGUAGE extra makes the Locale constructor throw NullPointerException.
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
	    EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
}
