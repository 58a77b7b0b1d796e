package com.rallalix.puzzlemianshiti.activity;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.ThemeManager;
import com.rallalix.puzzlemianshiti.ThemeManager.ThemeListener;
import com.rallalix.puzzlemianshiti.ads.AdState;
import com.rallalix.puzzlemianshiti.ads.InterstitialAds;

/**
 * Abstract activity for interstitial ads. Follows the rules below: 1) Do not
 * show if the interstitial filter is on. 2) The interval since the last show
 * should be greater than {@code InterstitialAds.totalInterval} (seconds);
 * 
 * 
 */
public abstract class InterAdActivity extends Activity implements InterstitialAds.InterstitialListener {
	@Override
	public void onAdShown(){
		InterstitialAds.saveLastShowTime(this, System.currentTimeMillis());
		InterstitialAds.trackShown(this);
	}
	
	@Override
	public void onAdClosed(){}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MainApp.getInstance().onActivityPaused();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();

		MainApp.getInstance().getPointsManager().init(this);
		InterstitialAds.getInstance().showAd(this,this);
		// policy
		if (MainApp.getInstance().wasInBackground) {

			// a click asked to skip the comeback ad once
			if (AdState.isSkipBackComeback()) {
				AdState.setSkipBackComeback(false);
			} else {
				InterstitialAds.getInstance().showIfAllowed(this,false,"background_comeback");
			}
		}
		MainApp.getInstance().onActivityStarted();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A closed screen that follows the theme hears theme changes no more.
		if (this instanceof ThemeListener) {
			ThemeManager.getInstance().removeListener((ThemeListener) this);
		}
	}

	
}
