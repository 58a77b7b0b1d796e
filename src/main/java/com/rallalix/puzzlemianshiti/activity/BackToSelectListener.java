/*
 * Click handler in the result dialog that closes the test activity. If that activity is the task's
 * root, it first starts SelectActivity, so finishing the test does not leave the task empty.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;
import android.view.View;

class BackToSelectListener implements View.OnClickListener {
	final IntellectualTestActivity.ResultDialog holder;

	BackToSelectListener(IntellectualTestActivity.ResultDialog xiExercise) {
		this.holder = xiExercise;
	}

	public void onClick(android.view.View v) {
		if (holder.activity.isTaskRoot()) {
			Intent intent = new Intent();
			intent.setClass(holder.activity, SelectActivity.class);
			holder.activity.startActivity(intent);
		}
		holder.activity.finish();
	}
}
