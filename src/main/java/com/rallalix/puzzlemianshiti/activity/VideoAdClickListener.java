/*
 * Starts the video ad flow from settings. It sets the AdState flag and sets the source to setting,
 * reports a click event, then prepares and starts ScoreManager in that order.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

import com.FLLibrary.score.ScoreManager;
import com.rallalix.puzzlemianshiti.ads.AdState;

class VideoAdClickListener implements View.OnClickListener {
    final MySetting settingActivity;

    VideoAdClickListener( MySetting settingActivity ) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick( View view ) {
        AdState.setSkipBackComeback( true );
        AdState.setSource( AdState.EventSource.setting );
        settingActivity.reportEvent( "click_video_ad" );
        ScoreManager.prepare( settingActivity );
        ScoreManager.start( settingActivity );
    }
}
