/*
 * Opens the class-choice popup of QuestionListActivity when its view is tapped, leaving all popup
 * work to showClassPopup.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

class ClassSelectorClickListener implements View.OnClickListener {
    final QuestionListActivity activity;

    ClassSelectorClickListener( QuestionListActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        activity.showClassPopup();
    }
}
