/*
 * Header for a rank list. It inflates its layout and keeps its top and my-position image buttons
 * and its text fields. Setters fill the texts and show a button as selected by swapping between
 * its pressed and normal images. Callers attach click handling through the two button getters.
 */
package com.rallalix.puzzlemianshiti.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalix.puzzlemianshiti.R;

public class RankListHeader extends LinearLayout {
	private ImageButton topButton;
	private ImageButton myPositionButton;
	private TextView numberText;
	private TextView nameText;
	private TextView scoresText;
	private TextView labelNoText;

	public RankListHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		// All the lookups below depend on this inflate. Only this constructor runs it, so the
		// other constructor leaves every field null.
		LayoutInflater.from(context).inflate(R.layout.view_rank_list_header, this);
		
		topButton = (ImageButton) findViewById(R.id.rank_list_header_top_button);
		myPositionButton = (ImageButton) findViewById(R.id.rank_list_header_my_position_button);
		numberText = (TextView) findViewById(R.id.rank_list_header_number);
		nameText = (TextView) findViewById(R.id.rank_list_header_name);
		scoresText = (TextView) findViewById(R.id.rank_list_header_scores);
		labelNoText = (TextView) findViewById(R.id.rank_list_item_label_no);
	}
	public RankListHeader(Context context) {
		super(context);
		
	}
	public ImageButton getMyPositionBtn() {
		return myPositionButton;
	}
	public ImageButton getTopBtn() {
		return topButton;
	}
	/**
	 * Expects a View visibility constant: VISIBLE, INVISIBLE or GONE.
	 */
	public void setLabelNoVisiable(int visiable)
	{
		labelNoText.setVisibility(visiable);
	}
	/**
	 * Selection shows only through the image resource; the button's own selected state is not
	 * changed.
	 */
	public void setMyPositionBtnSelected(boolean selected)
	{
		if(selected)
		{
			myPositionButton.setImageResource(R.drawable.button_my_position_press);
		}
		else
		{
			myPositionButton.setImageResource(R.drawable.button_my_position);
		}
	}
	public void setName(String name)
	{
		nameText.setText(name);
	}
	public void setNumber(String number)
	{
		numberText.setText(number);
	}
	public void setScores(String scores)
	{
		scoresText.setText(scores);
	}
	/**
	 * Works like setMyPositionBtnSelected; callers toggling between the two buttons set one true
	 * and the other false themselves.
	 */
	public void setTopBtnSelected(boolean selected)
	{
		if(selected)
		{
			topButton.setImageResource(R.drawable.button_top_press);
		}
		else
		{
			topButton.setImageResource(R.drawable.button_top);
		}
	}
}
