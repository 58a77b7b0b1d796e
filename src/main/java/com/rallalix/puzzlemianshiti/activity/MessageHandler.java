/*
 * Handler that, for every message, makes the question views visible and then passes only msg.what
 * on to MainActivity.handleMessage, which does the rest.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

class MessageHandler extends Handler {
	final MainActivity activity;

	MessageHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.setQuestionVisibility(View.VISIBLE);

		Log.d("msg handler get msg :", "" + msg.what);
		activity.handleMessage(msg.what);

	}

}
