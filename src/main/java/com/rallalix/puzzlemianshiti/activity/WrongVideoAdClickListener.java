package com.rallalix.puzzlemianshiti.activity;

import android.view.View;
import com.FLLibrary.score.ScoreManager;
import com.rallalix.puzzlemianshiti.ads.AdState;

/**
 * Video button: plays a rewarded video; the reward arrives in MainActivity.onVideoRewarded.
 */
class WrongVideoAdClickListener implements View.OnClickListener {
	final MainActivity.AnswerDialog dialog;

	WrongVideoAdClickListener(MainActivity.AnswerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AdState.setSkipBackComeback(true);
		AdState.setSource(AdState.EventSource.wrong);
		dialog.activity.reportEvent("click_video_ad");
		ScoreManager.init(dialog.activity);
		ScoreManager.show(dialog.activity);
		dialog.dismiss();
	}
}
