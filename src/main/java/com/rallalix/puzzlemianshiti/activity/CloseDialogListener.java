/*
 * The confirm dialog's confirm button only dismisses the dialog; no further action is taken here.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

/**
 * Confirm button of the confirm dialog.
 */
class CloseDialogListener implements View.OnClickListener {
	final MainActivity.ConfirmDialog dialog;

	CloseDialogListener(MainActivity.ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
