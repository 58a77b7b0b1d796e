package com.rallalix.puzzlemianshiti.activity;

import com.rallalix.puzzlemianshiti.SignInManager.SignInEntity;
import com.rallalix.puzzlemianshiti.SignInManager.SignInCallback;

import java.util.Timer;

/**
 * After sign-in, shows a dialog with the result once 500 ms have passed. It is skipped when the
 * result is null or the activity is finishing.
 */
class SelectSignInCallback implements SignInCallback {
    final SelectActivity activity;

    SelectSignInCallback(SelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSignInResult(final SignInEntity info) {
        if (info != null && !activity.isFinishing()) {
            // Each call creates a new Timer, which its task ends. The task runs off the main
            // thread, which is why it posts back to the main looper.
            Timer timer = new Timer();
            timer.schedule(new SelectDelayedShowTask(this, info, timer), 500);
        }
    }
}
