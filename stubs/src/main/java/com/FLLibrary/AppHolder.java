// Stand-in for the maker's app holder: keeps the Application (MainApp sets it) and reads the package's version.
package com.FLLibrary;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

public class AppHolder {
	public static Application app;

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getVersion(Context context) {
		return getVersionName(context);
	}
}
