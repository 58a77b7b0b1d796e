/*
 * Builds the image-loader options for showing images: a loading placeholder, memory and disk
 * caching, stretching to fill the target exactly, and RGB_565 pixels, which take two bytes each
 * and carry no alpha.
 */
package com.rallalix.puzzlemianshiti.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.R;

public class DisplayOptions {
    /**
     * Each call builds a new options object and reads the placeholder drawable through
     * MainApp.getInstance().
     */
    public static DisplayImageOptions createDisplayOptions(){
        return new DisplayImageOptions.Builder()

                .showImageOnLoading(MainApp.getInstance().getResources().getDrawable(R.drawable.image_loading))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer()).build();
    }
}
