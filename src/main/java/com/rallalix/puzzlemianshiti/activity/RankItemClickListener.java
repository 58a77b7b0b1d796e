/*
 * Item click handler for the rank list that only sets the tapped row's background to the rank item
 * drawable. The position and id arguments are not read.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;
import android.widget.AdapterView;

import com.rallalix.puzzlemianshiti.R;

class RankItemClickListener implements AdapterView.OnItemClickListener {
    final RankActivity activity;

    RankItemClickListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        view.setBackgroundResource(R.drawable.rank_list_item_background);
    }
}
