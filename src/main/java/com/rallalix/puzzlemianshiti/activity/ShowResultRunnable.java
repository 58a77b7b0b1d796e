/*
 * Runnable posted to the main thread by QuestionAdvanceTask to show the test result after the last
 * question.
 */
package com.rallalix.puzzlemianshiti.activity;

class ShowResultRunnable implements Runnable {
	final QuestionAdvanceTask task;

	ShowResultRunnable(QuestionAdvanceTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		
		task.activity.showResult();
	}
}
