/*
 * Reuses the main question screen to show a single question picked by an id in the intent. The
 * previous and next controls are hidden both after creation and on each refresh, so the user
 * cannot leave that question.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.os.Bundle;
import android.view.View;

import com.rallalix.puzzlemianshiti.QuestionManager;
import com.rallalix.puzzlemianshiti.d.Topic;

public class DetailedQuestionView extends MainActivity {
	private final String tag = "DetailedQuestionView";
	private int questionId;

	@Override
	protected void refreshView() {
		super.refreshView();
		lastQuestionText.setVisibility(View.GONE);
		nextQuestionText.setVisibility(View.GONE);
	}

	/*
	 * Returns the question whose id came with the intent.
	 * 
	 * @see com.rallalix.puzzlemianshiti.activity.MainActivity#getCurrentQuestion()
	 */
	@Override
	protected Topic getCurrentQuestion() {
		// Looks the question up again on every call instead of caching it, so it reflects whatever
		// the manager holds now.
		return QuestionManager.getInstance().getQuestion(questionId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lastQuestionText.setVisibility(View.GONE);
		nextQuestionText.setVisibility(View.GONE);
		// The intent must carry extras with an int under "questionID" (note the capital D); a
		// missing key reads as 0.
		questionId = getIntent().getExtras().getInt("questionID");

	}
}
