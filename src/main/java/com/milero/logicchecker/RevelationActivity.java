/*
 * Shows one question from a finished test for review: its text and every answer as a radio button,
 * with the correct answer checked and coloured green and the rest red. The test arrives as intent
 * extras: language, question number, correct count, failed numbers and a string of question-bank
 * numbers. The question list is rebuilt by looking those numbers up in the full bank. Back sends
 * the same extras to the results screen so it can redraw itself, then closes this one.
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

import com.milero.logicchecker.Data.Question;
import com.milero.logicchecker.Data.Repository;
import com.milero.logicchecker.Data.TestState;
import com.milero.logicchecker.Data.VibratorManager;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RevelationActivity extends Activity {
	private int correctAnswers;
	private String failedAnswersList;
	private String questionList;
	private String languageToLoad;
	
	/**
	 * The sending and receiving screens must use the same key strings, or the extras read back as
	 * null or 0.
	 */
	public final String LANGUAGE = "com.milero.logicchecker.Language";
    public final String TEST_ID = "com.milero.logicchecker.TestId";
    public final String FAILED_ANSWERS = "com.milero.logicchecker.FailedAnswers";
    public final String QUESTIONS = "com.milero.logicchecker.Questions";
    public final String CORRECT_ANSWERS = "com.milero.logicchecker.CorrectAnswers";
	
    private int questionId;
    private Question question;
	private TestState tState;
	private VibratorManager vibrator;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Отображение выбранного языка
		setLocalization();
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_revelation);
		
		// Установка шрифта на элементы формы
		setLayoutFont();
		vibrator = new VibratorManager(this);
		// Получение и десериализация переданных в форму параметров
		Intent intent = getIntent();
		// A 1-based position within the passed question list, also shown before the question text.
		questionId = intent.getIntExtra("com.milero.logicchecker.QuestionId", 0);
		correctAnswers = intent.getIntExtra(CORRECT_ANSWERS, 0);
	    failedAnswersList = intent.getStringExtra(FAILED_ANSWERS);
	    // Semicolon-separated 1-based numbers into the full question bank, for example "5;12;3".
	    questionList = intent.getStringExtra(QUESTIONS);
	    tState = deSerializeQuestions(questionList);
	    // Runs after tState is built, and before loadQuestion and loadAnswers, which both read
	    // question.
	    question = getQuestion(questionId);
	    
	    // Загрузка данных вопроса
	    loadQuestion();
		loadAnswers();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.revelation, menu);
		return true;
	}
	
	/** Вернуться к результатам */
	public void back(View view) {
		vibrator.vibrate();
		// Sends back the same language, counts, failed list and question string that were
		// received, so the results can be shown again without recomputing them.
		Intent intent = new Intent(this, ResultActivity.class);
		intent.putExtra(LANGUAGE, languageToLoad);
        intent.putExtra(CORRECT_ANSWERS, correctAnswers);
        intent.putExtra(FAILED_ANSWERS, failedAnswersList);
        intent.putExtra(QUESTIONS, questionList);
        intent.putExtra(TEST_ID, 0);
		startActivity(intent);
		finish();
	}

	/** Отображение выбранного языка */
	private void setLocalization(){
		// Runs before super.onCreate and setContentView so that the layout inflates with the
		// strings of the chosen locale.
		languageToLoad  = getIntent().getStringExtra(LANGUAGE);
		Locale locale = new Locale(languageToLoad);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}
	
	/** Десериализация переданных в форму параметров */
	private TestState deSerializeQuestions(String questions){
		List<Question> questionList = new ArrayList<Question>();
		// split drops trailing empty strings, so "5;12;" gives ["5", "12"]. The string must hold
		// at least one number for parseInt to succeed.
		String[] arrayOfQuestions = questions.split(";");
		// Reads the whole bank from the raw resource. Each passed number picks an entry through
		// the 1-based GetQuestionByNumber.
		TestState allTests = new TestState(Repository.ReadTestQuestions(getResources().openRawResource(R.raw.questions)));
		for (int i = 0; i < arrayOfQuestions.length; i++) {
			questionList.add(allTests.GetQuestionByNumber(Integer.parseInt(arrayOfQuestions[i])));
		}
		return new TestState(questionList);
	}
	
	/** Загрузка данных вопроса */
	private void loadQuestion() {
		TextView lblQuestion = (TextView)findViewById(R.id.lblQuestion);
		// For example, questionId 3 gives "3. " followed by the question text.
		lblQuestion.setText(String.valueOf(questionId) + ". " + question.Description);
	}
	
	/** Получить вопрос по номеру */
	private Question getQuestion(int questionNumber){
		// With questionNumber 1 this reads index 0.
		return tState.GetQuestionList().get(questionNumber-1);
	}
	
	/** Загрузить ответы */
	private void loadAnswers() {
		RadioGroup rgAnswers = (RadioGroup)findViewById(R.id.rgAnswers);
		// Clears the group before it is rebuilt.
		rgAnswers.removeAllViews();
		RadioButton rb;
		rgAnswers.setOrientation(RadioGroup.VERTICAL);   
		// Each answer adds five children in order: the button, a spacer, a gray line, a black line
		// and another spacer.
		for (int i = 0; i < question.Answers.size(); i++) {
		    rb = getRadioButton(i);
		    rgAnswers.addView(rb);
		    // AnswerId is the 0-based index of the correct answer. The checked button shows that
		    // answer, not the user's choice.
		    if (i == question.AnswerId) {
		        rb.setChecked(true);
		    }
		    // The string resource holds an integer pixel height used for both spacers.
		    int radioIndent = Integer.parseInt(getResources().getString(R.string.radioindent));
			View vTop = new View(this);
		    vTop.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.FILL_PARENT, radioIndent));
		    rgAnswers.addView(vTop);
		    
		    View vLineGray = new View(this);
		    // A 1-pixel gray line stacked on a 1-pixel black line forms a two-tone divider.
		    vLineGray.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.FILL_PARENT, 1));
		    vLineGray.setBackgroundColor(getResources().getColor(R.color.darkgray));
		    rgAnswers.addView(vLineGray);
		    
		    View vLineBlack = new View(this);
		    vLineBlack.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.FILL_PARENT, 1));
		    vLineBlack.setBackgroundColor(getResources().getColor(R.color.black));
		    rgAnswers.addView(vLineBlack);
		    
		    View vBottom = new View(this);
		    vBottom.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.FILL_PARENT, radioIndent));
		    rgAnswers.addView(vBottom);
		}
	}
	
	private RadioButton getRadioButton(int answerId) {
		RadioButton rb = new RadioButton(this);
	    // The view id is the 0-based answer index.
	    rb.setId(answerId);
	    rb.setTypeface(GetTypeFace());
	    String text = question.Answers.get(answerId).Description; // answerId - answer number starting from 0
	    rb.setText(text);
	    float textSize = Float.parseFloat(getResources().getString(R.string.radiosize));
	    // COMPLEX_UNIT_PX uses the resource value as raw pixels, so no density scaling is applied.
	    rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    int colorId = R.color.green;
	    // Green marks only the correct index. Every other answer is red, whatever the user chose.
	    if (question.AnswerId != answerId){
	    	colorId = R.color.red;
	    }
	    rb.setTextColor(getResources().getColor(colorId));
	    return rb;
	}
	
	private Typeface GetTypeFace(){
		// Loads the font from assets on each call, once for the label and once per answer button.
		return Typeface.createFromAsset(getBaseContext().getAssets(), "Roboto-Bold.ttf");
	}
	
	/** Установка шрифта на элементы формы */
	private void setLayoutFont(){
		Typeface tf = GetTypeFace();
		TextView lblQuestion = (TextView)findViewById(R.id.lblQuestion);
		lblQuestion.setTypeface(tf);
	}
	
	@Override
	public void onStart() {
	  super.onStart();
	  // Matched by activityStop in onStop so that analytics sees when the screen opens and closes.
	  EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
