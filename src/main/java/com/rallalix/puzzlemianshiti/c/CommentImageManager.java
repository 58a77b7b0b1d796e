/*
 * Process-wide singleton that caches decoded comment images in memory, keyed by URL and backed by
 * files in the app's private files directory. getImage looks in the memory map first, then the
 * file cache through loadFromDiskCache. If both miss, it starts an ImageDownloadTask, which later
 * puts the bitmap into the map and writes it to a file. init must run before any other use,
 * because it sets the context and creates bitmapCache, and getImage, putBitmap and clearCache all
 * dereference them. cacheSize adds up the bytes of bitmaps added through putBitmap and is reset
 * only by clearCache.
 */
package com.rallalix.puzzlemianshiti.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.rallalix.puzzlemianshiti.util.AppUtils;
import com.rallalix.puzzlemianshiti.util.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class CommentImageManager {
    public static final String LOG_TAG = "CommentImageManager";


    /**
     * ImageDownloadTask trims a URL before storing it. A URL with surrounding spaces is therefore
     * stored under the trimmed key, and a later lookup with the spaces misses it.
     */
    public Map<String, Bitmap> bitmapCache;
    private long cacheSize = 0;
    Context context;
    private boolean stopped;

    private static CommentImageManager instance;

    private CommentImageManager() {
    }

    /**
     * Synchronized so that threads racing on the first call all get the same instance.
     */
    public static synchronized CommentImageManager getInstance() {
        if (instance == null) {
            instance = new CommentImageManager();
        }
        return instance;
    }

    //删除文件夹里面的图片文件(文件名是 AppUtils.toFileName 给出的 32 位十六进制)
    private static void clearDirectory(File fileDir) {
        if (fileDir != null && fileDir.exists() && fileDir.isDirectory()) {
            Logger.d("filelength", "" + fileDir.length());
            for (File file : fileDir.listFiles()) {
                // Only names of exactly 32 lowercase hex characters are deleted; any other file in
                // the directory is kept.
                if (!file.getName().matches("[0-9a-f]{32}")) continue;
                Logger.d("deletefilename", file.getName());
                file.delete();
            }
        }
    }

    /**
     * Locks on the map, so init must have run first. The first bitmap stored for a URL wins, and a
     * later one is dropped without adding its size, which keeps cacheSize from counting a URL
     * twice.
     */
    final void putBitmap(String imageUrl, Bitmap bitmap) {
        synchronized (bitmapCache) {
            try {
                if (!bitmapCache.containsKey(imageUrl)) {
                    bitmapCache.put(imageUrl, bitmap);
                    cacheSize += getBitmapSize(bitmap);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public long getBitmapSize(Bitmap bitmap) {
        if (bitmap == null)
            return 0L;
        // Example: a 100x50 ARGB_8888 bitmap usually has 400 row bytes, giving 400 * 50 = 20000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * Reads only the memory map, under the map's lock. Unlike getImage, it never reads the file
     * cache or starts a download.
     */
    public Bitmap getBitmap(String imageUrl) {
        synchronized (bitmapCache) {
            Bitmap b = null;
            if (bitmapCache.containsKey(imageUrl)) {
                b = bitmapCache.get(imageUrl);
            }
            return b;
        }
    }


    /**
     * Calling this again swaps in an empty map, which drops the cached bitmaps without recycling
     * them and leaves cacheSize unchanged.
     */
    public void init(Context context) {
        this.context = context;
        bitmapCache = new HashMap<String, Bitmap>();
        stopped = false;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void downloadBitmap(String imageUrl) {
        new ImageDownloadTask(this).execute(imageUrl);
    }

    public Bitmap getImage(String imageUrl) {
        Bitmap result;
        Log.d(LOG_TAG, "getImage imageUrl= " + imageUrl);
        if (bitmapCache.containsKey(imageUrl)) {
            result = bitmapCache.get(imageUrl);
        } else {
            //如果本地有该图片缓存，则从本地读取，否则去获取网络图片
            if (loadFromDiskCache(imageUrl)) {
                Log.e(LOG_TAG, "loadBitmapFromCache##getimageurl=" + bitmapCache.get(imageUrl));
                result = bitmapCache.get(imageUrl);
            } else {
                Log.d(LOG_TAG, "loadBitmapFromServer##getimageurl=" + bitmapCache.get(imageUrl) + "imageurl=" + imageUrl);
                // Each miss starts a new task. A row redrawn before the first download finishes
                // therefore requests the same URL again, and putBitmap keeps only the first
                // result.
                downloadBitmap(imageUrl);
                result = null;
            }
        }
        return result;
    }

    /**
     * Once a minute until stopped is set, recycles every cached bitmap and empties the map;
     * cacheSize is not reset here.
     */
    private class ImageRecycler implements Runnable {
        @Override
        public void run() {
            Logger.log("ImageRecycle", "图片回收线程开启");
            while (!stopped) {
                try {
                    Thread.sleep(1 * 60 * 1000);
                    for (String url : bitmapCache.keySet()) {
                        bitmapCache.get(url).recycle();
                    }
                    Logger.log("ImageReCycle", "回收了" + bitmapCache.size() + "图片");
                    bitmapCache.clear();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            Logger.log("ImageRecycle", "图片回收线程关闭");
        }
    }

    public void release() {

    }

    public void clearCache() {
        // The image files go whether or not their bitmaps are in memory.
        clearDirectory(context.getFilesDir());
        bitmapCache.clear();
        cacheSize = 0;
    }

    /**
     * Returns true only when the file exists and decodes, in which case the bitmap is already in
     * the map for the caller to read. A missing file shows up as FileNotFoundException, which is
     * an IOException, and yields false.
     */
    public boolean loadFromDiskCache(String url) {
        boolean result = false;
        InputStream in = null;
        try {
            Logger.log(LOG_TAG, "loadBitmapFromCache url is " + url);
            in = context.openFileInput(AppUtils.toFileName(url.getBytes()));
            Bitmap b = BitmapFactory.decodeStream(in);
            if (b == null) {
                Logger.log(LOG_TAG, "loadBitmapFromCache()#加载图片失败：本地不存在图片");
            } else {
                Logger.log(LOG_TAG, "loadBitmapFromCache()#本地加载图片成功");
                putBitmap(url, b);
                result = true;
            }
        } catch (IOException e) {
            Log.d(LOG_TAG, "loadBitmapFromCache()#本地加载图片失败！");
        } finally {
            try {
                // Errors on close are ignored because the result is already decided.
                if (in != null)
                    in.close();
            } catch (IOException e) {
            }
        }
        return result;
    }


}
