/*
 * Closes QuestionListActivity when its view is tapped, returning to whatever screen is below it.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final QuestionListActivity activity;

    FinishClickListener( QuestionListActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        activity.finish();
    }
}
