/*
 * super.getView runs first, doing all the parent's work including status coloring and the image
 * lookup. The three overwrites come after it, so their values win. The status text keeps whatever
 * text color the parent left for the topic's status.
 */
package com.rallalix.puzzlemianshiti.b;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.d.Topic;

import java.util.List;

/**
 * Reuses the parent's row layout. The answer status is replaced by the topic's type, and the
 * collect date by the answer date.
 */
public class ReadOnlyCollectionAdapter extends QuestionCollectionAdapter {
    public ReadOnlyCollectionAdapter(List<Topic> questions, Activity activity) {
        super(questions, activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        ImageView answerStatusImage = (ImageView) convertView.findViewById(R.id.answer_status_img);
        // This has to come after super.getView, because the parent makes the icon visible for
        // statuses 1 and 2.
        answerStatusImage.setVisibility(View.GONE);
        TextView answerStatusText = (TextView) convertView.findViewById(R.id.answer_status_text);
        answerStatusText.setText(getQuestion(position).getType());
        TextView collDateText = (TextView) convertView.findViewById(R.id.coll_date);
        collDateText.setText(getQuestion(position).getAnswerTimeText());
        return convertView;
    }
}
