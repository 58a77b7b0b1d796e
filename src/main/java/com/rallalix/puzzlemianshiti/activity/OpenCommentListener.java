/*
 * Opens PuzzleComment for the current question, passing its topic id, difficulty, type and comment
 * count together in one Bundle.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenCommentListener implements View.OnClickListener {
	final MainActivity activity;

	OpenCommentListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PuzzleComment.class);
		// The receiving activity reads these values back by the exact key names, so a spelling
		// such as puzzleDiffculty cannot be changed on this side alone.
		Bundle bundle = new Bundle();
		// 把需要传递的数据存入该Bundle对象里
		bundle.putInt("puzzleid", activity.getCurrentQuestion().getTopicId());
		bundle.putString("puzzleDiffculty",
				activity.getCurrentQuestion().getDifficulty());
		bundle.putString("puzzleType", activity.getCurrentQuestion().getType());
		bundle.putInt("puzzlecommentcount", activity
				.getCurrentQuestion().getCommentCount());
		// 再由Bundle对象存入Intent对象里
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
