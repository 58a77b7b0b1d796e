/*
 * Timer task that leaves the welcome screen. It starts QuestionClassActivity with the splash
 * handler's lastWhat as the msgwhat extra, then finishes WelcomeActivity so pressing back does not
 * return to it.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;

import com.FLLibrary.AppLog;

import java.util.Date;
import java.util.TimerTask;

class WelcomeJumpTask extends TimerTask {
	final WelcomeActivity.SplashHandler task;

	WelcomeJumpTask(WelcomeActivity.SplashHandler splashHandler) {
		this.task = splashHandler;
	}

	@Override
	public void run() {
		AppLog.d("timetime", new Date().getTime() / 1000 + "(start)");
		Intent intent = new Intent(task.activity, QuestionClassActivity.class);
		intent.putExtra("msgwhat", task.lastWhat);
		task.activity.startActivity(intent);
		task.activity.finish();
	}
}
