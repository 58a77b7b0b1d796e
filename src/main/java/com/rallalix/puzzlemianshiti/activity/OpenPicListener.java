/*
 * Click handler that opens FullscreenPicview for the current question's image, passing its URL
 * under the extra key url. The URL is read at click time, so it always matches the question being
 * shown.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;
import android.view.View;

import com.rallalix.puzzlemianshiti.FullscreenPicview;

class OpenPicListener implements View.OnClickListener {
	final MainActivity activity;

	OpenPicListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, FullscreenPicview.class);
		i.putExtra("url", activity.getCurrentQuestion().getImageUrl());
		activity.startActivity(i);
	}
}
