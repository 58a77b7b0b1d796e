/*
 * Background job started by CommentImageManager.downloadBitmap. It fetches one URL and decodes the
 * stream into a bitmap. It then puts the bitmap into the manager's memory map and writes it to the
 * app's private files under the name AppUtils.toFileName gives for the URL bytes, the same name
 * loadFromDiskCache opens. Only params[0] is used. The manager's context must have been set by
 * init, since openFileOutput runs on it.
 */
package com.rallalix.puzzlemianshiti.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.rallalix.puzzlemianshiti.util.AppUtils;
import com.rallalix.puzzlemianshiti.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

class ImageDownloadTask extends
        AsyncTask<String, Integer, Void> {

    final CommentImageManager manager;

    ImageDownloadTask(CommentImageManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    protected Void doInBackground(String... params) {
        // Trimmed once here, so the memory key, the file name and the suffix checks below all use
        // the trimmed URL.
        params[0] = params[0].trim();
        Logger.log(CommentImageManager.LOG_TAG, "doInBackground()#start");

        InputStream in = null;
        OutputStream out = null;
        try {
            URL url = new URL(params[0]);
            URLConnection urlConn = url
                    .openConnection();

            in = urlConn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                Logger.log(CommentImageManager.LOG_TAG,
                        "从服务器下载图片成功！URL地址为："
                                + params[0]);
                // The bitmap goes into memory before the file is written, so getImage can return
                // it even if the write then fails.
                manager.putBitmap(params[0], bitmap);
                out = manager.context.openFileOutput(
                        AppUtils.toFileName(params[0].getBytes()),
                        Context.MODE_PRIVATE);
                // The format comes from the URL suffix: ".jpg" and ".jpeg" write JPEG, while
                // ".png" and any other suffix write PNG, all at quality 100. For example, "a.JPG"
                // matches neither lowercase suffix and is saved as PNG.
                if (params[0].endsWith(".png")) {
                    bitmap.compress(CompressFormat.PNG, 100, out);
                } else if (params[0].endsWith(".jpg")
                        || params[0].endsWith(".jpeg")) {


                    bitmap.compress(CompressFormat.JPEG, 100, out);
                } else {


                    bitmap.compress(CompressFormat.PNG, 100, out);
                }
                out.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException io) {
                io.printStackTrace();
            }
        }
        return null;
    }
}
