/*
 * Receives a sign-in result and, when one is shown, schedules DelayedShowTask on a new Timer so
 * the reward dialog appears 500 ms later.
 */
package com.rallalix.puzzlemianshiti.activity;

import com.rallalix.puzzlemianshiti.SignInManager.SignInCallback;
import com.rallalix.puzzlemianshiti.SignInManager.SignInEntity;

import java.util.Timer;

class ClassSignInCallback implements SignInCallback {
    final QuestionClassActivity activity;

    ClassSignInCallback( QuestionClassActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onSignInResult( SignInEntity result ) {
        // A null result or a finishing activity ends here, so no Timer is created and no dialog is
        // shown.
        if( result != null && !activity.isFinishing() ) {
            Timer timer = new Timer();
            timer.schedule( new DelayedShowTask( this,
                    result, timer ), 500 );
        }
    }
}
