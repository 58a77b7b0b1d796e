package com.rallalix.puzzlemianshiti.activity;

import android.view.View;
import com.rallalix.puzzlemianshiti.MainApp;

/**
 * Free-points icon: opens the offer wall of the points manager.
 */
class AnalysisWallClickListener implements View.OnClickListener {
	final MainActivity.AnalysisDialog dialog;

	AnalysisWallClickListener(MainActivity.AnalysisDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		MainApp.getInstance().getPointsManager().showOffer(dialog.activity);
	}
}
