package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;
import android.view.View;

import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.d.Topic;
import com.rallalix.puzzlemianshiti.util.AppUtils;

/**
 * View button of the paid analysis dialog: pays what the dialog shows for the answer state, opens
 * the analysis and reports it. Short of points, the not-enough-points dialog shows instead.
 */
class ViewAnalysisClickListener implements View.OnClickListener {
	final MainActivity.AnalysisDialog dialog;

	ViewAnalysisClickListener(MainActivity.AnalysisDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		MainActivity activity = dialog.activity;
		Topic question = activity.getCurrentQuestion();
		// the cost by answer state, as the dialog shows it
		int cost = Math.abs(question.getDirectAnalysisScore());
		AppUtils.ListType listType = AppUtils.ListType.defaultAnalysis;
		if (question.getStatus() == 2) {
			cost = Math.abs(question.getCorrectAnalysisScore());
			listType = AppUtils.ListType.correctAnalysis;
		} else if (question.getStatus() == 1) {
			cost = Math.abs(question.getWrongAnalysisScore());
			listType = AppUtils.ListType.wrongAnalysis;
		}
		dialog.dismiss();
		if (!activity.payPoints(cost)) {
			return;
		}
		Intent intent = new Intent(activity, AnalysisActivity.class);
		intent.putExtra("questionId", question.getTopicId());
		activity.startActivity(intent);
		activity.reportState(AppUtils.buildReportUrl(activity, question.getTopicId(), listType,
				MainApp.getInstance().getUserInfo().getUserId()));
	}
}
