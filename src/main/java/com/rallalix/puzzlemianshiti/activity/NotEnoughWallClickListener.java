package com.rallalix.puzzlemianshiti.activity;

import android.view.View;
import com.rallalix.puzzlemianshiti.MainApp;

/**
 * Free-points icon: opens the offer wall of the points manager.
 */
class NotEnoughWallClickListener implements View.OnClickListener {
	final MainActivity.NotEnoughPointsDialog dialog;

	NotEnoughWallClickListener(MainActivity.NotEnoughPointsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		MainApp.getInstance().getPointsManager().showOffer(dialog.activity);
	}
}
