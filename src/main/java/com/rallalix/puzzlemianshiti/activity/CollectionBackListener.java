package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

class CollectionBackListener implements View.OnClickListener {
    final MyCollection collectionActivity;

    CollectionBackListener( MyCollection collectionActivity ) {
        this.collectionActivity = collectionActivity;
    }

    /**
     * Closes the collection list (favourites, wrong or skipped answers) and returns to the
     * previous screen in the back stack.
     */
    @Override
    public void onClick( View view ) {
        collectionActivity.finish();
    }

}
