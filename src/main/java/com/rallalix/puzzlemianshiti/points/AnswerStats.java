/*
 * Keeps the right and wrong answer counts in one shared instance. The counts are read once, on
 * creation, from the preferences file named by PointsManager.PREF_VALUE_TAG, and each change
 * commits them back. getAccuracy turns them into a percentage string.
 */
package com.rallalix.puzzlemianshiti.points;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DecimalFormat;

//统计答题的正确个数和错误个数,并计算正确率
public class AnswerStats {

	/**
	 * Key names inside the "value_tag" preferences file, not inside the app-named file that the
	 * points managers use.
	 */
	public final static String RIGHT_COUNT_KEY = "rigth_count";
	public final static String WRONG_COUNT_KEY = "wrong_count";

	private static AnswerStats instance;
	private Context context;
	private int rightCount;
	private int wrongCount;
	
	private AnswerStats(Context c){
		context = c;
		SharedPreferences prefs = context.getSharedPreferences(PointsManager.PREF_VALUE_TAG,
				Context.MODE_PRIVATE);
		rightCount=prefs.getInt(RIGHT_COUNT_KEY, 0);
		wrongCount=prefs.getInt(WRONG_COUNT_KEY, 0);
	}
	
	
	/**
	 * The first caller's Context is kept for the life of the instance, and later arguments are
	 * ignored.
	 */
	public static AnswerStats getInstance(Context c)
	{
		if(instance==null)
		{
			instance = new AnswerStats(c);
		}
		return instance;
	}
	
	private void save()
	{
		SharedPreferences prefs = context.getSharedPreferences(PointsManager.PREF_VALUE_TAG,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(RIGHT_COUNT_KEY, getRightCount());
		editor.putInt(WRONG_COUNT_KEY, getWrongCount());
		editor.commit();
	}
	
	public int getRightCount() {
		return rightCount;
	}
	/**
	 * A negative argument lowers the count, clamped at zero: 2 plus -5 stores 0. The new value is
	 * committed before returning.
	 */
	public void addRight(int rightCount) {
		this.rightCount+= rightCount;
		if(this.rightCount<0)
			this.rightCount = 0;
		save();
	}
	public int getWrongCount() {
		return wrongCount;
	}
	public void addWrong(int wrongCount) {
		this.wrongCount += wrongCount;
		if(this.wrongCount<0)
			this.wrongCount=0;
		save();
	}
	
	public String getAccuracy()
	{
		String result;
		// With no right answers the result is "0" and no formatting is done.
		if(rightCount==0)
			result = "0";
		else
		{
			if(rightCount+wrongCount == 0)//防止零除错误
				result = "0";
			else
			{
			double acc = (double)rightCount/(rightCount+wrongCount);
			// The "#.00" pattern keeps two decimals and no forced integer digit: 3 right and 1
			// wrong give "75.00", while 1 right and 199 wrong give 0.5 and format as ".50".
			DecimalFormat df = new DecimalFormat("#.00");
			result = df.format(acc*100);
			}
		}
		return result;
	}
}
