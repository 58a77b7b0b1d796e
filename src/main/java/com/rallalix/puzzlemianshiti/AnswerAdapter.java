/*
 * Feeds the option list of one question: each row is a freshly inflated TextView whose background
 * shows the question's state. Before an answer (status other than 1 or 2), only the selected
 * option is highlighted. After one, the correct option turns green and a different selected option
 * turns red. setQuestion swaps the question but redraws nothing until refresh is called.
 */
package com.rallalix.puzzlemianshiti;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallalix.puzzlemianshiti.d.Topic;

/**
 * 题目选项列表: 选中的选项高亮; 答题后正确选项标绿, 选错的选项标红
 */
public class AnswerAdapter extends BaseAdapter {
	private Topic question;
	private final Context context;

	public AnswerAdapter(Topic question, Context context) {
		this.question = question;
		this.context = context;
	}

	public void setQuestion(Topic question) {
		this.question = question;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return question.getAnswers().size();
	}

	@Override
	public Object getItem(int i) {
		return question.getAnswers().get(i);
	}

	@Override
	public long getItemId(int id) {
		// Row ids are simply positions, so the same id can name a different option once the
		// question changes.
		return id;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		TextView option = (TextView) LayoutInflater.from(context).inflate(R.layout.anwser_list_item_layout, null);
		option.setText(question.getAnswers().get(position));
		// answered (1 wrong, 2 right): the right option and a wrong choice are shown
		boolean answered = question.getStatus() == 1 || question.getStatus() == 2;
		int color = R.color.class_selector_background;
		// The correct check comes first, so a right choice shows green, not red. Example: correct
		// 2, selected 0, status 1 gives row 2 green and row 0 red.
		if (answered && position == question.getCorrectAnswer()) {
			color = R.color.right_1;
		} else if (answered && position == question.getSelectedAnswer()) {
			color = R.color.wrong;
		} else if (position == question.getSelectedAnswer()) {
			color = R.color.question_class_selector_drawer_item_bg;
		}
		option.setBackgroundColor(context.getResources().getColor(color));
		option.setSelected(position == question.getSelectedAnswer());
		return option;
	}
}
