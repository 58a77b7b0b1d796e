/*
 * Carries a sign-in result from the Timer thread to the UI thread. When the timer fires, it posts
 * ShowDialogRunnable to the activity's main looper and then cancels its own Timer.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.os.Handler;

import com.rallalix.puzzlemianshiti.SignInManager.SignInEntity;

import java.util.Timer;
import java.util.TimerTask;

class DelayedShowTask extends TimerTask {
    final ClassSignInCallback listener;

    final SignInEntity result;

    final Timer timer;

    DelayedShowTask( ClassSignInCallback listener, SignInEntity result, Timer timer ) {
        super();
        this.listener = listener;
        this.result = result;
        this.timer = timer;
    }

    @Override
    public void run() {
        Handler handler = new Handler( listener.activity
                .getMainLooper() );
        handler.post( new ShowDialogRunnable( this ) );
        // Cancelling ends the one-shot Timer's thread once the dialog has been posted.
        timer.cancel();
    }
}
