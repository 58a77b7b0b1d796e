/*
 * Runnable posted by RankResponseListener when this device's entry is found. It writes that
 * entry's rank into the header and makes the header's number label visible.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

import com.rallalix.puzzlemianshiti.d.RankData;

class RankNumberUpdater implements Runnable {
    final RankResponseListener parent;
    final RankData rankItem;

    RankNumberUpdater(RankResponseListener parent, RankData rankItem) {
        this.parent = parent;
        this.rankItem = rankItem;
    }

    @Override
    public void run() {
        parent.activity.header.setNumber(String.valueOf(rankItem.getRank()));
        parent.activity.header.setLabelNoVisiable(View.VISIBLE);
    }
}
