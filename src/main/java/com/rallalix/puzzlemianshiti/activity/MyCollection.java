package com.rallalix.puzzlemianshiti.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rallalix.puzzlemianshiti.CollQuestionView;
import com.rallalix.puzzlemianshiti.QuestionListAdapter;
import com.rallalix.puzzlemianshiti.QuestionManager;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.ThemeManager;
import com.rallalix.puzzlemianshiti.d.Topic;

import java.util.List;

/**
 * 我的收藏: 收藏的题目, 最新的在前; 点一行打开题目详情
 */
public class MyCollection extends Activity {
	ListView collectionList;
	TextView emptyText;

	/** The questions of this list, newest first. */
	List<Topic> loadQuestions() {
		return QuestionManager.getInstance().getCollectedQuestions();
	}

	/** The row mode of CollQuestionView. */
	int mode() {
		return CollQuestionView.TYPE_FIRST;
	}

	int titleText() {
		return R.string.collectionText;
	}

	int emptyText() {
		return R.string.no_collection_text;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_collection);
		collectionList = (ListView) findViewById(R.id.collection_list);
		emptyText = (TextView) findViewById(R.id.no_colleciton);
		((TextView) findViewById(R.id.coll_text)).setText(titleText());
		emptyText.setText(emptyText());
		findViewById(R.id.return_view).setOnClickListener(new CollectionBackListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// read again on every return, so a question unfavourited in its detail view is gone
		List<Topic> questions = loadQuestions();
		collectionList.setAdapter(new QuestionListAdapter(this, questions, mode()));
		emptyText.setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onResume sets a new adapter, which registers itself again
		ThemeManager.getInstance().removeListener((ThemeManager.ThemeListener) collectionList.getAdapter());
	}
}
