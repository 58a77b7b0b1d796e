package com.rallalix.puzzlemianshiti.activity;

import android.view.View;
import com.FLLibrary.score.ScoreManager;
import com.rallalix.puzzlemianshiti.ads.AdState;

/**
 * Video button: plays a rewarded video; the reward arrives in MainActivity.onVideoRewarded.
 */
class NotEnoughVideoAdListener implements View.OnClickListener {
	final MainActivity.NotEnoughPointsDialog dialog;

	NotEnoughVideoAdListener(MainActivity.NotEnoughPointsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AdState.setSkipBackComeback(true);
		AdState.setSource(AdState.EventSource.notEnough);
		dialog.activity.reportEvent("click_video_ad");
		ScoreManager.init(dialog.activity);
		ScoreManager.show(dialog.activity);
		dialog.dismiss();
	}
}
