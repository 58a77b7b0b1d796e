package com.rallalix.puzzlemianshiti.activity;

import android.os.Handler;

import com.rallalix.puzzlemianshiti.SignInManager.SignInEntity;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so it only posts AdDialogShower to the main looper, where views may be
 * touched.
 */
class DelayedShowTask2 extends TimerTask {
    final SplashAdListener parent;
    final SignInEntity info;

    DelayedShowTask2(SplashAdListener parent, SignInEntity info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void run() {
        new Handler(parent.activity.getMainLooper()).post(new AdDialogShower(this));
    }
}
