/*
 * Feeds a list view with one text row per option string of a single ContentItem. getCount, getItem
 * and getView all read questionOptions.getOptions() on every call, so an item set through
 * setQuestionOptions shows once the list asks for its views again. Each getView inflates a fresh
 * row and ignores the recycled view.
 */
package com.rallalix.puzzlemianshiti.b;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.d.ContentItem;

public class AnswerOptionAdapter extends BaseAdapter {

    private ContentItem questionOptions;
    private Context context;

    public AnswerOptionAdapter(ContentItem questionOptions, Context context) {
        this.questionOptions = questionOptions;
        this.context = context;
    }

    /**
     * Replaces the item without calling notifyDataSetChanged, so the list keeps its old rows until
     * it is refreshed.
     */
    public void setQuestionOptions(ContentItem question) {
        this.questionOptions = question;
    }

    @Override
    public int getCount() {
        return questionOptions.getOptions().size();
    }

    @Override
    public Object getItem(int i) {
        return questionOptions.getOptions().get(i);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        TextView option = (TextView) LayoutInflater.from(context).inflate(R.layout.anwser_list_item_layout, null);
        option.setText(questionOptions.getOptions().get(position));
        return option;
    }
}
