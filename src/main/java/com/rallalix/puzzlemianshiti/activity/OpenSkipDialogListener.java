package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

/**
 * Skip icon: opens the skip dialog.
 */
class OpenSkipDialogListener implements View.OnClickListener {
	final MainActivity activity;

	OpenSkipDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MainActivity.SkipDialog skipDialog = (MainActivity.SkipDialog) activity
				.getDialog(MainActivity.DialogType.skipAlertDialog);
		if (skipDialog != null)
			skipDialog.show();
	}
}
