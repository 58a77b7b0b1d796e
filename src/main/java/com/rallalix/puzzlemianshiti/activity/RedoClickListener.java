package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

import com.rallalix.puzzlemianshiti.QuestionManager;
import com.rallalix.puzzlemianshiti.d.Topic;

/**
 * Confirm button of the redo dialog: pays the redo cost and makes the question unanswered again.
 * Short of points, the not-enough-points dialog shows instead and nothing is taken.
 */
class RedoClickListener implements View.OnClickListener {
	final MainActivity.ClearAnswerDialog dialog;

	RedoClickListener(MainActivity.ClearAnswerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		MainActivity activity = dialog.activity;
		Topic question = activity.getCurrentQuestion();
		int cost = question.getCorrectScore();
		dialog.dismiss();
		if (!activity.payPoints(cost)) {
			return;
		}
		question.setStatus(0);
		question.setSelectedAnswer(-1);
		QuestionManager.getInstance().addQuestion(question);
		activity.refreshView();
	}
}
