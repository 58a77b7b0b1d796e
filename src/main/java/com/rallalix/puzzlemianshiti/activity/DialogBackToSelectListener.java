/*
 * Click handler in the exit-confirm dialog that leaves the test. If the test activity is the task
 * root, it first starts SelectActivity, so finishing the test does not end the task.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;
import android.view.View;

class DialogBackToSelectListener implements
		View.OnClickListener {
	final IntellectualTestActivity.ExitConfirmDialog dialog;

	DialogBackToSelectListener(
			IntellectualTestActivity.ExitConfirmDialog exitConfirmDialog) {
		this.dialog = exitConfirmDialog;
	}

	public void onClick(android.view.View v) {
		if (dialog.activity.isTaskRoot()) {
			Intent intent = new Intent();
			intent.setClass(dialog.activity, SelectActivity.class);
			dialog.activity.startActivity(intent);
		}
		dialog.activity.finish();
	}
}
