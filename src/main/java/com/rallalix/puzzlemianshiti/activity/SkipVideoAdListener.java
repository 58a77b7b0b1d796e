package com.rallalix.puzzlemianshiti.activity;

import android.view.View;
import com.FLLibrary.score.ScoreManager;
import com.rallalix.puzzlemianshiti.ads.AdState;

/**
 * Video button: plays a rewarded video; the reward arrives in MainActivity.onVideoRewarded.
 */
class SkipVideoAdListener implements View.OnClickListener {
	final MainActivity.SkipDialog dialog;

	SkipVideoAdListener(MainActivity.SkipDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AdState.setSkipBackComeback(true);
		AdState.setSource(AdState.EventSource.skip);
		dialog.activity.reportEvent("click_video_ad");
		ScoreManager.init(dialog.activity);
		ScoreManager.show(dialog.activity);
		dialog.dismiss();
	}
}
