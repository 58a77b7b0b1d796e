/*
 * Receives the result of a social platform authorization for the share login screen. A completed
 * authorization with a uid goes on to fetch that platform's user info, and one without a uid shows
 * a toast. Errors are only logged, and start and cancel do nothing.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class ShareAuthListener implements SocializeListeners.UMAuthListener {
    final ShareLoginView view;

    ShareAuthListener(ShareLoginView view) {
        this.view = view;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        Log.d("ShareLoginView", "SocializeException=" + e);
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        // TextUtils.isEmpty treats a missing uid and an empty one alike as failure.
        if (!TextUtils.isEmpty(value.getString("uid"))) {
            view.fetchPlatformInfo(platform);
        } else {
            Toast.makeText(view, "\u951f\u65a4\u62f7\u6743\u5931\u951f\u65a4\u62f7...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
