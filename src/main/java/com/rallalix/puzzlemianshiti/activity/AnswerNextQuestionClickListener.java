/*
 * Dismisses the answer dialog first, then asks the shared QuestionManager to load the next
 * question in the background, so the dialog is gone before loading starts.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;
import com.rallalix.puzzlemianshiti.QuestionManager;

/**
 * Next-question button of the answer dialog.
 */
class AnswerNextQuestionClickListener implements View.OnClickListener {
	final MainActivity.AnswerDialog dialog;

	AnswerNextQuestionClickListener(MainActivity.AnswerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		QuestionManager.getInstance().loadInBackground();
	}
}
