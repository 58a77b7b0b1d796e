/*
 * Loads the first page of comments for PuzzleComment and rebuilds its list. onPreExecute disables
 * the comment input and shows the wait view. doInBackground resets the paging cursor startId to 0
 * and fetches the page over HTTP. onPostExecute parses it, refills the shared comments and
 * newComments lists, stores hasMore and the next startId, and sets a new adapter. The task reads
 * and writes those PuzzleComment fields directly, so they must be set up before execute().
 */
package com.rallalix.puzzlemianshiti.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.FLLibrary.AppLog;
import com.rallalix.puzzlemianshiti.ThemeManager;
import com.rallalix.puzzlemianshiti.c.Comment;
import com.rallalix.puzzlemianshiti.c.CommentListAdapter;

import java.util.Iterator;
import java.util.List;

class CommentInitTask extends AsyncTask<Void, Void, Void> {
    final PuzzleComment commentActivity;

    boolean success;

    /**
     * Filled by loadComments on the background thread, then read by showComments on the UI thread
     * after the background work ends.
     */
    String responseBody;

    CommentInitTask( PuzzleComment commentActivity ) {
        super();
        this.commentActivity = commentActivity;
    }

    @Override
    protected void onPostExecute( Void result ) {
        showComments( result );
    }

    @Override
    protected void onPreExecute() {
        commentActivity.writeCommentText
                .setEnabled( false );
        commentActivity.waitView
                .setVisibility( View.VISIBLE );
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground( Void... params ) {
        return loadComments( params );
    }

    @Override
    protected void onProgressUpdate( Void... values ) {
        updateProgress( values );
    }

    protected void updateProgress( Void... values ) {
        super.onProgressUpdate( values );
    }

    protected Void loadComments( Void... params ) {
        // The URL is logged before startId is reset, so the log may show the previous cursor.
        AppLog.log( "PuzzleComment",
                "createUrl="
                        + commentActivity.commentRequest
                                .buildUrl() );
        // A cursor of 0 asks for the first page. setStartId must run before buildUrl so that the
        // request carries it.
        commentActivity.startId = 0;
        commentActivity.commentRequest.setStartId(
                commentActivity.startId );
        responseBody = commentActivity.httpManager.httpGet(
                commentActivity.commentRequest.buildUrl() );
        return null;
    }

    protected void showComments( Void v ) {
        // The adapter shows newComments: this first page, then each later page appended to it.
        List<Comment> adapterList = commentActivity.newComments;
        adapterList.clear();
        Log.d( "PuzzleComment",
                "onPostExecute with adapterList oncreate" );
        Log.d( "PuzzleComment",
                "onPostExecute with adapterList add" );
        // Both lists are emptied and the adapter is detached before parsing, so nothing from an
        // earlier page stays on screen.
        commentActivity.comments.clear();
        commentActivity.commentListView
                .setAdapter( null );
        Log.d( "PuzzleComment",
                "mListCommentView setAdapter (null)" );

        success = commentActivity.dataParser.parseComments(
                commentActivity.comments, responseBody );

        commentActivity.hasMore = commentActivity.dataParser
                .parseHasMore( responseBody );
        AppLog.log( "PuzzleComment", "mHasMore="
                + commentActivity.hasMore );

        if( success ) {
            for( Iterator<Comment> iterator = commentActivity.comments
                    .iterator(); iterator.hasNext(); ) {
                Comment c = (Comment) iterator.next();
                adapterList.add( c );
            }

            // The cursor moves only when more than one comment arrived. With 20 comments, startId
            // becomes the 20th comment's id; with exactly one, it stays 0.
            if( 1 < adapterList.size() ) {
                Comment c = adapterList.get( adapterList
                        .size() - 1 );
                commentActivity.startId = c
                        .getCommentId();
            }
            AppLog.log( "PuzzleComment", "2"
                    + commentActivity.startId );
            // The old adapter stops listening for theme changes before a new one over the same
            // newComments list replaces it.
            ThemeManager.getInstance().removeListener( commentActivity.commentAdapter );
            commentActivity.commentAdapter = new CommentListAdapter(
                    commentActivity, adapterList );

            commentActivity.commentListView
                    .setAdapter( commentActivity.commentAdapter );
            Log.d( "PuzzleComment",
                    "mListCommentView setAdapter(mAdapter)" );

        }
        // These lines run whether or not the parse succeeded, so the wait view is hidden and input
        // is restored even after a failed fetch.
        commentActivity.commentListView
                .setSelectionFromTop( 1, 0 );
        commentActivity.waitView
                .setVisibility( View.INVISIBLE );
        commentActivity.writeCommentText
                .setEnabled( true );
    }
}
