/*
 * Fetches the page after startId without showing the wait view. It appends that page's comments to
 * newComments and notifies the adapter already on the list instead of creating a new one.
 * doInBackground sets the cursor and fetches. onPostExecute empties comments, parses into it,
 * stores hasMore and advances startId.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.os.AsyncTask;

import com.FLLibrary.AppLog;
import com.rallalix.puzzlemianshiti.c.Comment;

class CommentRefreshTask extends AsyncTask<Void, Void, Void> {
    final PuzzleComment commentActivity;

    boolean success;

    String responseBody;

    CommentRefreshTask( PuzzleComment commentActivity ) {
        super();
        this.commentActivity = commentActivity;
    }

    @Override
    protected void onPostExecute( Void result ) {
        showComments( result );
    }

    @Override
    protected Void doInBackground( Void... params ) {
        return loadComments( params );
    }

    protected Void loadComments( Void... params ) {

        // The cursor is set before the URL is built, so both the log and the request carry it.
        commentActivity.commentRequest
                .setStartId( commentActivity.startId );
        AppLog.log( "PuzzleComment",
                "Url为"
                        + commentActivity.commentRequest
                                .buildUrl() );
        responseBody = commentActivity.httpManager.httpGet(
                commentActivity.commentRequest.buildUrl() );

        return null;
    }

    protected void showComments( Void v ) {
        // The list is emptied first, so only this page's comments are appended below.
        commentActivity.comments.clear();
        success = commentActivity.dataParser.parseComments(
                commentActivity.comments, responseBody );
        commentActivity.hasMore = commentActivity.dataParser
                .parseHasMore( responseBody );
        AppLog.log( "PuzzleComment", "mHasMore="
                + commentActivity.hasMore );
        // On a failed parse, newComments, startId and the list stay unchanged, though hasMore is
        // already updated.
        if( success ) {

            for( Comment c : commentActivity.comments ) {
                commentActivity.newComments
                        .add( c );
            }
            // When newComments holds more than one comment, startId becomes the last comment's id.
            if( 1 < commentActivity.newComments.size() ) {
                Comment c = commentActivity.newComments
                        .get( commentActivity.newComments
                                .size() - 1 );
                commentActivity.startId = c
                        .getCommentId();
            }
            AppLog.log( "PuzzleComment", "mSid="
                    + commentActivity.startId );
            // commentAdapter must have been set by an earlier load, since this only notifies it of
            // the appended items.
            commentActivity.commentAdapter
                    .notifyDataSetChanged();
        }
    }
}
