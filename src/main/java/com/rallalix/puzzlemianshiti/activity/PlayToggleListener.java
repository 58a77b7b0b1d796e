package com.rallalix.puzzlemianshiti.activity;

import android.view.View;
import com.rallalix.puzzlemianshiti.QuestionManager;

/**
 * Refresh button of the network-error dialog: tries the load again.
 */
class PlayToggleListener implements View.OnClickListener {
	final MainActivity.NetworkErrorDialog dialog;

	PlayToggleListener(MainActivity.NetworkErrorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		QuestionManager.getInstance().loadInBackground();
	}
}
