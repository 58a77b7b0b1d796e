/*
 * PREF_VALUE_TAG is the preference key for the saved balance, and PREF_VALUE_SYSTEM_TYPE is the
 * key naming the manager that last owned it. Implementations use both to carry the balance across
 * a switch between systems.
 */
package com.rallalix.puzzlemianshiti.points;

import android.app.Activity;
import android.content.Context;

//提供了统一的接口读取积分,跳出积分墙的方法,和改变积分的方法
public interface PointsManager{

	public static final String PREF_VALUE_TAG = "value_tag";
	public static final String PREF_VALUE_SYSTEM_TYPE = "value_system_type";

	public boolean isOfferSupported();// 返回广告是否支持
	public void showOffer(Activity activity);// 跳出广告
	
	public void init(Context context);//初始化
	public void setListener(ActivityListener listener);//设置积分变化侦听器
	public int getPoints();//获取积分
	public void refresh();//刷新积分
	public boolean changePoints(int points);//改变积分
	public void release();//释放资源
}
