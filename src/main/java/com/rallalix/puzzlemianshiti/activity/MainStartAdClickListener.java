package com.rallalix.puzzlemianshiti.activity;

import android.view.View;
import com.rallalix.puzzlemianshiti.QuestionManager;

/**
 * Previous-question button.
 */
class MainStartAdClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainStartAdClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		QuestionManager.getInstance().submit();
	}
}
