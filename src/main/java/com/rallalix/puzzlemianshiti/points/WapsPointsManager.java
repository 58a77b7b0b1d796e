/*
 * Tracks points held by the Waps offer library. init registers this object with WapsOfferHelper
 * using the wap_offer_id string, and award, spend, refresh and release forward to the helper.
 * Score callbacks are posted to the main thread as a ScoreSyncTask. The fields and the system-type
 * helpers are package-private so that task can update points, notify the listener and reconcile
 * the saved balance.
 */
package com.rallalix.puzzlemianshiti.points;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.FLLibrary.waps.WapsOfferHelper;
import com.rallalix.puzzlemianshiti.R;

public class WapsPointsManager implements WapsOfferHelper.WapsScoreRefreshListener, PointsManager{

	Context context;
	int points;
	ActivityListener listener;

	/**
	 * Marker stored under PREF_VALUE_SYSTEM_TYPE while Waps owns the saved balance.
	 */
	static String SYSTEM_WAPS_OFFER = "WAPS_OFFER";

	public WapsPointsManager(Context context) {
		this.context = context;
	}

	final String readSystemType()
	{
		SharedPreferences prefs = context.getSharedPreferences(context.getResources().getString(R.string.app_name),
				Context.MODE_PRIVATE);
		return prefs.getString(PREF_VALUE_SYSTEM_TYPE, "");
	}
	
	final void writeSystemType()
	{
		SharedPreferences prefs = context.getSharedPreferences(context.getResources().getString(R.string.app_name),
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PREF_VALUE_SYSTEM_TYPE, SYSTEM_WAPS_OFFER);
		editor.commit();
	}
	
	@Override
	public int getPoints() {
		return points;
	}

	@Override
	public void onScoreRefresh(int score) {
		// Posting to the main looper makes ScoreSyncTask touch the listener and fields on the UI
		// thread, whatever thread delivers the callback.
		Handler handler = new Handler(context.getMainLooper());
		handler.post(new ScoreSyncTask(this, score));
	}

	@Override
	public void showOffer(Activity activity) {
		WapsOfferHelper.showOffer(activity);
	}

	@Override
	public void init(Context context) {
		this.context = context;
		WapsOfferHelper.init(context, this,
				context.getString(R.string.wap_offer_id));
	}

	@Override
	public void setListener(ActivityListener listener) {
		this.listener = listener;
	}

	@Override
	public void refresh() {
		WapsOfferHelper.refreshPoints(this.context);
	}

	@Override
	public boolean changePoints(int points) {
		if (points > 0) {
			WapsOfferHelper.awardPoints(context, points);
		}
		else {
			// The spend is the smaller of the balance and the request: with 5 points, -8 spends 5
			// and -3 spends 3. A change of 0 spends 0.
			if (this.points > Math.abs(points))
				points = Math.abs(points);
			else
				points = this.points;
			WapsOfferHelper.spendPoints(context, points);
		}
		// Returns true even though the balance only updates on a later callback.
		return true;
	}

	@Override
	public void release() {
		WapsOfferHelper.release(this.context);
	}

	@Override
	public boolean isOfferSupported() {
		return true;
	}
}
