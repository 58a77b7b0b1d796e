/*
 * Click handler on the test entrance that starts SelectActivity. Unlike StartTestListener, it
 * leaves the entrance open, so pressing back returns to it.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;
import android.view.View;

class OpenSelectListener implements View.OnClickListener {
	final IntellectualTestEntrance entrance;

	OpenSelectListener(IntellectualTestEntrance entrance) {
		this.entrance = entrance;
	}

	@Override
	public void onClick(View v) {
		Intent myIntent = new Intent(entrance, SelectActivity.class);
		entrance.startActivity(myIntent);

	}
}
