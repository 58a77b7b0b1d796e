/*
 * Click handler that finishes MainActivity, returning to whatever screen lies beneath it in the
 * back stack.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

class CloseMainClickListener implements View.OnClickListener {
	final MainActivity activity;

	CloseMainClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
