package com.rallalix.puzzlemianshiti.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

class BackFinishListener implements View.OnClickListener {
    final MySetting settingActivity;

    BackFinishListener( MySetting C ) {
        settingActivity = C;
    }

    @Override
    public void onClick( View view ) {
        SharedPreferences sharedA = settingActivity.getSharedPreferences(
                "isFromBack",
                Context.MODE_PRIVATE );
        SharedPreferences.Editor editorA = sharedA.edit();
        editorA.putBoolean( "back", true );
        // commit() writes synchronously, so the "back" flag is stored in isFromBack before
        // finish() is called.
        editorA.commit();

        settingActivity.finish();
        Log.d( "MYSetting", "finish() success" );
    }
}
