/*
 * Reuses the collection screen for wrongly answered questions: it swaps only the list source, the
 * row mode and the title and empty texts, while layout, reloading on resume and back handling come
 * from MyCollection.
 */
package com.rallalix.puzzlemianshiti.activity;

import com.rallalix.puzzlemianshiti.CollQuestionView;
import com.rallalix.puzzlemianshiti.QuestionManager;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.d.Topic;

import java.util.List;

/**
 * 我的错题: 答错的题目, 最新的在前
 */
public class MyErrorCollection extends MyCollection {
	@Override
	List<Topic> loadQuestions() {
		return QuestionManager.getInstance().getWrongQuestions();
	}

	@Override
	int mode() {
		return CollQuestionView.TYPE_SECOND;
	}

	@Override
	int titleText() {
		return R.string.errorText;
	}

	@Override
	int emptyText() {
		return R.string.no_error_collection_text;
	}
}
