/*
 * Click handler that dismisses its ShareSuccessDialog; that dialog attaches it to the confirm
 * button.
 */
package com.rallalix.puzzlemianshiti.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final ShareSuccessDialog owner;

	DismissClickListener(ShareSuccessDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
	
}
