/*
 * Opens the MyCollection screen above the settings activity when tapped; the settings screen stays
 * in the back stack.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;
import android.view.View;

class OpenCollectionListener implements View.OnClickListener {
    final MySetting settingActivity;

    OpenCollectionListener( MySetting settingActivity ) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick( View view ) {
        Intent intent = new Intent(
                settingActivity,
                MyCollection.class );
        settingActivity.startActivity( intent );
    }
}
