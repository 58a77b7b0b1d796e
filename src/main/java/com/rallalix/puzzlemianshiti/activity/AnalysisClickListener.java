/*
 * Opens the analysis screen for the current question once it has been answered, and reports which
 * kind of analysis was viewed. A status of 0 only shows a toast. Any other status starts
 * AnalysisActivity with the device id and topic id, maps the status to a report list type, and
 * passes the built URL to the activity's reportState.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.util.AppUtils;

class AnalysisClickListener implements View.OnClickListener {
	final MainActivity activity;

	AnalysisClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Status 0 blocks viewing. SubmitAnswerListener moves a graded question to 2 for correct
		// or 1 for wrong.
		if (activity.getCurrentQuestion().getStatus() == 0) {
			Toast.makeText(activity, "答题后才可以免费看解析哦~", Toast.LENGTH_SHORT)
					.show();

		} else {

			Intent intent = new Intent(activity, AnalysisActivity.class);
			intent.putExtra("udid", AppUtils.getUdid(activity));
			intent.putExtra("questionId", activity
					.getCurrentQuestion().getTopicId());

			activity.startActivity(intent);
			// Any status other than 1 or 2, such as 3, keeps defaultAnalysis.
			AppUtils.ListType listType = AppUtils.ListType.defaultAnalysis;

			if (activity.getCurrentQuestion().getStatus() == 2) {
				listType = AppUtils.ListType.correctAnalysis;
			} else if (activity.getCurrentQuestion().getStatus() == 1) {
				listType = AppUtils.ListType.wrongAnalysis;
			}

			String url = AppUtils
					.buildReportUrl(activity, activity.getCurrentQuestion()
							.getTopicId(), listType, MainApp.getInstance().getUserInfo()
							.getUserId());

			MobclickAgent.onEvent(activity, "analysis");

			activity.reportState(url);
		}
	}
}
