package com.rallalix.puzzlemianshiti.activity;

import android.os.Handler;

import com.rallalix.puzzlemianshiti.SignInManager.SignInEntity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs on the Timer thread, so it only posts SelectSignInDialogShower to the main looper, where views may be
 * touched, then ends its one-shot Timer.
 */
class SelectDelayedShowTask extends TimerTask {
    final SelectSignInCallback parent;
    final SignInEntity info;
    final Timer timer;

    SelectDelayedShowTask(SelectSignInCallback parent, SignInEntity info, Timer timer) {
        this.parent = parent;
        this.info = info;
        this.timer = timer;
    }

    @Override
    public void run() {
        new Handler(parent.activity.getMainLooper()).post(new SelectSignInDialogShower(this));
        timer.cancel();
    }
}
