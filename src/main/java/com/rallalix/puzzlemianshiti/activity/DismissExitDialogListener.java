/*
 * Click handler that only dismisses the exit-confirm dialog, leaving the test activity and its
 * state as they were.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

class DismissExitDialogListener implements View.OnClickListener {
	final IntellectualTestActivity.ExitConfirmDialog dialog;

	DismissExitDialogListener(
			IntellectualTestActivity.ExitConfirmDialog exitConfirmDialog) {
		this.dialog = exitConfirmDialog;
	}

	public void onClick(android.view.View v) {
		dialog.dismiss();
	}
}
