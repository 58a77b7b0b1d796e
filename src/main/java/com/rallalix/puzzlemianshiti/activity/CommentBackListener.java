/*
 * Click handler that closes the comment screen with result code 102. A successful post in
 * CommentSubmitTask closes it with 101 instead, so the caller can tell the two apart.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

class CommentBackListener implements View.OnClickListener {
    final ViewComment comment;

    CommentBackListener(ViewComment comment) {
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        comment.setResult(102);
        comment.finish();
    }
}
