/*
 * Click handler that starts IntellectualTestActivity and finishes the entrance screen, so pressing
 * back from the test does not return to it.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;
import android.view.View;

class StartTestListener implements View.OnClickListener {

	final IntellectualTestEntrance entrance;

	StartTestListener(IntellectualTestEntrance entrance) {
		this.entrance = entrance;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(entrance, IntellectualTestActivity.class);
		entrance.startActivity(i);
		entrance.finish();

	}
}
