package com.rallalix.puzzlemianshiti.activity;

import com.rallalix.puzzlemianshiti.util.Logger;

import java.net.URL;

class SendStateThread extends Thread {
    final QuestionListActivity activity;

    final String url;

    SendStateThread( QuestionListActivity activity, String url ) {
        super();
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        super.run();
        // Opening the input stream is what sends the request. The response body is ignored and the
        // stream closed, and failures are only logged.
        try {
            new URL( url ).openConnection()
                    .getInputStream().close();
        } catch( Exception e ) {
            Logger
                    .d( "sendStateToServer", "error" );
            e.printStackTrace();
        }
    }
}
