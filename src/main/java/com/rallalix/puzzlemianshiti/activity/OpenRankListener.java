/*
 * Opens RankActivity on top of the class screen when tapped. Unlike the settings variant, it does
 * not finish its own activity.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;
import android.view.View;

class OpenRankListener implements View.OnClickListener {
    final QuestionClassActivity activity;

    OpenRankListener( QuestionClassActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        Intent intent = new Intent( activity,
                RankActivity.class );
        activity.startActivity( intent );
    }
}
