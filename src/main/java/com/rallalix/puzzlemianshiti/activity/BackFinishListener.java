/*
 * Handles a back tap on the settings screen. It stores the flag "back" = true in the private
 * preferences file "isFromBack", then finishes the settings activity.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

class BackFinishListener implements View.OnClickListener {
    final MySetting settingActivity;

    BackFinishListener( MySetting settingActivity ) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick( View view ) {
        SharedPreferences prefs = settingActivity.getSharedPreferences(
                "isFromBack",
                Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean( "back", true );
        // commit() writes synchronously, so the flag is saved before finish() runs. Its boolean
        // result is not checked.
        editor.commit();

        settingActivity.finish();
        Log.d( "MYSetting", "finish() success" );
    }
}
