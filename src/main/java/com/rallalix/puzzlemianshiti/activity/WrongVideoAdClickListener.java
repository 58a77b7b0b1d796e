package com.rallalix.puzzlemianshiti.activity;

import android.view.View;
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
		dialog.activity.playVideoAd(AdState.EventSource.wrong);
		dialog.dismiss();
	}
}
