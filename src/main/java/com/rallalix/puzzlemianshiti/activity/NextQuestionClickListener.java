package com.rallalix.puzzlemianshiti.activity;

import android.view.View;
import com.rallalix.puzzlemianshiti.QuestionManager;

/**
 * Next-question button: the next question, paged in from the server when needed.
 */
class NextQuestionClickListener implements View.OnClickListener {
	final MainActivity activity;

	NextQuestionClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		QuestionManager.getInstance().loadInBackground();
	}
}
