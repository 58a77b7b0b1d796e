package com.rallalix.puzzlemianshiti.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.FLLibrary.Ad.InterstitialManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * To show interstitial ads.
 * 
 */
public class InterstitialAds {
	private static InterstitialAds instance = null;

	// policy
	public static int normalInterval = 100; // in seconds
	public static int longInterval = 180; // in seconds
	public static int totalInterval = 60;

	private static String prefsName = "inter_sp_tag";
	private static String lastShowKey = "last_show_time";

	InterstitialListener listener;
	private Handler handler;

	private static String sourceTag="unknown";  

	private InterstitialAds() {
	}

	/**
	 * Returns the time of last ads shown.
	 */
	public static long getLastShowTime(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
		return prefs.getLong(lastShowKey, 0);
	}

	public static InterstitialAds getInstance() {
		if (instance == null) {
			instance = new InterstitialAds();
		}

		return instance;
	}
	public static void setTotalInterval(int totalInterval) {
		InterstitialAds.totalInterval = totalInterval;
	}

	/**
	 * Record the current time as last ads shown time.
	 */
	public static void saveLastShowTime(Context context, long time) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
		SharedPreferences.Editor editedPrefs = prefs.edit();
		editedPrefs.putLong(lastShowKey, time);
		editedPrefs.commit();
	}

	public static void setNormalInterval(int interval) {
		normalInterval = interval;
	}

	/**
	 * Checks whether the normal interval since last ads shown has passed now.
	 */
	public static boolean isNormalIntervalPassed(Context context) {
		long timeInter = System.currentTimeMillis() - getLastShowTime(context);
		Log.i("time interval", "" + timeInter);
		return timeInter >= normalInterval * 1000;
	}

	private Handler getHandler() {
		if (handler == null) {
			handler = new InterstitialHandler(this);
		}

		return handler;
	}

	public static void setLongInterval(int interval) {
		longInterval = interval;
	}

	public static boolean isLongIntervalPassed(Context context) {
		long timeInter = System.currentTimeMillis() - getLastShowTime(context);
		Log.i("time interval", "" + timeInter);
		return timeInter >= longInterval * 1000;
	}

	public static void trackShown(Context ctx) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("op_from", sourceTag);
		MobclickAgent.onEvent(ctx, "show_interstitial", map);
	}

	/**
	 * A listener interface for interstitial ads events (ads shown, ads closed,
	 * for example). The implementation class should register himself by calling
	 * {@code showAd}.
	 */
	public interface InterstitialListener {
		/**
		 * Called when an interstitial ad shown.
		 */
		void onAdShown();

		/**
		 * Called when an interstitial ad closed.
		 */
		void onAdClosed();
	}

	/**
	 * Prepares the interstitial ad for the activity without checking the policy.
	 */
	public void showAd(Activity activity, InterstitialListener listener) {
		this.listener = listener;

		InterstitialManager ad = InterstitialManager.getInstance();
		ad.init(activity, null, getHandler());
		ad.preload(activity);
	}

	/**
	 * Shows ads under policy. The ads are shown only if both of the following
	 * conditions are met: 1) The interstitial filter is off; 2) Time interval
	 * since last ads shown is greater than the total interval.
	 * 
	 * @param context
	 *            used to read the last show time
	 * @param urgent
	 *            passed on to the ad manager when the ad is shown
	 * @param tag
	 *            source recorded for the show event
	 */
	public void showIfAllowed(Context context, boolean urgent, String tag) {
		// policy
		if (!AdsFilter.getInstance().isInterstitialEnabled()) {
			// if the given time interval greater than threshold, we show ads
			long tot = System.currentTimeMillis() - getLastShowTime(context);
			Log.i("total interval ", tot + " " + totalInterval * 1000);
			if (tot > totalInterval * 1000) {
				InterstitialManager.getInstance()
						.show(urgent);
			}

			this.sourceTag = tag;
		}
	}
	
	public void dismiss () {
		InterstitialManager.getInstance()
		.dismiss();
	}

}
