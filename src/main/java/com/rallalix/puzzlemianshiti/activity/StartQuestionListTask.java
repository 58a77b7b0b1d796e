package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;

import java.util.Timer;
import java.util.TimerTask;

class StartQuestionListTask extends TimerTask {
    final QuestionClassActivity activity;

    final StringBuilder classNames;

    final Timer timer;

    StartQuestionListTask( QuestionClassActivity activity,
            StringBuilder classNames, Timer timer ) {
        super();
        this.activity = activity;
        this.classNames = classNames;
        this.timer = timer;
    }

    /**
     * Runs on the Timer's thread. classNames is read only when the task fires, so edits made
     * before then are included. Its one-shot Timer is then ended with it.
     */
    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setClass( activity,
                QuestionListActivity.class );
        intent.putExtra( "class", classNames.toString() );
        activity.startActivity( intent );
        timer.cancel();
    }
}
