/*
 * Dismisses the paid analysis dialog from its close icon; the owning activity stays on screen.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

/**
 * Close icon of the paid analysis dialog.
 */
class AnalysisDialogDismissListener implements View.OnClickListener {
	final MainActivity.AnalysisDialog dialog;

	AnalysisDialogDismissListener(MainActivity.AnalysisDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
