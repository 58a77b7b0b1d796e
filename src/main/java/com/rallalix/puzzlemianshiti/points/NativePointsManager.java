/*
 * Holds the balance in memory and in the app-named SharedPreferences under PREF_VALUE_TAG, with no
 * remote service. init must run before use: it loads the saved balance and marks native as the
 * current system, so a remote manager chosen later reconciles against this balance. Each change is
 * clamped at zero, committed and reported to the listener.
 */
package com.rallalix.puzzlemianshiti.points;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.util.AppUtils;

//本地积分管理器,全部的积分直接保存在本地文件里面
public class NativePointsManager implements PointsManager
{
	private static String SYSTEM_NATIVE_POINTS = "NATIVE_POINTS";
	Context context;
	int points;
	ActivityListener listener;
	
	public NativePointsManager(Context c)
	{
		context = c;
	}

	private void savePoints()
	{
		SharedPreferences prefs = context.getSharedPreferences(context.getResources().getString(R.string.app_name),
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(PREF_VALUE_TAG, points);
		editor.commit();
	}
	private void writeSystemType()
	{
		SharedPreferences prefs = context.getSharedPreferences(context.getResources().getString(R.string.app_name),
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PREF_VALUE_SYSTEM_TYPE, SYSTEM_NATIVE_POINTS);
		editor.commit();
	}
	
	@Override
	public boolean isOfferSupported() {
		return false;
	}

	@Override
	public void showOffer(Activity activity) {
		//do nothing here
	}

	@Override
	public void init(Context context) {
		this.context = context;
		SharedPreferences prefs = context.getSharedPreferences(context.getResources().getString(R.string.app_name),
				Context.MODE_PRIVATE);
		points = prefs.getInt(PREF_VALUE_TAG, 0);
		// Marks native as the owner right away, so a later switch to an offer system treats this
		// balance as the target.
		writeSystemType();
	}

	@Override
	public void setListener(ActivityListener listener) {
		this.listener=listener;
	}

	@Override
	public int getPoints() {
		return points;
	}

	@Override
	public void refresh() {
		savePoints();
		if(listener!=null)
			listener.onScoreChanged(points);
	}

	@Override
	public boolean changePoints(int points) {
		// The parameter shadows the field, hence this.points. A balance of 5 with a change of -8
		// gives -3, clamped to 0.
		this.points += points;
		if(this.points<0)
			this.points=0;
		savePoints();
		if(listener!=null)
			listener.onScoreChanged(this.points);
		// Also passes the new balance to AppUtils after listeners have been told.
		AppUtils.updatePoints(getPoints());
		return true;
	}

	@Override
	public void release() {
		savePoints();
	}

}
