/*
 * Receives the platform user info after login on the share screen. On status 200 with info, theme
 * mode 0 opens the comment screen with the current puzzle's fields in a bundle and closes this
 * screen. Any other mode just closes it.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class ShareDataListener implements SocializeListeners.UMDataListener {
    final ShareLoginView view;

    ShareDataListener(ShareLoginView view) {
        this.view = view;
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        String showText = "";

        // Any status other than 200 finishes the screen here. The block below runs only on 200
        // with info.
        if (status == 200) {
            // The screen name is appended only for the log line below. showText is not used
            // anywhere else.
            showText += "\u951f\u77eb\u4f19\u62f7\u951f\u65a4\u62f7" + info.get("screen_name").toString();
            Log.d("shareLoginView", "#####showText=#####" + showText + ",info=" + info.toString());
        } else {
            Log.d("shareLoginView", "fail");
            view.finish();
        }
        if (status == 200 && info != null) {
            Log.d("shareLoginView", "info.toString()=" + info.toString());
            if (view.themeMode == 0) {
                Intent intent = new Intent(view, ViewComment.class);
                Bundle bData = new Bundle();
                bData.putInt("puzzleid", view.puzzleInfo.getTopicId());
                bData.putString("puzzlecommend", view.puzzleInfo.getCommend());
                bData.putString("puzzleimageurl", view.puzzleInfo.getImageUrl());
                bData.putInt("puzzle_comment_count", view.puzzleInfo.getCommentCount());
                bData.putString("puzzlename", view.puzzleInfo.getType());
                bData.putString("puzzletext", view.puzzleInfo.getText());
                bData.putString("puzzletime", view.puzzleInfo.getTime());
                // These two fixed values go with every launch from here, whatever the fetched info
                // holds.
                bData.putString("user_name", "not_comment");
                bData.putString("user_comment", "not_quote");
                intent.putExtras(bData);
                view.startActivity(intent);
                // Finishing after the launch takes this screen off the back stack, so going back
                // from the comment screen skips it.
                view.finish();
            } else {
                view.finish();
            }
        }
    }

    @Override
    public void onStart() {

    }
}
