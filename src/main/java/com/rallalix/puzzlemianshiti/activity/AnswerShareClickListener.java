package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

/**
 * Show-off / ask-friends button of the answer dialog: shares the question.
 */
class AnswerShareClickListener implements View.OnClickListener {
	final MainActivity.AnswerDialog dialog;

	AnswerShareClickListener(MainActivity.AnswerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.activity.shareManager.share(dialog.activity.getCurrentQuestion());
	}
}
