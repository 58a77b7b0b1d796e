package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.QuestionManager;
import com.rallalix.puzzlemianshiti.d.Topic;
import com.rallalix.puzzlemianshiti.points.PointsManager;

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
		int cost = question.getPageCount();
		PointsManager points = MainApp.getInstance().getPointsManager();
		dialog.dismiss();
		if (points.getPoints() < cost) {
			activity.new NotEnoughPointsDialog(activity).show();
			return;
		}
		points.changePoints(-cost);
		question.setPriority(0);
		question.setPosition(-1);
		QuestionManager.getInstance().addQuestion(question);
		activity.refreshView();
	}
}
