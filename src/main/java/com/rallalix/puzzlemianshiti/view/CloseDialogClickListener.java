/*
 * Click handler for SignInRewardDialog that sets question visibility to VISIBLE when the dialog's
 * context is MainActivity, then dismisses the dialog.
 */
package com.rallalix.puzzlemianshiti.view;

import android.view.View;

import com.rallalix.puzzlemianshiti.activity.MainActivity;

class CloseDialogClickListener implements View.OnClickListener {
	final SignInRewardDialog owner;
	
	CloseDialogClickListener(SignInRewardDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(owner.context instanceof MainActivity)
			((MainActivity)owner.context).setQuestionVisibility(View.VISIBLE);
		owner.dismiss();
	}
	
}
