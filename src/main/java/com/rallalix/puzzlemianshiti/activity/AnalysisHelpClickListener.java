package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

/**
 * Help button of the analysis screen: asks friends for help by sharing the question.
 */
class AnalysisHelpClickListener implements View.OnClickListener {
	final AnalysisActivity activity;

	AnalysisHelpClickListener(AnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareManager.share(activity.question);
	}
}
