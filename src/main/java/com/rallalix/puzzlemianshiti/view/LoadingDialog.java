/*
 * Dialog in the WaitDialog style whose whole content is one ImageView playing the loading frame
 * animation. The animation is set up and started in onCreate, and touching outside the dialog
 * cancels it.
 */
package com.rallalix.puzzlemianshiti.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.rallalix.puzzlemianshiti.R;

public class LoadingDialog extends Dialog {
	private AnimationDrawable animation;

	public LoadingDialog(Context context) {
		super(context, R.style.WaitDialog);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(getContext());
        setContentView(imageView);

        //加载动画资源；
        animation = (AnimationDrawable) getContext().getResources().getDrawable(
                		R.drawable.loading);
        // 将AnimationDrawable设置为ImageView显示的图片
        imageView.setImageDrawable(animation);

        // A frame animation stays on its first frame until start() is called.
        animation.start();

        //点击窗口外部关闭对话框
        setCanceledOnTouchOutside(true);
    }

}
