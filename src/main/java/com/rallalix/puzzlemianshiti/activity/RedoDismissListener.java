package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

/**
 * Close icon of the redo dialog.
 */
class RedoDismissListener implements View.OnClickListener {
	final MainActivity.ClearAnswerDialog dialog;

	RedoDismissListener(MainActivity.ClearAnswerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
