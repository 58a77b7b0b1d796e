/*
 * Closes the comment screen when its view is tapped, by finishing the PuzzleComment activity it
 * was built with.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

class CloseCommentClickListener implements View.OnClickListener {
    final PuzzleComment commentActivity;

    CloseCommentClickListener( PuzzleComment commentActivity ) {
        this.commentActivity = commentActivity;
    }

    @Override
    public void onClick( View v ) {
        commentActivity.finish();
    }
}
