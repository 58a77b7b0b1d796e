/*
 * Closes the analysis screen when its back button is tapped, returning to the screen below it.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

/**
 * Back button of the analysis screen.
 */
class AnalysisBackClickListener implements View.OnClickListener {
	final AnalysisActivity activity;

	AnalysisBackClickListener(AnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
