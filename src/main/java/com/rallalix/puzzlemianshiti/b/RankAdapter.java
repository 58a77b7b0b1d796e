/*
 * Fills a ranking list from RankData entries. A view holder stored in each row's tag means the
 * five child views are looked up only once, when a row is first inflated. setRanks has to run
 * before the list asks for a count, because ranks starts null and getCount reads its size. Each
 * row gets a crown background when its rank is at most 3, a distinct head icon when the entry's
 * uuid matches the one AppUtils gives for this context, and a trend arrow.
 */
package com.rallalix.puzzlemianshiti.b;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.d.RankData;
import com.rallalix.puzzlemianshiti.util.AppUtils;

import java.util.ArrayList;

public class RankAdapter extends BaseAdapter{
	
	private Context context;
	private ArrayList<RankData> ranks;
	
	class RankViewHolder {
		public ImageView icon;
		public TextView username;
		public TextView rankNumber;
		public TextView scores;
		public ImageView trendIcon;
	}
	
	public RankAdapter(Context context) {
		this.context = context;
	}

	public RankData getRank(int index){
		return this.ranks.get(index);
	}
	
	public void setRanks(ArrayList<RankData> ranks) {
		this.ranks = ranks;
	}
	
	@Override
	public int getCount() {
		return ranks.size();
	}

	@Override
	public Object getItem(int position) {
		return getRank(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankViewHolder rankViewHolder = null;
		if (convertView == null) {
			rankViewHolder = new RankViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_rank,
					null);
			rankViewHolder.trendIcon = (ImageView) convertView.findViewById(
					R.id.list_item_rank_tend);
			rankViewHolder.icon = (ImageView) convertView.findViewById(
					R.id.list_item_rank_icon);
			rankViewHolder.scores = (TextView) convertView.findViewById(
					R.id.list_item_rank_scores);
			rankViewHolder.username = (TextView) convertView.findViewById(
					R.id.list_item_rank_username);
			rankViewHolder.rankNumber = (TextView) convertView.findViewById(
					R.id.list_item_rank_number);
			convertView.setTag(rankViewHolder);
		} else {
			// A recycled row always carries the holder that was set when it was inflated above.
			rankViewHolder = (RankViewHolder) convertView.getTag();
		}
		
		RankData rankData = getRank(position);
		// Example: rank 3 gets the crown, while rank 4 gets background color 0, which is
		// transparent. The reset is needed because a recycled row may still carry the crown.
		if(rankData.getRank() <= 3) {
			rankViewHolder.rankNumber.setBackgroundResource(R.drawable.ic_huang_guan);
		} else {
			rankViewHolder.rankNumber.setBackgroundColor(0);
		}
		// The entry's uuid must be non-null, since equals is called on it.
		if(rankData.getUuid().equals(AppUtils.getUuid(context))) {
			rankViewHolder.icon.setImageResource(R.drawable.ic_head_press);
		} else {
			rankViewHolder.icon.setImageResource(R.drawable.rank_icon_head);
		}
		// Trend sign -1, 0 and 1 map to down, unchanged and up. Any other value leaves the icon
		// the recycled row had, or the layout's default on a new row.
		switch(rankData.getTrendSign()) {
			case -1: 
				rankViewHolder.trendIcon.setImageResource(R.drawable.ic_tend_down);
				break;
			case 0: 
				rankViewHolder.trendIcon.setImageResource(R.drawable.ic_tend_nochange);
				break;
			case 1: 
				rankViewHolder.trendIcon.setImageResource(R.drawable.ic_tend_up);
				break;
		}
		rankViewHolder.scores.setText(String.valueOf(rankData.getScore()));
		rankViewHolder.username.setText(rankData.getUserName());
		rankViewHolder.rankNumber.setText(String.valueOf(rankData.getRank()));
		return convertView;
	}
}
