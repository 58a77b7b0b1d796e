/*
 * Click handler in the result dialog whose onClick does nothing, so a click on the view it is
 * attached to has no effect.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final IntellectualTestActivity.ResultDialog holder;

	NoOpClickListener(IntellectualTestActivity.ResultDialog holder) {
		this.holder = holder;
	}

	public void onClick(View v) {
	}
}
