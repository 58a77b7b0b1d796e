// Stand-in for the maker's rewarded-video ads under their other name: hands on to com.FLLibrary.video.ScoreManager.
package com.FLLibrary.score;

import android.app.Activity;
import android.content.Context;

public class ScoreManager {
	public static void prepare(Context context) {
	}

	public static void init(Context context) {
	}

	public static void start(Activity activity) {
		com.FLLibrary.video.ScoreManager.play();
	}

	public static void show(Activity activity) {
		com.FLLibrary.video.ScoreManager.play();
	}

	public static void release(Context context) {
	}
}
