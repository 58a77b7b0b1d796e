package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;
import android.view.View;

class OpenCollectionListener implements View.OnClickListener {
    final MySetting settingActivity;

    OpenCollectionListener( MySetting C ) {
        settingActivity = C;
    }

    /**
     * Opens MyCollection on top of settings, which stays open beneath it in the back stack.
     */
    @Override
    public void onClick( View view ) {
        Intent mPicServieIntent = new Intent(
                settingActivity,
                MyCollection.class );
        settingActivity.startActivity( mPicServieIntent );
    }
}
