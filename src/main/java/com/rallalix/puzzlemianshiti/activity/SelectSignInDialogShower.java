package com.rallalix.puzzlemianshiti.activity;

import com.rallalix.puzzlemianshiti.view.SignInRewardDialog;

/**
 * Creates and shows the dialog on the main thread. It is stored in the activity's signInDialog,
 * replacing any earlier reference.
 */
class SelectSignInDialogShower implements Runnable {
    final SelectDelayedShowTask task;

    SelectSignInDialogShower(SelectDelayedShowTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.parent.activity.signInDialog = new SignInRewardDialog(task.parent.activity, task.info);
        task.parent.activity.signInDialog.show();
    }
}
