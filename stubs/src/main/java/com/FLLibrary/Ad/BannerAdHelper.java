// Stand-in for the maker's banner helper: no ad network here, so no banner is created.
package com.FLLibrary.Ad;

import android.app.Activity;
import android.widget.LinearLayout;

public class BannerAdHelper {
	public static boolean createBanner(Activity activity, LinearLayout layout) {
		return false;
	}
}
