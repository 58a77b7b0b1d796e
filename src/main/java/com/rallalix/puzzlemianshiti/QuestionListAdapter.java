package com.rallalix.puzzlemianshiti;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rallalix.puzzlemianshiti.d.Topic;

import java.util.List;

/**
 * Adapter over a list of Topic. Every row is a new CollQuestionView tagged with the current mode;
 * convertView is never reused.
 */
public class QuestionListAdapter extends BaseAdapter implements ThemeManager.ThemeListener {

	private static final String TAG = "QuestionListAdapter";
	private Activity activity = null;
	private List<Topic> questions = null;
	private int mode;

	public QuestionListAdapter(Activity activity, List<Topic> questions, int mode) {
		this.questions = questions;
		this.activity = activity;
		this.mode =mode;
		// Registers with ThemeManager and applies at once, so the theme is set on construction.
		ThemeManager.getInstance().addListener(this);
		ThemeManager.getInstance().notifyListeners();
	}
	public void  setMode(int mode){
		this.mode =mode;
	}
	public void setQuestions(List<Topic> questions) {
		this.questions = questions;
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
	    Topic topic = questions.get(position);
		// A null entry gives id -1 instead of throwing.
		return topic == null?-1:topic.getTopicId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollQuestionView view = new CollQuestionView(activity,
				questions.get(position));
		view.refreshTextSize();
		// The tag holds the mode at build time, so setMode only affects rows built afterwards.
		view.setTag(mode);
		return view;
	}


	/** Each row is a ThemeListener of its own and follows the theme itself. */
	@Override
	public void applyTheme(int themeMode) {
	}
}
