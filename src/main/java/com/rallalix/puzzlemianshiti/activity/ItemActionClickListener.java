/*
 * Shares the question item captured when the listener was created. Each tap uses a new
 * ShareManager bound to the list activity.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

import com.rallalix.puzzlemianshiti.ShareManager;
import com.rallalix.puzzlemianshiti.d.Topic;

class ItemActionClickListener implements View.OnClickListener {
    final QuestionListActivity.QuestionAdapter holder;

    final Topic item;

    ItemActionClickListener( QuestionListActivity.QuestionAdapter holder,
            Topic item ) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick( View v ) {
        ShareManager manager = new ShareManager(
                holder.activity );
        manager.share( item );
    }

}
