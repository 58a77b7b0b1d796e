package com.rallalix.puzzlemianshiti.activity;

import com.rallalix.puzzlemianshiti.view.AnswerSelectionDialog;

/**
 * Creates and shows the dialog on the main thread. It is stored in the activity's loadingDialog,
 * replacing any earlier reference.
 */
class AdDialogShower implements Runnable {
    final SplashDelayedShowTask task;

    AdDialogShower(SplashDelayedShowTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.parent.activity.loadingDialog = new AnswerSelectionDialog(task.parent.activity, task.info);
        task.parent.activity.loadingDialog.show();
    }
}
