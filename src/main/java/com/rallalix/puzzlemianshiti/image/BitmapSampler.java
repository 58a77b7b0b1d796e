/*
 * Decodes a drawable resource at reduced size in two passes: first only its dimensions are read,
 * then an integer sample factor is chosen and the pixels are decoded with it.
 */
package com.rallalix.puzzlemianshiti.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapSampler {

    /**
     * Example: a 2000x1000 image for a 400x300 target gives height ratio round(3.33) = 3 and width
     * ratio 5, so 3 is returned. If neither side exceeds the target, the result stays 1.
     */
    public  static int calculateSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public  static Bitmap decodeSampledResource(Resources resources, int id, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set this pass only fills outWidth and outHeight; it allocates no
        // pixels.
        BitmapFactory.decodeResource(resources, id, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, id, options);
        return bitmap;
    } 

}
