/*
 * Turns message codes into listener calls: what 0 means the ad closed, what 1 means it was shown,
 * and any other code is ignored.
 */
package com.rallalix.puzzlemianshiti.ads;

import android.os.Handler;
import android.os.Message;

class InterstitialHandler extends Handler {
	final InterstitialAds owner;
	InterstitialHandler(InterstitialAds owner){
		this.owner=owner;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// The listener is whichever one InterstitialAds.showAd stored last. It may be null
			// before the first showAd call.
			if (owner.listener != null) {
				owner.listener.onAdClosed();
			}
			break;
		case 1:
			if (owner.listener != null) {
				owner.listener.onAdShown();
			}
			break;
		}
	}
}
