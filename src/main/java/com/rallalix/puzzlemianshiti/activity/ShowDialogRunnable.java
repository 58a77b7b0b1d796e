/*
 * Shows the sign-in reward dialog for the result held by DelayedShowTask. It is posted to the main
 * looper, so the dialog is built on the UI thread.
 */
package com.rallalix.puzzlemianshiti.activity;

import com.rallalix.puzzlemianshiti.view.SignInRewardDialog;

class ShowDialogRunnable implements Runnable {
    final DelayedShowTask task;

    ShowDialogRunnable( DelayedShowTask task ) {
        this.task = task;
    }

    @Override
    public void run() {
        new SignInRewardDialog( task.listener.activity,
                task.result ).show();
    }

}
