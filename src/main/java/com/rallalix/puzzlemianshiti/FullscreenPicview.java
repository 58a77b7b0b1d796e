/*
 * Shows one image full screen: the URL from the intent's "url" extra is loaded by the shared
 * ImageLoader, which MainApp initializes at startup, into the layout's only image view.
 */
package com.rallalix.puzzlemianshiti;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rallalix.puzzlemianshiti.image.DisplayOptions;

/**
 * 题目大图: 全屏显示 "url" 指向的图片
 */
public class FullscreenPicview extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreen_picview);
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("url"),
				(ImageView) findViewById(R.id.fullscreen_pic), DisplayOptions.createDisplayOptions());
	}
}
