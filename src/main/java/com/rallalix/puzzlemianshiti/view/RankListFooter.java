/*
 * Footer for a rank list that inflates rank_list_footer into itself and shows a score string.
 */
package com.rallalix.puzzlemianshiti.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalix.puzzlemianshiti.R;

public class RankListFooter extends LinearLayout{
	private TextView scoresText;
	public RankListFooter(Context context) {
		super(context);
		View root = LayoutInflater.from(context).inflate(R.layout.rank_list_footer, this);
		scoresText = (TextView) root.findViewById(R.id.rank_list_footer_scores);
	}
	/**
	 * This constructor inflates nothing, so setScores works only on footers built with the Context
	 * constructor.
	 */
	public RankListFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setScores(String scores)
	{
		scoresText.setText(scores);
	}
}
