/*
 * Dismisses the network-error dialog and, only when it was opened for exiting (fromExit), also
 * finishes the activity that owns it.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

/**
 * Exit (or cancel) button of the network-error dialog.
 */
class ExitConfirmListener implements View.OnClickListener {
	final MainActivity.NetworkErrorDialog dialog;

	ExitConfirmListener(MainActivity.NetworkErrorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (dialog.fromExit) {
			dialog.activity.finish();
		}
	}
}
