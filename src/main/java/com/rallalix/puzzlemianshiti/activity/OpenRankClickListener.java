/*
 * Opens RankActivity from settings and then finishes the settings screen, so going back from the
 * rank list skips settings.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;
import android.view.View;

class OpenRankClickListener implements View.OnClickListener {
    final MySetting settingActivity;

    OpenRankClickListener( MySetting settingActivity ) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick( View view ) {
        Intent topIntent = new Intent( settingActivity, RankActivity.class );
        settingActivity.startActivity( topIntent );
        settingActivity.finish();
    }
}
