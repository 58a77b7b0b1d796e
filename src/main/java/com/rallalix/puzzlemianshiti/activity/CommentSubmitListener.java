/*
 * Click handler for the comment submit button. It checks the input length, then starts the upload
 * task and the platform share together, or shows a toast when the text is too short.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

class CommentSubmitListener implements View.OnClickListener {
    private static final int MIN_INPUT_COUNT = 2;

    final ViewComment comment;

    CommentSubmitListener(ViewComment comment) {
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Log.d("To test", "execute here#onClick!");
        // The text is trimmed before counting. For example, "  a " trims to one character, so only
        // the toast appears.
        if (comment.commentInput.getText().toString().trim().length() >= MIN_INPUT_COUNT) {
            Log.d("To test", "execute here#If!");
            new CommentSubmitTask(this).execute();
            // The share starts right after the task is launched, not when it ends, because
            // execute() returns at once.
            comment.shareToPlatforms();
        } else {
            Toast.makeText(comment, "评论内容不足两个字", Toast.LENGTH_SHORT).show();
        }
    }
}
