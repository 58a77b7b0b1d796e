package com.rallalix.puzzlemianshiti.points;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.FLLibrary.mogo.MogoOfferHelper;
import com.rallalix.puzzlemianshiti.R;

/**
 * The balance lives on the Mogo offer side; this class caches the latest remote total and mirrors
 * it into local prefs.
 */
public class MogoPointsManager implements MogoOfferHelper.ScoreRefreshListener, PointsManager
{

	private Context context;
	private int points;
	private ActivityListener listener;
	/**
	 * Stored under PREF_VALUE_SYSTEM_TYPE once this manager has taken over the balance. Any other
	 * value, or none stored, counts as a switch.
	 */
	private static String SYSTEM_MOGO_OFFER = "MOGO_OFFER";
	public MogoPointsManager(Context paramContext) {
		this.context = paramContext;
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
	public void onScoreRefresh(long paramLong) {
		// The remote long is cut to int; totals above Integer.MAX_VALUE wrap.
		int i = (int)paramLong;
		Log.i("out callback",i+"");
		this.points = i;
		if (this.listener != null)
		{
			// The listener hears the remote total before any carry-over below adjusts it.
			this.listener.onScoreChanged(i);
			Log.i("in callback",i+"");
		}
		if(!readSystemType().equals(SYSTEM_MOGO_OFFER))
		{
			Log.i("change point system",readSystemType()+"---->"+SYSTEM_MOGO_OFFER);
			SharedPreferences prefs = context.getSharedPreferences(context.getResources().getString(R.string.app_name),
					Context.MODE_PRIVATE);
			// On a switch, the balance saved by the previous system is the target. Saved 50 with
			// remote 20 awards 30; saved 10 with remote 30 spends 20, capped by the remote total.
			int saved = prefs.getInt(PREF_VALUE_TAG, 0);
			int difference = saved - i;
			changePoints(difference);
			points = saved;
			// Marked after adjusting, so the carry-over runs once and later callbacks take the
			// mirror branch.
			writeSystemType();
		}
		else
		{
			SharedPreferences prefs = context.getSharedPreferences(context.getResources().getString(R.string.app_name),
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			// This mirror is what a later switch to another manager carries over.
			editor.putInt(PREF_VALUE_TAG, i);
			editor.commit();
		}
	}

	@Override
	public void showOffer(Activity paramActivity) {
		// Keeps a second offer wall from opening while one is showing.
		if (!MogoOfferHelper.isOfferShowing())
		{
			MogoOfferHelper.showOffer(paramActivity);
			Log.i("Mogo show offer","Mogo show offer");
		}
	}

	@Override
	public void init(Context paramContext) {
		this.context = paramContext;
		// Registers this as score listener; onScoreRefresh is not called before this.
		MogoOfferHelper.init(paramContext, this);
	}

	@Override
	public void setListener(ActivityListener paramActivityListener) {
		this.listener = paramActivityListener;
	}

	@Override
	public void refresh(){
		MogoOfferHelper.refreshPoints(this.context);
	}

	@Override
	public boolean changePoints(int paramInt) {
		if (paramInt > 0) {
			MogoOfferHelper.awardPoints(this.context, paramInt);
			Log.i("mogo add point",paramInt+"");
		}
		else {
			// Zero takes this branch and spends nothing. The spend is capped at the cached total:
			// cache 5, request -8, spends 5.
			int i = Math.abs(paramInt) > points ? points : Math.abs(paramInt);
			MogoOfferHelper.spendPoints(this.context, i);
			Log.i("mogo spend point", Math.abs(paramInt)+"");
		}
		// Always false, even after an award or spend is sent.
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
