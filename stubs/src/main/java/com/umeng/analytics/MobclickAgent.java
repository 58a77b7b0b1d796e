// Stand-in for Umeng's analytics agent: no analytics service is reachable here, so each call is only logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
	public static void onResume(Context context) {
		Log.d("MobclickAgent", "resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.d("MobclickAgent", "pause " + context.getClass().getSimpleName());
	}

	public static void updateOnlineConfig(Context context) {
		Log.d("MobclickAgent", "online config not fetched");
	}

	public static void onEvent(Context context, String event) {
		Log.d("MobclickAgent", "event " + event);
	}

	public static void onEvent(Context context, String event, Map<String, String> values) {
		Log.d("MobclickAgent", "event " + event + " " + values);
	}
}
