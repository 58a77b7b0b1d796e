package com.rallalix.puzzlemianshiti.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Skip icon: on an answered question (status 1 right, 2 wrong) opens the redo dialog, otherwise
 * the skip dialog.
 */
class OpenSkipDialogListener implements View.OnClickListener {
	final MainActivity activity;

	OpenSkipDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int status = activity.getCurrentQuestion().getStatus();
		Dialog dialog = (Dialog) activity.getDialog(status == 1 || status == 2
				? MainActivity.DialogType.clearAnswerAlertDialog : MainActivity.DialogType.skipAlertDialog);
		if (dialog != null)
			dialog.show();
	}
}
