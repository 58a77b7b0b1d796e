package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

/**
 * Close icon of the skip dialog.
 */
class SkipCancelListener implements View.OnClickListener {
	final MainActivity.SkipDialog dialog;

	SkipCancelListener(MainActivity.SkipDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
