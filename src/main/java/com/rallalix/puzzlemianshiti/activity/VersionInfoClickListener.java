/*
 * Counts taps on the version entry of the settings screen, keeping the tap count and the times in
 * fields of MySetting.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.util.Log;
import android.view.View;

class VersionInfoClickListener implements View.OnClickListener {
    final MySetting settingActivity;

    VersionInfoClickListener( MySetting settingActivity ) {
        this.settingActivity = settingActivity;
    }

    // Three taps within one second open the version dialog.
    @Override
    public void onClick( View view ) {
        Log.d( "dev", "版本信息" );
        settingActivity.clickCount++;
        if( settingActivity.clickCount == 1 ) {
            settingActivity.lastAdTime = System.currentTimeMillis();
        } else if( settingActivity.clickCount == 3 ) {
            settingActivity.lastTapTime = System.currentTimeMillis();
            // Example: taps at 0, 400 and 900 ms give 900 < 1000 and open the dialog; taps at 0,
            // 600 and 1200 ms do not. The count resets after the third tap either way.
            if( ( settingActivity.lastTapTime - settingActivity.lastAdTime ) < 1000 ) {
                settingActivity.showVersionDialog();
            }
            settingActivity.clickCount = 0;
        }
    }
}
