/*
 * Opens the MySetting screen from the select activity, then logs an "onsetting" analytics event.
 * startActivity only queues the launch, so the event still goes out.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SettingClickListener implements View.OnClickListener {
    final SelectActivity activity;

    SettingClickListener(SelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MySetting.class);
        activity.startActivity(intent);
        MobclickAgent.onEvent(activity, "onsetting");
    }
}
