/*
 * Click handler for ShareSuccessDialog's free-add icon that logs a shareWall analytics event using
 * the dialog's context.
 */
package com.rallalix.puzzlemianshiti.view;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ShareWallClickListener implements View.OnClickListener {
	final ShareSuccessDialog owner;
	
	ShareWallClickListener(ShareSuccessDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(this.owner.context, "shareWall");
	}
}
