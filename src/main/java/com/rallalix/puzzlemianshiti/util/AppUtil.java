package com.rallalix.puzzlemianshiti.util;

import com.FLLibrary.AppHolder;
import com.rallalix.puzzlemianshiti.R;

/**
 * 应用信息: 渠道名和英文应用名
 */
public class AppUtil {
	public static String getChannel() {
		return AppHolder.app.getString(R.string.channel_alias);
	}

	public static String getAppName() {
		return AppHolder.app.getString(R.string.app_name_en);
	}
}
