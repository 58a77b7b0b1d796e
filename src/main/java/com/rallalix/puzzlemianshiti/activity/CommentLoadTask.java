/*
 * Loads the next page of comments and appends it to the list shown by PuzzleComment. The request
 * uses the current startId as its cursor. After parsing, each comment goes to the end of
 * newComments, startId moves to the last comment's id, hasMore and the question's comment count
 * are updated, and a fresh adapter is set. The wait view and the disabled input bracket the load,
 * as in the first-page load.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.FLLibrary.AppLog;
import com.rallalix.puzzlemianshiti.ThemeManager;
import com.rallalix.puzzlemianshiti.c.Comment;
import com.rallalix.puzzlemianshiti.c.CommentListAdapter;

import java.util.ArrayList;

class CommentLoadTask extends AsyncTask<Void, Void, Void> {
    final PuzzleComment commentActivity;

    boolean success;

    String responseBody;
    boolean hasMore;

    CommentLoadTask( PuzzleComment commentActivity ) {
        super();
        this.commentActivity = commentActivity;
    }

    @Override
    protected void onPostExecute( Void result ) {
        showComments( result );
    }

    @Override
    protected void onPreExecute() {
        commentActivity.waitView
                .setVisibility( View.VISIBLE );
        commentActivity.writeCommentText
                .setEnabled( false );
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground( Void... params ) {
        return loadComments( params );
    }

    protected Void loadComments( Void... params ) {
        AppLog.log( "PuzzleComment",
                "mUrlPath.createUrl()="
                        + commentActivity.commentRequest.buildUrl() );
        // startId holds the id of the last comment shown, so the request asks for what follows it.
        commentActivity.commentRequest.setStartId(
                commentActivity.startId );
        responseBody = commentActivity.httpManager.httpGet(
                commentActivity.commentRequest.buildUrl() );
        return null;
    }

    protected void showComments( Void result ) {
        // The list is created if absent, so parseComments always gets a list to fill.
        if( commentActivity.comments == null ) {
            commentActivity.comments = new ArrayList<Comment>();
        }
        success = commentActivity.dataParser.parseComments(
                commentActivity.comments, responseBody );
        Log.e( "PuzzleComment", "1 r=" + success
                + "mListComment.size=" + commentActivity.comments.size() );
        // The stored count is the size of the comments list after this parse.
        commentActivity.questionInfo
                .setCommentCount( commentActivity.comments.size() );
        commentActivity.hasMore = commentActivity.dataParser
                .parseHasMore( responseBody );

        Log.e( "PuzzleComment", "2,hasMore=" + hasMore );
        if( success ) {
            Log.e( "PuzzleComment", "3" );
            // 显示结果
            for( Comment comment : commentActivity.comments ) {
                Log.e( "PuzzleComment", "4" );
                commentActivity.newComments
                        .add( comment );
                Log.e( "PuzzleComment",
                        "5,adapterList.add(c), adapterList="
                                + commentActivity.newComments );
            }
            // The same rule applies as for the first page: startId advances only when newComments
            // holds more than one comment. For example, 40 entries set it to the 40th comment's
            // id.
            if( 1 < commentActivity.newComments.size() ) {
                Log.e( "PuzzleComment",
                        "6 1 < adapterList.size()="
                                + commentActivity.newComments.size() );
                Comment c = commentActivity.newComments
                        .get( commentActivity.newComments
                                .size() - 1 );
                Log.e( "PuzzleComment", "7 Comment c " );
                commentActivity.startId = c
                        .getCommentId();
            }
            // A new adapter is set on each successful load rather than notifying the previous one,
            // which stops following the theme.
            ThemeManager.getInstance().removeListener( commentActivity.commentAdapter );
            commentActivity.commentAdapter = new CommentListAdapter(
                    commentActivity,
                    commentActivity.newComments );

            commentActivity.commentListView
                    .setAdapter( commentActivity.commentAdapter );
        }
        // The wait view is hidden and input re-enabled on failure too, so a bad response does not
        // leave the screen blocked.
        commentActivity.waitView
                .setVisibility( View.INVISIBLE );
        commentActivity.writeCommentText
                .setEnabled( true );
    }
}
