/*
 * Shows the downloaded user icon. On any message it puts MainApp.bitmap into the settings portrait
 * view, and leaves the view as it is when the bitmap is null.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.os.Handler;
import android.os.Message;

import com.FLLibrary.AppHolder;
import com.rallalix.puzzlemianshiti.MainApp;

class SettingImageHandler extends Handler {
    final MySetting settingActivity;

    SettingImageHandler( MySetting settingActivity ) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void handleMessage( Message msg ) {
        if( ( ( MainApp ) AppHolder.app ).bitmap != null ) {
            settingActivity.portraitView.setImageBitmap( ( ( MainApp ) AppHolder.app ).bitmap );
        }
    }
}
