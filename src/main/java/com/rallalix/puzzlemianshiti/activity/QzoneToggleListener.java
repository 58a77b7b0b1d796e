/*
 * Toggles the QZone share option on the comment screen. Turning it off clears the flag and icon.
 * Turning it on sets them directly if QZone is already authenticated; otherwise it starts
 * authorization, and AuthResultListener sets them on success. Every click marks the state to be
 * saved.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.OauthHelper;
import com.rallalix.puzzlemianshiti.R;

class QzoneToggleListener implements View.OnClickListener
{
	final ViewComment comment;

	QzoneToggleListener(ViewComment viewComment) {
		this.comment = viewComment;
	}

	@Override
	public void onClick(View v) {
		if (comment.platformStates.get("qzone_state")) {
			comment.platformStates.put("qzone_state", false);
			comment.qzoneIcon.setImageResource(R.drawable.qzone);
		} else {
			if (OauthHelper.isAuthenticated(comment,
					SHARE_MEDIA.QZONE)) {

				comment.platformStates.put("qzone_state", true);
				comment.qzoneIcon.setImageResource(R.drawable.qzone_on);
			} else {
				comment.authorize(SHARE_MEDIA.QZONE);
			}
		}
		comment.shouldSaveState = true;
	}
}
