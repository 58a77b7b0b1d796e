/*
 * The confirm button of the not-enough-points dialog only dismisses it; no points or ads are
 * involved here.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

/**
 * Confirm button of the not-enough-points dialog.
 */
class NotEnoughDismissListener implements View.OnClickListener {
	final MainActivity.NotEnoughPointsDialog dialog;

	NotEnoughDismissListener(MainActivity.NotEnoughPointsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
