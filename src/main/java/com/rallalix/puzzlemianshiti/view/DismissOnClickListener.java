/*
 * Click handler that closes the SignInRewardDialog passed in at construction, whichever view it is
 * attached to.
 */
package com.rallalix.puzzlemianshiti.view;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
	final SignInRewardDialog dialog;

	DismissOnClickListener(SignInRewardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
