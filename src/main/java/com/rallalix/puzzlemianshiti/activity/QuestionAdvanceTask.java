package com.rallalix.puzzlemianshiti.activity;

import android.os.Handler;

import java.util.TimerTask;

class QuestionAdvanceTask extends TimerTask {
	final IntellectualTestActivity activity;

	QuestionAdvanceTask(IntellectualTestActivity primaryTestActivity) {
		this.activity = primaryTestActivity;
	}

	public void run() {
		// Steps to the next question while one remains. After the last, the result is shown
		// instead.
		if (activity.questionIndex < activity.questions.size() - 1) {
			activity.questionIndex++;
			activity.showQuestion(activity.questionIndex);
		} else {
			Handler mainHandler = new Handler(activity.getMainLooper());
			mainHandler.post(new ShowResultRunnable(this));
		}

	}

}
