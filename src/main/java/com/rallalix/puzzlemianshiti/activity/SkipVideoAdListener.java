package com.rallalix.puzzlemianshiti.activity;

import android.view.View;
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
		dialog.activity.playVideoAd(AdState.EventSource.skip);
		dialog.dismiss();
	}
}
