package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

class SkipCollectionFinishListener implements View.OnClickListener {
    final MySkipCollection collectionActivity;

    SkipCollectionFinishListener( MySkipCollection C ) {
        collectionActivity = C;
    }

    /**
     * Closes MySkipCollection and returns to the previous screen in the back stack.
     */
    @Override
    public void onClick( View view ) {
        collectionActivity.finish();
    }

}
