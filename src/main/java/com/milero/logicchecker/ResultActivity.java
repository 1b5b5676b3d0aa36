/*
 * Shows the outcome of a finished 12-question test: a score line, a description chosen by score
 * band from the raw results resource, and a numbered grid that marks failed questions in red.
 * onCreate reads the test id, correct count, semicolon-separated failed list and question list
 * from the launching intent. It applies the intent's language before inflating the layout, then
 * fills the views and logs the score through EasyTracker. Tapping a grid cell forwards those
 * extras plus the question number to RevelationActivity. Try again restarts MainActivity with the
 * same language and test id. Each of these navigations, and rate it, finishes this activity.
 */
package com.milero.logicchecker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.milero.logicchecker.Data.Repository;
import com.milero.logicchecker.Data.Result;
import com.milero.logicchecker.Data.VibratorManager;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ResultActivity extends Activity {
    private int correctAnswers;
    private EasyTracker easyTracker;
    private List<Integer> failedAnswers;
    private String failedAnswersList;
    private String languageToLoad;
    private String questionList;
    private int testId;
    private VibratorManager vibrator;
    /**
     * Intent extra keys used both to read this activity's inputs and to forward them to
     * MainActivity and RevelationActivity.
     */
    public final String LANGUAGE = "com.milero.logicchecker.Language";
    public final String FAILED_ANSWERS = "com.milero.logicchecker.FailedAnswers";
    public final String QUESTIONS = "com.milero.logicchecker.Questions";
    public final String CORRECT_ANSWERS = "com.milero.logicchecker.CorrectAnswers";
    public final String TEST_ID = "com.milero.logicchecker.TestId";
    public final String QUESTION_ID = "com.milero.logicchecker.QuestionId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView so that the layout and its strings resolve in the
        // language taken from the intent.
        setLocalization();
        setContentView(R.layout.activity_result);
        this.easyTracker = EasyTracker.getInstance(this);
        this.vibrator = new VibratorManager(this);
        Intent intent = getIntent();
        this.testId = intent.getIntExtra(TEST_ID, 0);
        this.correctAnswers = intent.getIntExtra(CORRECT_ANSWERS, 0);
        this.failedAnswersList = intent.getStringExtra(FAILED_ANSWERS);
        this.questionList = intent.getStringExtra(QUESTIONS);
        // GetFailedAnswersList reads this.correctAnswers, so the count has to be assigned before
        // this call.
        this.failedAnswers = GetFailedAnswersList(this.failedAnswersList);
        LoadResult(this.correctAnswers);
        LoadResultDescription(this.correctAnswers);
        loadResultsGrid();
        this.easyTracker.send(MapBuilder.createEvent("ui_event", "result", "correctAnswers", Long.valueOf(this.correctAnswers)).build());
        // The rate-it button stays visible only for scores of 7 or more out of 12.
        if (this.correctAnswers < 7) {
            Button btnRateIt = (Button) findViewById(R.id.btnRateIt);
            btnRateIt.setVisibility(View.GONE);
        }
        setLayoutFont();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_result, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Only the main result label gets the bold asset font; other labels keep the layout's
     * typeface.
     */
    private void setLayoutFont() {
        Typeface tf = GetTypeFace();
        TextView lblResult = (TextView) findViewById(R.id.lblResult);
        lblResult.setTypeface(tf);
    }

    private Typeface GetTypeFace() {
        return Typeface.createFromAsset(getBaseContext().getAssets(), "Roboto-Bold.ttf");
    }

    private void LoadResult(int correctAnswers) {
        TextView lblResult = (TextView) findViewById(R.id.lblResult);
        // The localized result caption, a space, then the count, so 9 correct shows the caption
        // followed by " 9".
        lblResult.setText(getResources().getString(R.string.result) + " " + String.valueOf(correctAnswers));
    }

    private void LoadResultDescription(int correctAnswers) {
        TextView lblResultDescription = (TextView) findViewById(R.id.lblResultDescription);
        lblResultDescription.setText(GetResultDescription(correctAnswers));
    }

    /**
     * Maps the score to a 1-based entry of the results list: 12 gives 7, 10–11 give 1, 7–9 give 2,
     * 5–6 give 3, 3–4 give 4, 1–2 give 5, and 0 gives 6. For example, 8 correct sets resultId 2
     * and reads results.get(1).
     */
    private String GetResultDescription(int correctAnswers) {
        int resultId = 0;
        if (correctAnswers == 12) {
            resultId = 7;
        } else if (correctAnswers >= 10) {
            resultId = 1;
        } else if (correctAnswers >= 7) {
            resultId = 2;
        } else if (correctAnswers >= 5) {
            resultId = 3;
        } else if (correctAnswers >= 3) {
            resultId = 4;
        } else if (correctAnswers >= 1) {
            resultId = 5;
        } else if (correctAnswers == 0) {
            resultId = 6;
        }
        // The raw results resource is opened and parsed again on every call rather than cached.
        List<Result> results = Repository.ReadResults(getResources().openRawResource(R.raw.results));
        Result result = results.get(resultId - 1);
        return result.Description;
    }

    public void tryAgain(View view) {
        this.vibrator.vibrate();
        this.easyTracker.send(MapBuilder.createEvent("ui_action", "button_press", "button_try_again", null).build());
        Intent intent = new Intent(this, MainActivity.class);
        // The language passed in is passed on, so the restarted test stays in the same locale.
        intent.putExtra(LANGUAGE, this.languageToLoad);
        intent.putExtra(TEST_ID, this.testId);
        startActivity(intent);
        finish();
    }

    public void rateIt(View view) {
        this.vibrator.vibrate();
        this.easyTracker.send(MapBuilder.createEvent("ui_action", "button_press", "button_rate_it", null).build());
        String myUrl = "https://play.google.com/store/apps/details?id=com.milero.logicchecker";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl));
        startActivity(intent);
        finish();
    }

    private void setLocalization() {
        this.languageToLoad = getIntent().getStringExtra(LANGUAGE);
        Locale locale = new Locale(this.languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Fixed count used both to size the grid and to recognise a perfect score.
     */
    private int getNumberOfQuestions() {
        return 12;
    }

    // Builds a 2 x 6 grid of question numbers; failed questions get a red background
    private void loadResultsGrid() {
        int questionCount = getNumberOfQuestions();
        // On a perfect score no grid is built at all, leaving the table empty.
        if (this.correctAnswers != questionCount) {
            String[] data = new String[questionCount];
            for (int i = 0; i < questionCount; i++) {
                data[i] = String.valueOf(i + 1);
            }
            TableLayout table = (TableLayout) findViewById(R.id.gvResults);
            int rows = 2;
            int columns = 6;
            LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < rows; i++) {
                TableRow tr = new TableRow(this);
                tr.setId(i);
                tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                for (int j = 0; j < columns; j++) {
                    View gridCell = mInflater.inflate(R.layout.grid_item, null);
                    TableRow.LayoutParams p = new TableRow.LayoutParams();
                    p.rightMargin = 4;
                    p.bottomMargin = 4;
                    p.width = 60;
                    gridCell.setLayoutParams(p);
                    TextView label = (TextView) gridCell.findViewById(R.id.lblQuestionResultNumber);
                    LinearLayout layout = (LinearLayout) gridCell.findViewById(R.id.layoutGridItem);
                    // Question numbers run 1 to 12 row by row. For the second row (i = 1) and
                    // third column (j = 2) the value is 1*6 + 2 + 1 = 9. The rows times columns
                    // must equal the question count for every question to get a cell.
                    final int cellValue = (i * columns) + j + 1;
                    // cellValue is boxed to an Integer, so List.contains matches by value against
                    // the parsed failed numbers, not by position.
                    if (this.failedAnswers.contains(cellValue)) {
                        layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_red));
                    } else {
                        layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect));
                    }
                    label.setText(String.valueOf(cellValue));
                    label.setTextColor(Color.BLACK);
                    gridCell.setPadding(5, 4, 5, 4);
                    // cellValue is final per cell, so each listener opens the revelation for its
                    // own question number.
                    gridCell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ResultActivity.this.showRelevation(cellValue);
                        }
                    });
                    tr.addView(gridCell);
                }
                table.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private void showRelevation(final int questionId) {
        this.vibrator.vibrate();
        this.easyTracker.send(MapBuilder.createEvent("ui_action", "button_press", "button_relevation", null).build());
        Intent intent = new Intent(this, RevelationActivity.class);
        intent.putExtra(LANGUAGE, this.languageToLoad);
        // The test id is sent as 0 here, not the value received in onCreate.
        intent.putExtra(TEST_ID, 0);
        intent.putExtra(QUESTION_ID, questionId);
        intent.putExtra(CORRECT_ANSWERS, this.correctAnswers);
        // The raw failed list and question list are forwarded unchanged, so the next screen gets
        // the same data this one was started with.
        intent.putExtra(FAILED_ANSWERS, this.failedAnswersList);
        intent.putExtra(QUESTIONS, this.questionList);
        startActivity(intent);
        finish();
    }

    /**
     * Splits a string such as "3;7;11" into [3, 7, 11]. A null or empty string, or a perfect
     * score, yields an empty list. Each part must be an integer, or Integer.valueOf throws
     * NumberFormatException.
     */
    private List<Integer> GetFailedAnswersList(String failedAnswers) {
        List<Integer> result = new ArrayList<>();
        if (failedAnswers != null && !failedAnswers.isEmpty() && this.correctAnswers != getNumberOfQuestions()) {
            String[] arrayOfFailedAnswers = failedAnswers.split(";");
            for (int i = 0; i < arrayOfFailedAnswers.length; i++) {
                result.add(Integer.valueOf(arrayOfFailedAnswers[i]));
            }
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        // activityStart here and activityStop in onStop bracket the screen view that EasyTracker
        // reports.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
