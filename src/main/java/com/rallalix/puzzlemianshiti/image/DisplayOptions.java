package com.rallalix.puzzlemianshiti.image;

import android.graphics.Bitmap;

import com.b.a.b.a.d;
import com.b.a.b.c.e;
import com.b.a.b.c_2;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.R;

public class DisplayOptions {
    /**
     * Builds a new options object on each call and reads the loading drawable from the application
     * resources.
     */
    public static c_2 createDisplayOptions(){
        return new c_2.a_2()

                .a(MainApp.getInstance().getResources().getDrawable(R.drawable.image_loading))
                .b(true)
                .d(true)
                .a(d.EXACTLY_STRETCHED)
                .a(Bitmap.Config.RGB_565)
                .a(new e()).d();
    }
}
