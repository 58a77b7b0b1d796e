// Stand-in for the Mogo offer wall: not available here, it never awards points.
package com.FLLibrary.mogo;

import android.app.Activity;
import android.content.Context;

public class MogoOfferHelper {
	public interface ScoreRefreshListener {
		void onScoreRefresh(long points);
	}

	public static boolean isOfferShowing() {
		return false;
	}

	public static void showOffer(Activity activity) {
	}

	public static void init(Context context, ScoreRefreshListener listener) {
	}

	public static void refreshPoints(Context context) {
	}

	public static void awardPoints(Context context, int points) {
	}

	public static void spendPoints(Context context, int points) {
	}

	public static void release(Context context) {
	}
}
