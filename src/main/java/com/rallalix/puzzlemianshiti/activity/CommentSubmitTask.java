/*
 * Posts a comment off the UI thread. The wait view is shown before the request. The background
 * step sends the URL, user name, text, user id and icon through the screen's requester, and the
 * returned flag decides whether the screen closes.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

class CommentSubmitTask extends AsyncTask<Void, Void, Void> {
    final CommentSubmitListener parent;
    /**
     * Set in doInBackground and read in onPostExecute. AsyncTask runs the second after the first,
     * so the value is seen.
     */
    boolean success = false;

    CommentSubmitTask(CommentSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    protected void onPreExecute() {
        Log.d("To test", "execute here#onPreExecute!");
        parent.comment.waitView.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        success = parent.comment.requester.postComment(parent.comment.commentRequest.buildUrl(),
                parent.comment.userName.toString(), parent.comment.commentInput.getText().toString(),
                parent.comment.currentUser.getUserId(), parent.comment.currentUser.getIconUrl());
        return null;
    }

    @Override
    protected void onPostExecute(Void response) {
        // The user name is saved to the "tab_user" preferences whether or not the post succeeded,
        // but only when a share platform is authorized.
        if (parent.comment.isAnyPlatformAuthorized()) {
            SharedPreferences.Editor userData = parent.comment.getSharedPreferences("tab_user", android.content.Context.MODE_PRIVATE).edit();
            userData.putString("user_name", parent.comment.userName);
            userData.commit();
        }

        parent.comment.waitView.setVisibility(View.INVISIBLE);

        // On failure the screen stays open with the typed text kept. On success, result 101 is
        // returned to the caller and the screen closes.
        if (success) {
            parent.comment.setResult(101);
            parent.comment.finish();
        }
    }
}
