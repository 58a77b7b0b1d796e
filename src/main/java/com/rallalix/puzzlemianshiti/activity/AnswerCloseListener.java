/*
 * Dismisses the answer dialog when its close icon is tapped, without loading another question.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

/**
 * Close icon of the answer dialog.
 */
class AnswerCloseListener implements View.OnClickListener {
	final MainActivity.AnswerDialog dialog;

	AnswerCloseListener(MainActivity.AnswerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
