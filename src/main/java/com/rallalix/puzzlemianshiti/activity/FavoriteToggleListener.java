/*
 * Toggles the current question's favorite flag between 0 and 1 on each click. Each branch writes
 * the question through a new QuestionCache, swaps the collect button icon and shows a toast. Only
 * favoriting also stamps the collect time and reports a favorite event through reportState. Both
 * branches end by handing the question back to QuestionManager, so its copy carries the new flag.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.QuestionCache;
import com.rallalix.puzzlemianshiti.QuestionManager;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.util.AppUtils;

import java.util.Date;

class FavoriteToggleListener implements View.OnClickListener {
	final MainActivity activity;

	FavoriteToggleListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only 0 counts as not favorited; any other value takes the clearing branch and becomes 0.
		if (activity.getCurrentQuestion().getCollected() == 0) {
			// 收藏
			activity.getCurrentQuestion().setCollected(1);
			// 存入收藏夹
			activity.getCurrentQuestion().setCollectTime(new Date());

			Log.d("isCollected:", activity.getCurrentQuestion().getCollected() + "");
			// The cache write comes after setCollected and setCollectTime, so it stores the new
			// flag and time together.
			new QuestionCache(activity.getApplication()).update(activity.getCurrentQuestion());
			activity.collectionButtonImage
					.setImageResource(R.drawable.had_collect);

			String url = AppUtils.buildReportUrl(activity,
					activity.getCurrentQuestion().getTopicId(),
					AppUtils.ListType.favorite, MainApp.getInstance().getUserInfo().getUserId());
			activity.reportState(url);

			Toast.makeText(activity, "已收藏", Toast.LENGTH_SHORT).show();

		} else {
			// 取消收藏
			activity.getCurrentQuestion().setCollected(0);
			new QuestionCache(activity.getApplication()).update(activity.getCurrentQuestion());
			activity.collectionButtonImage
					.setImageResource(R.drawable.not_collect);
			Toast.makeText(activity, "已取消收藏", Toast.LENGTH_SHORT).show();
		}

		// 更新QuestionManager中的收藏状态
		QuestionManager.getInstance().addQuestion(activity.getCurrentQuestion());
	}
}
