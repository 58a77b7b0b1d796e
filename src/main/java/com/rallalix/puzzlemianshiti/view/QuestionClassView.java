/*
 * Tile for one question category. It inflates an image-and-title layout into itself and fills it
 * from XML attributes. On touch it scales the image up when pressed and back down on release or
 * cancel, while normal click handling still reaches the LinearLayout.
 */
package com.rallalix.puzzlemianshiti.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalix.puzzlemianshiti.R;

public class QuestionClassView extends LinearLayout implements Animation.AnimationListener{
	boolean pressed =false;
	TextView title;
	ImageView image;
	private final int imageWidth=215;
	private final int imageHeight=215;
	/**
	 * Both animations are loaded once in the constructor and reused on every touch.
	 */
	Animation scaleUpAnimation;
	Animation scaleDownAnimation;
	Context context;
	public QuestionClassView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.question_class_view);
		// Attribute 0 is the image, defaulting to type_i_am_detector. Attribute 1 is the title,
		// and attribute 2 the text color, which defaults to black.
		int imageRes = ta.getResourceId(0, R.drawable.type_i_am_detector);
		String title = ta.getString(1);
		int textColor = ta.getColor(2, getResources().getColor(R.color.black));
		// Recycled before inflating, because the values were already copied into locals.
		ta.recycle();
		inflate(getContext(),R.layout.grid_item_select_question_classify,this);//这里绑定了
	
		this.title = (TextView) findViewById(R.id.question_class_text);
		this.title.setText(title);
		this.title.setTextColor(textColor);
		
		image = (ImageView) findViewById(R.id.question_class_img);
		image.setImageResource(imageRes);
		
		scaleUpAnimation = AnimationUtils.loadAnimation(context, R.anim.image_scale_up);
		scaleDownAnimation = AnimationUtils.loadAnimation(context, R.anim.image_scale_down);
		scaleUpAnimation.setAnimationListener(this);
		scaleDownAnimation.setAnimationListener(this);
	}

	/**
	 * Changes only the height in the image's current layout params and sets them again so the view
	 * re-lays out.
	 */
	private void setImageHeight(int imageViewHeight) {
		ViewGroup.LayoutParams vGroupParams = image.getLayoutParams();
		vGroupParams.height = imageViewHeight;
		image.setLayoutParams(vGroupParams);
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				image.startAnimation(scaleUpAnimation);
				break;
			// UP and CANCEL both scale down, so the image doesn't stay enlarged when a gesture is
			// cancelled.
			case MotionEvent.ACTION_UP:
				image.startAnimation(scaleDownAnimation);
				break;
			case MotionEvent.ACTION_CANCEL:
				image.startAnimation(scaleDownAnimation);
				break;
		}
		// Returns the parent's result, so clicks and pressed state work as for any LinearLayout.
		return super.onTouchEvent(event);
	}
	public void setBitmapResources(int bitmapResources) {
		image.setImageResource(bitmapResources);
	}
	public void setTypeFace(Typeface fromAsset) {
	}
	public void setTextColor(int color) {
		this.title.setTextColor(color);
	}
}
