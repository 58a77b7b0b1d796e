package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
	final MainActivity activity;

	CloseClickListener2(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// Finishes the main screen directly, with no confirmation.
		activity.finish();
	}
}
