/*
 * Runnable that starts question loading through the app's QuestionManager, with a
 * SplashLoadCallback that signals the welcome screen's splash handler when loading is ready.
 */
package com.rallalix.puzzlemianshiti.activity;

import com.rallalix.puzzlemianshiti.MainApp;

class SplashLoadRunnable implements Runnable {
	final WelcomeActivity activity;

	SplashLoadRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainApp.getInstance().questionManager.init(activity, new SplashLoadCallback(this));
	}
}
