/*
 * Opens the MyErrorCollection screen on top of the settings activity when tapped, leaving settings
 * in the back stack to return to.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;
import android.view.View;

class OpenErrorCollectionListener implements View.OnClickListener {
    final MySetting settingActivity;

    OpenErrorCollectionListener( MySetting settingActivity ) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick( View view ) {
        Intent intent = new Intent(
                settingActivity,
                MyErrorCollection.class );
        settingActivity.startActivity( intent );
    }
}
