/*
 * Handles the result of a social-platform authorization started from ViewComment. Only onComplete
 * acts. When the returned bundle carries a non-empty uid, it marks the QZone or Tencent share
 * toggle on in the comment screen's platformStates map, shows the "on" icon, and requests that
 * platform's user info through a ShareInfoListener. Start, error and cancel are ignored, so the
 * toggle stays off in those cases.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.rallalix.puzzlemianshiti.R;

class AuthResultListener implements SocializeListeners.UMAuthListener {
	final ViewComment comment;

	AuthResultListener(ViewComment viewComment) {
		this.comment = viewComment;
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
			switch (platform) {
			case QZONE:
				comment.platformStates.put("qzone_state", true);
				comment.qzoneIcon.setImageResource(R.drawable.qzone_on);
				comment.socialService.getPlatformInfo(comment, SHARE_MEDIA.QZONE,
						comment.new ShareInfoListener("qzone"));
				break;
			case TENCENT:
				comment.platformStates.put("tencent_state", true);
				comment.tencentIcon.setImageResource(R.drawable.tengxun_oon);
				comment.socialService.getPlatformInfo(comment, SHARE_MEDIA.TENCENT,
						comment.new ShareInfoListener("tecent"));
				break;
			default:
				break;

			}
		}
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {

	}

}
