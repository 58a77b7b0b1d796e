package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final IntellectualTestActivity activity;

    ShowDialogClickListener( IntellectualTestActivity C ) {
        activity = C;
    }

    /**
     * Builds a new ConfirmDialog on every click, tied to this activity.
     */
    @Override
    public void onClick( View arg0 ) {
        activity.new ExitConfirmDialog( activity ).show();
    }

}
