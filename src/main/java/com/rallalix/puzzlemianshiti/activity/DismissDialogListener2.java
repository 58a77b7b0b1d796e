package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {
	final IntellectualTestActivity.ExitConfirmDialog dialog;

	DismissDialogListener2(
			IntellectualTestActivity.ExitConfirmDialog exitConfirmDialog) {
		this.dialog = exitConfirmDialog;
	}

	public void onClick(android.view.View v) {
		// Closes only the confirmation dialog; the test activity stays open.
		dialog.dismiss();
	}
}
