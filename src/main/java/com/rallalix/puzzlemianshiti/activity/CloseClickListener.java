/*
 * Click handler that finishes the rank activity, closing that screen.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final RankActivity activity;

    CloseClickListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
