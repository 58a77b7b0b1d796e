// Stand-in for Umeng's shared picture.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Keeps the given bitmap; ignores the context.
 */
public class UMImage extends UMediaObject {
	public final Bitmap bitmap;

	public UMImage(Context context, Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
