/*
 * Shares the question currently shown on the main screen through the activity's share manager when
 * the header share button is tapped.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

class HeaderShareClickListener implements View.OnClickListener {
	final MainActivity activity;

	HeaderShareClickListener(MainActivity activity) {
		this.activity = activity;
	};

	@Override
	public void onClick(View v) {
		// With no shareManager the tap is ignored.
		if (activity.shareManager != null)
			activity.shareManager.share(activity.getCurrentQuestion());
	}
}
