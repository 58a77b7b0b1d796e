/*
 * Opens the Umeng feedback screen when tapped, creating a fresh FeedbackAgent bound to the
 * settings activity on each click.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

import com.umeng.fb.FeedbackAgent;

class FeedbackClickListener implements View.OnClickListener {
    final MySetting settingActivity;

    FeedbackClickListener( MySetting settingActivity ) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick( View view ) {
        FeedbackAgent feedbackAgent = new FeedbackAgent(
                settingActivity );
        feedbackAgent.startFeedbackActivity();
    }
}
