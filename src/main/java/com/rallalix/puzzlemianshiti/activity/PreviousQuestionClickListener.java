package com.rallalix.puzzlemianshiti.activity;

import android.view.View;
import com.rallalix.puzzlemianshiti.QuestionManager;

/**
 * Previous-question button.
 */
class PreviousQuestionClickListener implements View.OnClickListener {
	final MainActivity activity;

	PreviousQuestionClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		QuestionManager.getInstance().previous();
	}
}
