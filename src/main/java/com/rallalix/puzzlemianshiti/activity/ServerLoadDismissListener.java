package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

/**
 * Confirm button of the question-bank-exhausted dialog.
 */
class ServerLoadDismissListener implements View.OnClickListener {
	final MainActivity.ServerLoadDialog dialog;

	ServerLoadDismissListener(MainActivity.ServerLoadDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
