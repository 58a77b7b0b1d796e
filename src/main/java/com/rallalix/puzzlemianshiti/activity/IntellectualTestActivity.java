/*
 * Runs a timed IQ quiz. Questions are parsed from the "test.xml" asset, then shown one at a time
 * by posting a QuestionUpdater to the main thread. Each tap on an answer is scored once, and a
 * QuestionAdvanceTask is scheduled 500 ms later on a Timer. At the end, correctCount indexes the
 * parallel scores and percentiles tables. The score is saved to preferences and shown in a
 * ResultDialog. ExitConfirmDialog lets the user confirm leaving a test that is still running.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.b.AnswerOptionAdapter;
import com.rallalix.puzzlemianshiti.d.ContentItem;
import com.rallalix.puzzlemianshiti.preference.PreferenceHelper;
import com.rallalix.puzzlemianshiti.parser.SimplePuzzleXmlParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class IntellectualTestActivity extends InterAdActivity implements
		AdapterView.OnItemClickListener {
	TextView testNumber;
	ImageView contentImage;
	TextView contentText;
	ListView answerList;
	AnswerOptionAdapter adapter;
	/**
	 * Both tables have 34 entries, so correctCount must stay between 0 and 33. For example, 10
	 * right answers give scores[10] = 90 and percentiles[10] = 8.71.
	 */
	double[] percentiles = { 0, 1.9, 2.5, 2.7, 2.8, 2.9, 4.35, 4.35, 5.8, 7.25,
			8.71, 10.72, 12.73, 14.74, 16.78, 24.92, 33.06, 41.2, 49.34, 49.34,
			65.64, 77.51, 89.39, 90.66, 91.93, 93.2, 94.47, 95.74, 97.01, 98.28,
			99.57, 99.71, 99.85, 99.99 };
	/** The IQ score for each number of right answers, as percentiles is indexed. */
	int[] scores = { 60, 63, 66, 69, 72, 75, 78, 81, 84, 87, 90, 93, 96, 99, 102, 105, 108, 111, 114, 117, 120, 123, 126, 129, 132, 135, 138, 141, 144, 147, 150, 153, 156, 159 };
	View terminateButton;
	Typeface font;
	List<ContentItem> questions;
	int questionIndex = 0;
	int correctCount = 0;
	/**
	 * Guards against scoring one question twice. It is set on the first tap and stays set until
	 * something clears it.
	 */
	boolean answered = false;

	private void initViews() {
		contentText = (TextView) findViewById(R.id.content_text);
		answerList = (ListView) findViewById(R.id.testanwsers);
		answerList.setOnItemClickListener(this);

		// The adapter starts with an empty item, so the list has nothing to show until the first
		// question is posted.
		adapter = new AnswerOptionAdapter(new ContentItem(), this);
		answerList.setAdapter(adapter);

		contentImage = (ImageView) findViewById(R.id.content_image);
		testNumber = (TextView) findViewById(R.id.test_number);

		font = Typeface.createFromAsset(getAssets(), "fonts/mini.ttf");
		TextView title = (TextView) findViewById(R.id.title_text);

		terminateButton = findViewById(R.id.terminate_button);
		terminateButton.setOnClickListener(new ShowExitDialogClickListener(this));
	}

	/**
	 * An index at or past the end of the list, or a missing list, is ignored. Posting to the main
	 * looper lets this be called from a non-UI thread, such as a Timer thread.
	 */
	final void showQuestion(int index) {
		if (questions != null && questions.size() > index) {
			Handler h = new Handler(getMainLooper());
			h.post(new QuestionUpdater(this, index));
		}
	}

	/*
	 * load xml file to mem.
	 */
	private void loadQuestions() {
		InputStream is = null;
		try {
			is = getAssets().open("test.xml");
		} catch (IOException e) {
			e.printStackTrace();
		}

		questions = SimplePuzzleXmlParser.parseSimplePuzzles(is);
	}

	final void showResult() {
		// Indexing both tables by correctCount turns the number of right answers into a score and
		// a percentile, for example 0 right gives 60 and 0.
		PreferenceHelper.saveTag(this, scores[correctCount]);
		new ResultDialog(this, scores[correctCount], percentiles[correctCount])
				.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intell_test);

		loadQuestions();

		initViews();

		showQuestion(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!answered) {
			// The list position is compared directly with the stored correct answer, so answers
			// are 0-based positions in the list.
			if (questions.get(questionIndex).getCorrectAnswer() == position) {
				correctCount++;
			}

			Timer timer = new Timer();
			TimerTask task = new QuestionAdvanceTask(this, timer);

			// The 500 ms delay leaves the picked row visible briefly before the quiz moves on.
			timer.schedule(task, 500);
			answerList.setItemsCanFocus(false);
			answered = true;
		}

	}

	/**
	 * Asks whether to end a test that still has unanswered questions. Confirm goes through
	 * DialogBackToSelectListener and cancel through DismissExitDialogListener.
	 */
	class ExitConfirmDialog extends Dialog {
		final IntellectualTestActivity activity = IntellectualTestActivity.this;
		TextView titleView;
		TextView contentView;
		Button ensureButton;
		Button cancelButton;

		public ExitConfirmDialog(Context context) {
			super(context, R.style.QuestionAlertDialog);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.intell_test_dialog);
			titleView = (TextView) findViewById(R.id.title);
			contentView = (TextView) findViewById(R.id.content_text);
			ensureButton = (Button) findViewById(R.id.ensure_button);
			cancelButton = (Button) findViewById(R.id.cancel_button);

			ensureButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);

			contentView.setText("当前还有未答完的题目，确定要结束测试吗？");
			ensureButton.setText("");
			cancelButton.setText("");
			titleView.setText("");

			ensureButton.setOnClickListener(new DialogBackToSelectListener(this));
			cancelButton.setOnClickListener(new DismissExitDialogListener(this));
		}
	}

	class ResultDialog extends Dialog {
		final IntellectualTestActivity activity = IntellectualTestActivity.this;
		/**
		 * Despite its name, this field receives the IQ score from showResult, not a count of
		 * questions.
		 */
		private int questionCount;
		private double percentage;

		TextView titleView;
		TextView contentView;
		Button ensureButton;
		Button cancelButton;

		public ResultDialog(Context context, int questionCount, double percentage) {
			super(context, R.style.QuestionAlertDialog);
			this.questionCount = questionCount;
			this.percentage = percentage;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.intell_test_dialog);
			titleView = (TextView) findViewById(R.id.title);
			contentView = (TextView) findViewById(R.id.content_text);
			ensureButton = (Button) findViewById(R.id.ensure_button);
			cancelButton = (Button) findViewById(R.id.cancel_button);

			ensureButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);

			// The score goes on the first line, followed by the percentile text.
			contentView.setText("" + questionCount + "\n超越了地球上" + percentage
					+ "");
			ensureButton.setText("");
			cancelButton.setText("");
			titleView.setText("");

			ensureButton.setOnClickListener(new NoOpClickListener(this));
			cancelButton.setOnClickListener(new BackToSelectListener(this));
		}

	}
}
