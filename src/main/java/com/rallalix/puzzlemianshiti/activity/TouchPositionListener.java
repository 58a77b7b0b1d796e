/*
 * Touch listener that stores the X and Y of each ACTION_DOWN in MainActivity's touchStartX and
 * touchStartY. The log line before the update prints the previous values. It returns false, so the
 * touch still reaches the view's other handlers.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.MotionEvent;
import android.view.View;

import com.rallalix.puzzlemianshiti.util.Logger;

class TouchPositionListener implements View.OnTouchListener {
	final MainActivity activity;

	TouchPositionListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Logger.info("MainActivity", "the i is " + activity.touchStartX
				+ "," + activity.touchStartY);

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.touchStartX = event.getX();
			activity.touchStartY = event.getY();
			Logger.info("MainActivity", event.toString() + "iii");
		}
		return false;
	}
}
