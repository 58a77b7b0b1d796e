/*
 * Applies one Waps score callback, mirroring MogoPointsManager.onScoreRefresh: it stores and
 * announces the remote score. Then it either reconciles with the saved balance, when another
 * system last owned it, or saves the remote score as the balance.
 */
package com.rallalix.puzzlemianshiti.points;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.rallalix.puzzlemianshiti.R;

class ScoreSyncTask implements Runnable {// 广告积分回调任务,在主线程执行

	final WapsPointsManager owner;
	final int score;

	ScoreSyncTask(WapsPointsManager owner, int score) {
		this.owner = owner;
		this.score = score;
	}

	@Override
	public void run() {
		owner.points = score;
		if (owner.listener != null)
			owner.listener.onScoreChanged(score);
		if (!owner.readSystemType().equals(WapsPointsManager.SYSTEM_WAPS_OFFER)) {
			Log.i("change point system", owner.readSystemType() + "---->" + WapsPointsManager.SYSTEM_WAPS_OFFER);
			SharedPreferences prefs = owner.context.getSharedPreferences(owner.context.getResources().getString(R.string.app_name),
					Context.MODE_PRIVATE);
			// Overwrites points with the saved balance before changePoints, so the spend cap there
			// compares against the saved value. With 50 saved and a remote score of 20, 30 is
			// awarded.
			owner.points = prefs.getInt(PointsManager.PREF_VALUE_TAG, 0);
			int difference = owner.points - score;
			owner.changePoints(difference);
			// Marks Waps as the owner only after the difference is sent, so later callbacks take
			// the else branch.
			owner.writeSystemType();
		} else {
			SharedPreferences prefs = owner.context.getSharedPreferences(owner.context.getResources()
					.getString(R.string.app_name), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(PointsManager.PREF_VALUE_TAG, score);
			editor.commit();
		}
	}
}
