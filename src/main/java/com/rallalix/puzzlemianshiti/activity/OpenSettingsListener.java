/*
 * Opens MySetting from the main screen and logs the onsetting event.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class OpenSettingsListener implements View.OnClickListener {
	final MainActivity activity;

	OpenSettingsListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent mainIntent = new Intent(activity, MySetting.class);
		// With CLEAR_TOP, a MySetting already in the task is brought forward and the activities
		// above it are closed.
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(mainIntent);
		MobclickAgent.onEvent(activity, "onsetting");
	}
}
