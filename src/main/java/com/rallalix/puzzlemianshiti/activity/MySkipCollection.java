/*
 * Reuses the collection screen for skipped questions: it swaps only the list source, the row mode
 * and the title and empty texts, while layout, reloading on resume and back handling come from
 * MyCollection.
 */
package com.rallalix.puzzlemianshiti.activity;

import com.rallalix.puzzlemianshiti.CollQuestionView;
import com.rallalix.puzzlemianshiti.QuestionManager;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.d.Topic;

import java.util.List;

/**
 * 跳过的题: 跳过的题目, 最新的在前
 */
public class MySkipCollection extends MyCollection {
	@Override
	List<Topic> loadQuestions() {
		return QuestionManager.getInstance().getSkippedQuestions();
	}

	@Override
	int mode() {
		return CollQuestionView.TYPE_THIRD;
	}

	@Override
	int titleText() {
		return R.string.skipText;
	}

	@Override
	int emptyText() {
		return R.string.no_skip_collection_text;
	}
}
