/*
 * Push-registration callback for the welcome screen that logs the first success argument as the
 * token and ignores failures.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.util.Log;

import com.push.client.PushCallback;

class PushTokenListener implements PushCallback {
	final WelcomeActivity activity;

	PushTokenListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object... args) {
		Log.d("token", args[0].toString());
	};

	@Override
	public void onFailure(Object... args) {
	}
}
