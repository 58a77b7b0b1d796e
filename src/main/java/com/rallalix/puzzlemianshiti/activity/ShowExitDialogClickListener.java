package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

class ShowExitDialogClickListener implements View.OnClickListener {
    final IntellectualTestActivity activity;

    ShowExitDialogClickListener( IntellectualTestActivity activity ) {
        this.activity = activity;
    }

    /**
     * Builds a new ExitConfirmDialog on every click, tied to this activity.
     */
    @Override
    public void onClick( View v ) {
        activity.new ExitConfirmDialog( activity ).show();
    }

}
