/*
 * Dismisses the confirm dialog from its close icon and does nothing more.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

/**
 * Close icon of the confirm dialog.
 */
class CancelDialogListener implements View.OnClickListener {
	final MainActivity.ConfirmDialog dialog;

	CancelDialogListener(MainActivity.ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
