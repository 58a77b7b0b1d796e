package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final MainActivity activity;

	ActionClickListener(MainActivity activity) {
		this.activity = activity;
	};

	@Override
	public void onClick(View v) {
		// With no videoAdHelper the tap is ignored.
		if (activity.videoAdHelper != null)
			activity.videoAdHelper.share(activity.getCurrentQuestion());
	}
}
