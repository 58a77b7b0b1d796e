/*
 * Opens the ViewComment screen for the question shown in PuzzleComment, passing the question's
 * fields in a Bundle and waiting for a result.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ViewCommentClickListener implements View.OnClickListener {
    final PuzzleComment commentActivity;

    ViewCommentClickListener( PuzzleComment commentActivity ) {
        this.commentActivity = commentActivity;
    }

    @Override
    public void onClick( View v ) {
        Intent writeCommentIntent = new Intent(
                commentActivity, ViewComment.class );

        Bundle bundle = new Bundle();

        // Each question field goes under its own key. The question's type goes under "puzzlename"
        // and its commend text under "puzzlecommend".
        bundle.putInt( "puzzleid",
                commentActivity.questionInfo
                        .getTopicId() );
        bundle.putString( "puzzlecommend",
                commentActivity.questionInfo.getCommend() );
        bundle.putString(
                "puzzleimageurl",
                commentActivity.questionInfo
                        .getImageUrl() );
        bundle.putInt( "puzzle_comment_count",
                commentActivity.questionInfo
                        .getCommentCount() );
        bundle.putString( "puzzlename",
                commentActivity.questionInfo.getType() );
        bundle.putString( "puzzletext",
                commentActivity.questionInfo.getText() );
        bundle.putString( "puzzletime",
                commentActivity.questionInfo.getTime() );

        // These two entries carry fixed marker values rather than user data.
        bundle.putString( "user_name", "not_comment" );
        bundle.putString( "user_comment", "not_quote" );

        writeCommentIntent.putExtras( bundle );
        // Request code 0 routes the result back to PuzzleComment's onActivityResult.
        commentActivity.startActivityForResult( writeCommentIntent,
                0 );

    }
}
