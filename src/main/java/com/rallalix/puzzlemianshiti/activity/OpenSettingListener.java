/*
 * Opens the MySetting screen from the class screen and records the same "onsetting" analytics
 * event through MobclickAgent.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class OpenSettingListener implements View.OnClickListener {
    final QuestionClassActivity activity;

    OpenSettingListener( QuestionClassActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        Intent i = new Intent( activity, MySetting.class );
        activity.startActivity( i );
        MobclickAgent.onEvent( activity, "onsetting" );
    }
}
