/*
 * Feeds a list of Comment objects to a list view, showing one placeholder row with a notice and an
 * icon when the list is empty. The adapter keeps the caller's list rather than a copy, so it sees
 * later changes once notifyDataSetChanged is called. It registers with ThemeManager when built and
 * redraws on every theme change, so comment text turns black in mode 0 and white in any other
 * mode. Avatars come from CommentImageManager, falling back to the launcher icon. Comments of type
 * 2 have their text replaced by a fixed gray notice.
 */
package com.rallalix.puzzlemianshiti.c;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallalix.puzzlemianshiti.c.CommentImageManager;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.ThemeManager;

import java.util.List;

/**
 * 评论列表Adapter
 * 
 */
public final class CommentListAdapter extends BaseAdapter implements ThemeManager.ThemeListener{
	/** Adapter要显示的数据源 */
	private List<Comment> comments;
	private Activity activity ;
	private static final String TAG = "CommentListAdapter";
	private int textTheme;
	
	private Handler handler ;
	
	
	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            使用本CommentListAdapter的Activity。
	 * @param comments
	 *            要显示的数据源
	 */
	public CommentListAdapter(Activity activity, List<Comment> comments) {
		this.activity = activity;
		// The list is kept by reference, so the caller must call notifyDataSetChanged after
		// changing it for the rows to update.
		this.comments = comments;
		
		// register to theme
		ThemeManager.getInstance().addListener(this);
    	// Reads the current mode here so that rows drawn before any theme callback already use the
    	// right text color.
    	textTheme = ThemeManager.getInstance().getThemeMode();
	}
	
	@Override
	public void applyTheme(int theme) {
		this.textTheme = theme;
		// Makes the list call getView again, so the rows on screen pick up the new text color.
		this.notifyDataSetChanged();
	};

	/** 
	 * 文件说明：得到当前数据的条数
	 */
	@Override
	public int getCount() {
		// An empty list still reports one row, the placeholder. For example, 0 comments gives
		// count 1, and position 0 then gets view type 0.
		if (comments.size() == 0) {
			return 1;
		}
		return comments.size();
	}

	/**
	 * 得到当前位置的评论
	 */
	@Override
	public Object getItem(int position) {
		// The placeholder row has no backing Comment, so it yields null.
		if (comments.size() == 0) {
			return null;
		}
		return comments.get(position);
	}

	/**
	 * 功能描述：得到当前index下标的ID
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		
		// The type depends only on whether the list is empty, not on position. Every row is type 1
		// when there are comments.
		if (comments.size() == 0) {
			return 0;
		}

		return 1;
	}

	@Override
	public int getViewTypeCount() {
		// Two types keep recycling apart, so a placeholder view is never handed back as
		// convertView for a comment row, or the reverse.
		return 2;
	}

	/**
	 * 构造列表当前行的View对象，复用 convertView
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Log.e(TAG, "position="+position);
		
		switch (getItemViewType(position)) {
		case 0:
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(activity);
				convertView = inflater.inflate(
						R.layout.list_items_joke_comment_title, null);
			}
			convertView.setVisibility(View.VISIBLE);
			final TextView txtHasNotComment = (TextView) convertView.findViewById(R.id.text_has_nocomment);
			ImageView cry = (ImageView) convertView.findViewById(R.id.cry);
			Log.e(TAG, "mList.size()=" + comments.size());
			cry.setVisibility(View.VISIBLE);
			txtHasNotComment.setVisibility(View.VISIBLE);
			break;
		case 1:
			// record
			if (convertView == null) {
				// inflate it
				LayoutInflater inflater = LayoutInflater.from(activity);
				convertView = inflater
						.inflate(R.layout.list_items_joke_comments, null);
			}
			convertView.setVisibility(View.VISIBLE);
			// set up it
			TextView userName = (TextView) convertView
					.findViewById(R.id.list_row_user_name);
			TextView time = (TextView) convertView
					.findViewById(R.id.list_row_comment_time);
			TextView content = (TextView) convertView
					.findViewById(R.id.list_row_content);

			ImageView avatar = (ImageView) convertView
					.findViewById(R.id.user_portrait);

			// Safe to index here because type 1 is only returned when the list is non-empty.
			Comment c = comments.get(position);
			userName.setText(c.getUserName());
			time.setText(c.getCreateTime());
			Log.e("Comment Log", c.getCreateTime());

			Log.e(TAG, "c.getStatus-="+c.getType()+"c.getUserHead()="+c.getImageUrl());
			// 设置评论的头像
			if (c.getImageUrl() != null && c.getImageUrl().length() != 0) {
				Bitmap bmp = CommentImageManager.getInstance().getImage(c.getImageUrl());
				// If CommentImageManager has no bitmap for the URL (returns null), the launcher
				// icon is decoded and shown instead.
				bmp = bmp == null ? BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher) : bmp;
				avatar.setImageBitmap(bmp);
			} else {
				avatar.setImageResource(R.drawable.ic_launcher);
			}

			// Type 2 is the status copied from the server by DataParser.parseComments. The row
			// shows the fixed gray text in place of the content, and the theme color is skipped.
			if (2 == c.getType()) {
				content.setTextColor(Color.GRAY);
				content.setText("发言被屏蔽！");
			} else {

				// Theme mode 0 gives black text, and every other mode gives white.
				if (textTheme == 0) {
					content.setTextColor(activity.getResources().getColor(R.color.black));
				} else {
					content.setTextColor(activity.getResources().getColor(R.color.white));
				}
				
				content.setText(c.getContent());
			}
			break;
		default:
			break;

		}

		return convertView;
	}	
	
	private class ImageLoadTask implements Runnable {
		ImageView imageView = null;
		Drawable drawable = null;
		String url = null;
		
		public ImageLoadTask(ImageView iv, String url) {
			this.imageView = iv;
			this.url = url;
		}

		@Override
		public void run() {
			
		}
		
	}
}
