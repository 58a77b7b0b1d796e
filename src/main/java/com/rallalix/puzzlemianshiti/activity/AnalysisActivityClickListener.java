package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

/**
 * Back button of the analysis screen.
 */
class AnalysisActivityClickListener implements View.OnClickListener {
	final AnalysisActivity activity;

	AnalysisActivityClickListener(AnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
