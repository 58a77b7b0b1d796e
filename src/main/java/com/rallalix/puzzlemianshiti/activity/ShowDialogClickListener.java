package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final IntellectualTestActivity activity;

    ShowDialogClickListener( IntellectualTestActivity activity ) {
        this.activity = activity;
    }

    /**
     * Builds a new ConfirmDialog on every click, tied to this activity.
     */
    @Override
    public void onClick( View v ) {
        activity.new ExitConfirmDialog( activity ).show();
    }

}
