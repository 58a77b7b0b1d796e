/*
 * Opens the MySetting screen from the question list and then records an "onsetting" analytics
 * event through MobclickAgent.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class OpenSettingClickListener implements View.OnClickListener {
    final QuestionListActivity activity;

    OpenSettingClickListener( QuestionListActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        Intent i = new Intent( activity, MySetting.class );
        activity.startActivity( i );
        MobclickAgent.onEvent( activity, "onsetting" );
    }
}
