// Stand-in for the maker's banner ads: no ad network here, so no banner is created.
package com.FLLibrary.Ad;

import android.app.Activity;
import android.widget.LinearLayout;

public class BannerAd {
	public static boolean create(Activity activity, LinearLayout layout) {
		return false;
	}

	public static boolean createBanner(Activity activity, LinearLayout layout) {
		return false;
	}

	public static void destroyBanner() {
	}
}
