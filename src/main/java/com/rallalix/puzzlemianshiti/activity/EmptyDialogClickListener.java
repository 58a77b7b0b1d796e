/*
 * Dialog button listener that does nothing on any button, so a click gets only the dialog's own
 * handling.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final MySetting settingActivity;

    EmptyDialogClickListener( MySetting settingActivity ) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
    }
}
