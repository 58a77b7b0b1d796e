package com.rallalix.puzzlemianshiti.activity;

import android.view.View;

/**
 * Closes the share-login screen on tap.
 */
class ShareCloseListener implements View.OnClickListener
{
    final ShareLoginView view;

    ShareCloseListener(ShareLoginView view)
    {
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        view.finish();
    }
}
