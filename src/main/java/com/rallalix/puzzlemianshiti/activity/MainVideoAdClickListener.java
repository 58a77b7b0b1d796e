/*
 * Click handler for the main page's video ad. It sets AdState's skip-back-comeback flag and marks
 * the main page as the event source before reporting the click. It then initializes and shows
 * ScoreManager and logs a Umeng event.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

import com.FLLibrary.score.ScoreManager;
import com.umeng.analytics.MobclickAgent;
import com.rallalix.puzzlemianshiti.ads.AdState;

class MainVideoAdClickListener implements View.OnClickListener{
	final MainActivity activity;
	MainVideoAdClickListener(MainActivity activity){
		this.activity=activity;
	}
	public void onClick( View v) {
		AdState.setSkipBackComeback(true);
        AdState.setSource(AdState.EventSource.mainPage);
        activity.reportEvent("click_video_ad");
        ScoreManager.init(activity);
        ScoreManager.show(activity);
        MobclickAgent.onEvent(activity, "mainIQ");
    }
}
