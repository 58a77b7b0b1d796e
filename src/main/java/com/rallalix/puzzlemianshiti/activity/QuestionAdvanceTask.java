/*
 * Timer task that moves the test to the next question, or, after the last one, posts
 * ShowResultRunnable to the main looper to show the result. Either way it cancels its timer, so
 * each timer runs it once.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

class QuestionAdvanceTask extends TimerTask {
	final IntellectualTestActivity activity;
	final Timer timer;

	QuestionAdvanceTask(IntellectualTestActivity primaryTestActivity, Timer timer) {
		this.activity = primaryTestActivity;
		this.timer = timer;
	}

	public void run() {
		if (activity.questionIndex < activity.questions.size() - 1) {
			activity.questionIndex++;
			activity.showQuestion(activity.questionIndex);
		} else {
			Handler mainHandler = new Handler(activity.getMainLooper());
			mainHandler.post(new ShowResultRunnable(this));
		}
		timer.cancel();

	}

}
