/*
 * Empties both the disk cache and the memory cache of the shared Universal Image Loader instance
 * when tapped, then confirms with a short toast.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

class ClearCacheClickListener implements View.OnClickListener {
    final MySetting settingActivity;

    ClearCacheClickListener( MySetting settingActivity ) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick( View view ) {
        // Both caches are cleared, so no image is served from either after the tap.
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
        Toast.makeText( settingActivity, "清除完成！",
                Toast.LENGTH_SHORT ).show();
    }
}
