/*
 * Records which answer option the user tapped, but only while the current question is in status 0
 * or 3. These are the same states in which SubmitAnswerListener accepts a submission, so taps on a
 * graded question are ignored.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;
import android.widget.AdapterView;

import com.rallalix.puzzlemianshiti.QuestionManager;

class OptionSelectListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	OptionSelectListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

		if (activity.getCurrentQuestion().getStatus() == 3
				|| activity.getCurrentQuestion().getStatus() == 0) {
			activity.getCurrentQuestion().setSelectedAnswer(i);
			activity.answerAdapter.refresh();
			QuestionManager.getInstance().addQuestion(
					activity.getCurrentQuestion());
			return;
		}
	}
}
