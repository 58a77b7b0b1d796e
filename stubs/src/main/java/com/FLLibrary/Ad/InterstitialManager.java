// Stand-in for the maker's interstitial ads: no ad network here, so an ad is never shown;
// a dismiss tells the handler "closed" (what 0).
package com.FLLibrary.Ad;

import android.app.Activity;
import android.os.Handler;

public class InterstitialManager {
	private static final InterstitialManager instance = new InterstitialManager();
	private Handler handler;

	public static InterstitialManager getInstance() {
		return instance;
	}

	public void init(Activity activity, Object options, Handler handler) {
		this.handler = handler;
	}

	public void preload(Activity activity) {
	}

	public void show(boolean urgent) {
	}

	public void dismiss() {
		if (handler != null) {
			handler.sendEmptyMessage(0);
		}
	}
}
