/*
 * Dismisses the not-enough-points dialog from its close icon, without playing a video or opening
 * anything.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

/**
 * Close icon of the not-enough-points dialog.
 */
class NotEnoughCloseListener implements View.OnClickListener {
	final MainActivity.NotEnoughPointsDialog dialog;

	NotEnoughCloseListener(MainActivity.NotEnoughPointsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
