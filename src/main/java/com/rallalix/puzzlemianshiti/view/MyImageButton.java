/*
 * Compound view that inflates a title-and-icon layout into itself and fills both from XML
 * attributes, giving a clickable button with a white background.
 */
package com.rallalix.puzzlemianshiti.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalix.puzzlemianshiti.R;

public class MyImageButton extends LinearLayout{
	private TextView title;
	private ImageView icon;
	private View rootView;

	public MyImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing this as root attaches the inflated views as children, so the lookups below find
		// them.
		rootView = LayoutInflater.from(context).inflate(R.layout.view_image_button, this);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyImageButtonAttrs);
		// Attributes are read by index in R.styleable.MyImageButtonAttrs: 0 is the title, 1 the
		// icon. The local icon shadows the field, hence this.icon below.
		String text = ta.getString(0);
		Drawable icon = ta.getDrawable(1);
		title = (TextView) rootView.findViewById(R.id.view_image_button_title);
		this.icon = (ImageView) rootView.findViewById(R.id.view_image_button_image);
		
		title.setText(text);
		title.setSingleLine(true);
		title.setGravity(Gravity.CENTER);
		this.icon.setImageDrawable(icon);
		setBackgroundColor(Color.WHITE);
		
		this.setClickable(true);
		// Recycled only after both values are copied out.
		ta.recycle();
	}
	/**
	 * This constructor inflates nothing, so getIcon and getTitle return null for views built with
	 * it.
	 */
	public MyImageButton(Context context) {
		super(context);
	}
	public ImageView getIcon() {
		return icon;
	}
	public TextView getTitle() {
		return title;
	}
}
