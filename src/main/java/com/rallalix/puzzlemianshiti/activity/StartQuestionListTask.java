package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;

import java.util.TimerTask;

class StartQuestionListTask extends TimerTask {
    final QuestionClassActivity activity;

    final StringBuilder classNames;

    StartQuestionListTask( QuestionClassActivity C,
            StringBuilder s ) {
        super();
        activity = C;
        classNames = s;
    }

    /**
     * Runs on the Timer's thread. classNames is read only when the task fires, so edits made
     * before then are included.
     */
    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setClass( activity,
                QuestionListActivity.class );
        intent.putExtra( "class", classNames.toString() );
        activity.startActivity( intent );
    }
}
