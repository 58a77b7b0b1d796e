package com.rallalix.puzzlemianshiti.activity;

import com.rallalix.puzzlemianshiti.QuestionManager;

class SplashLoadCallback implements QuestionManager.LoadCallback {
	final SplashLoadRunnable owner;

	SplashLoadCallback(SplashLoadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onReady() {
		// Message 1 tells the splash handler that loading is done. onComplete sends no message.
		owner.activity.splashHandler.sendEmptyMessage(1);
	}

	@Override
	public void onComplete() {

	}

}
