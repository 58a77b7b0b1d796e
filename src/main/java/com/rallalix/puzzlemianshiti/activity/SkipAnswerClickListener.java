package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

import com.rallalix.puzzlemianshiti.QuestionManager;
import com.rallalix.puzzlemianshiti.d.Topic;

import java.util.Date;

/**
 * Skip button of the skip dialog: pays the skip cost, marks the question skipped (3) and moves on.
 * Short of points, the not-enough-points dialog shows instead and nothing is taken.
 */
class SkipAnswerClickListener implements View.OnClickListener {
	final MainActivity.SkipDialog dialog;

	SkipAnswerClickListener(MainActivity.SkipDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		MainActivity activity = dialog.activity;
		Topic question = activity.getCurrentQuestion();
		int cost = Math.abs(question.getSkipScore());
		dialog.dismiss();
		if (!activity.payPoints(cost)) {
			return;
		}
		question.setStatus(3);
		question.setSkipTime(new Date());
		QuestionManager.getInstance().addQuestion(question);
		QuestionManager.getInstance().loadInBackground();
	}
}
