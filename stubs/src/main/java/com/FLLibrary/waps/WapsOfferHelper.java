// Stand-in for the Waps offer wall: not available here, it never awards points.
package com.FLLibrary.waps;

import android.app.Activity;
import android.content.Context;

public class WapsOfferHelper {
	public interface WapsScoreRefreshListener {
		void onScoreRefresh(int points);
	}

	public static void showOffer(Activity activity) {
	}

	public static void init(Context context, WapsScoreRefreshListener listener, String offerId) {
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
