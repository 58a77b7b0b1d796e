/*
 * Click handler that dismisses the dialog it was built with. It serves the ensure button of the
 * alert that NameDialogClickListener shows after a nickname is entered.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final NameDialogClickListener parent;
    final Dialog dialog;

    DismissDialogListener(NameDialogClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
