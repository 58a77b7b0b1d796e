package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.OauthHelper;
import com.rallalix.puzzlemianshiti.R;

/**
 * Toggles sharing to Tencent. Turning it on needs an existing Tencent auth; otherwise
 * authorization starts and the state stays off.
 */
class TencentToggleListener implements View.OnClickListener {
    final ViewComment comment;

    TencentToggleListener(ViewComment comment) {
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // A missing "tencent_state" entry throws NullPointerException when the Boolean is unboxed.
        if (comment.platformStates.get("tencent_state")) {
            comment.platformStates.put("tencent_state", false);
            comment.tencentIcon.setImageResource(R.drawable.tengxun);
        } else {
            if (OauthHelper.isAuthenticated(comment, SHARE_MEDIA.TENCENT)) {
                comment.platformStates.put("tencent_state", true);
                comment.tencentIcon.setImageResource(R.drawable.tengxun_oon);
            } else {
                comment.authorize(SHARE_MEDIA.TENCENT);
            }
        }
        // Marks the state to be saved on every tap, including one that only started authorization.
        comment.shouldSaveState = true;
    }
}
