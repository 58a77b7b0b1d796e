/*
 * Downloads the user's icon on a worker thread and hands it to the settings screen. run stores the
 * decoded Bitmap in MainApp.bitmap, then sends message 0 to the activity's handler, which reads
 * that shared field.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.FLLibrary.AppHolder;
import com.rallalix.puzzlemianshiti.MainApp;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class ImageDownloadRunnable implements Runnable {
    final MySetting.PlatformInfoListener owner;

    ImageDownloadRunnable( MySetting.PlatformInfoListener owner ) {
        this.owner = owner;
    }

    /**
     * Returns null on any exception, and also when BitmapFactory cannot decode the stream.
     */
    private Bitmap downloadBitmap( String url ) {
        try {
            URL pictureUrl = new URL( url );
            URLConnection connection;
            connection = pictureUrl.openConnection();
            InputStream in = connection.getInputStream();
            final Bitmap bitmap = BitmapFactory.decodeStream( in );
            in.close();
            return bitmap;
        } catch( Exception e ) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void run() {
        ( ( MainApp ) AppHolder.app ).bitmap = downloadBitmap( ( ( MainApp ) AppHolder.app ).userQueue
                .element().getIconUrl() );
        // The message is sent even when the download failed; the handler skips a null bitmap.
        owner.settingActivity.handler
                .sendEmptyMessage( 0 );
    }
}
