package com.rallalix.puzzlemianshiti.activity;

import android.view.View;
import com.rallalix.puzzlemianshiti.QuestionManager;

/**
 * Refresh button of the network-error dialog: tries the load again.
 */
class RetryLoadClickListener implements View.OnClickListener {
	final MainActivity.NetworkErrorDialog dialog;

	RetryLoadClickListener(MainActivity.NetworkErrorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		QuestionManager.getInstance().loadInBackground();
	}
}
