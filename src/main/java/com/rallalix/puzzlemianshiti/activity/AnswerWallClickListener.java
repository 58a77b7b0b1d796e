package com.rallalix.puzzlemianshiti.activity;

import android.view.View;
import com.rallalix.puzzlemianshiti.MainApp;

/**
 * Free-points icon: opens the offer wall of the points manager.
 */
class AnswerWallClickListener implements View.OnClickListener {
	final MainActivity.AnswerDialog dialog;

	AnswerWallClickListener(MainActivity.AnswerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		MainApp.getInstance().getPointsManager().showOffer(dialog.activity);
	}
}
