// Stand-in for Umeng's feedback agent: its feedback service is not rebuilt, the request is only logged.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {
	public FeedbackAgent(Context context) {
	}

	public void startFeedbackActivity() {
		Log.d("FeedbackAgent", "feedback asked for; no feedback service here");
	}
}
