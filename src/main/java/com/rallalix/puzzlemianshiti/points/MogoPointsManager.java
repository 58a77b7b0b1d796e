/*
 * Tracks points held by the Mogo offer library. init registers this object for score callbacks,
 * refresh asks the library for the total, and changePoints and release forward to MogoOfferHelper.
 * The total arrives later through onScoreRefresh, which caches it, tells the listener and saves it
 * in the app-named preferences. PREF_VALUE_SYSTEM_TYPE records which manager last owned the saved
 * balance, so the first callback after a switch from another system makes the remote account match
 * that balance.
 */
package com.rallalix.puzzlemianshiti.points;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.FLLibrary.mogo.MogoOfferHelper;
import com.rallalix.puzzlemianshiti.R;

public class MogoPointsManager implements MogoOfferHelper.ScoreRefreshListener, PointsManager
{

	private Context context;
	private int points;
	private ActivityListener listener;
	/**
	 * Value written under PREF_VALUE_SYSTEM_TYPE to mark Mogo as the current owner of the saved
	 * balance.
	 */
	private static String SYSTEM_MOGO_OFFER = "MOGO_OFFER";
	public MogoPointsManager(Context context) {
		this.context = context;
	}
	private String readSystemType()
	{
		SharedPreferences prefs = context.getSharedPreferences(context.getResources().getString(R.string.app_name),
				Context.MODE_PRIVATE);
		return prefs.getString(PREF_VALUE_SYSTEM_TYPE, "");
	}	
	private void writeSystemType()
	{
		SharedPreferences prefs = context.getSharedPreferences(context.getResources().getString(R.string.app_name),
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PREF_VALUE_SYSTEM_TYPE, SYSTEM_MOGO_OFFER);
		editor.commit();
	}
	@Override
	public int getPoints() {
		return this.points;
	}
	//回调返回远程积分;积分系统切换时按本地积分补差,否则把远程积分保存到本地
	@Override
	public void onScoreRefresh(long remotePoints) {
		// Narrows the library's long total to int; values beyond the int range wrap.
		int remoteTotal = (int)remotePoints;
		Log.i("out callback",remoteTotal+"");
		this.points = remoteTotal;
		if (this.listener != null)
		{
			// The listener hears the remote total even when reconciliation below is about to
			// change it.
			this.listener.onScoreChanged(remoteTotal);
			Log.i("in callback",remoteTotal+"");
		}
		if(!readSystemType().equals(SYSTEM_MOGO_OFFER))
		{
			Log.i("change point system",readSystemType()+"---->"+SYSTEM_MOGO_OFFER);
			SharedPreferences prefs = context.getSharedPreferences(context.getResources().getString(R.string.app_name),
					Context.MODE_PRIVATE);
			// On a switch, the balance saved by the previous system is the target. Saved 50 with
			// remote 20 awards 30; saved 10 with remote 30 spends 20, capped by the remote total.
			int saved = prefs.getInt(PREF_VALUE_TAG, 0);
			int difference = saved - remoteTotal;
			// This runs before points is set to saved, so the spend cap in changePoints is still
			// the remote total.
			changePoints(difference);
			points = saved;
			writeSystemType();
		}
		else
		{
			SharedPreferences prefs = context.getSharedPreferences(context.getResources().getString(R.string.app_name),
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			// When Mogo already owns the balance, the remote total becomes the saved balance, so a
			// later switch away starts from it.
			editor.putInt(PREF_VALUE_TAG, remoteTotal);
			editor.commit();
		}
	}

	@Override
	public void showOffer(Activity activity) {
		// Skips the call while the offer is already showing, so repeated taps don't open it twice.
		if (!MogoOfferHelper.isOfferShowing())
		{
			MogoOfferHelper.showOffer(activity);
			Log.i("Mogo show offer","Mogo show offer");
		}
	}

	@Override
	public void init(Context context) {
		// Replaces the constructor's Context, so later library calls use this one.
		this.context = context;
		MogoOfferHelper.init(context, this);
	}

	@Override
	public void setListener(ActivityListener listener) {
		this.listener = listener;
	}

	@Override
	public void refresh(){
		MogoOfferHelper.refreshPoints(this.context);
	}

	@Override
	public boolean changePoints(int change) {
		if (change > 0) {
			MogoOfferHelper.awardPoints(this.context, change);
			Log.i("mogo add point",change+"");
		}
		else {
			// A spend never exceeds the cached balance: with 15 points, a change of -20 spends 15.
			// A change of 0 also lands here and spends 0.
			int spend = Math.abs(change) > points ? points : Math.abs(change);
			MogoOfferHelper.spendPoints(this.context, spend);
			Log.i("mogo spend point", Math.abs(change)+"");
		}
		// Returns false whatever happened; the result comes later through onScoreRefresh.
		return false;
	}
	@Override
	public void release() {
		MogoOfferHelper.release(this.context);
	}

	@Override
	public boolean isOfferSupported() {
		return true;
	}
}
