/*
 * Shows a list of Topic entries, each row with an answer status, a collect date, the text and an
 * optional picture from CommentImageManager. The list may be null, in which case the count is 0
 * and getQuestion returns null. getView fills every row from the current list, so setQuestions
 * followed by a refresh of the list shows the new data. ReadOnlyCollectionAdapter calls this
 * getView and then overwrites some of its views.
 */
package com.rallalix.puzzlemianshiti.b;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallalix.puzzlemianshiti.c.CommentImageManager;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.d.Topic;

import java.util.List;

public class QuestionCollectionAdapter extends BaseAdapter {

    private List<Topic> questions;
    private Activity activity;
    private Typeface typeface;

    public QuestionCollectionAdapter(List<Topic> questions, Activity activity) {
        this.questions = questions;
        this.activity = activity;
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/mini.ttf");
    }

    /**
     * Returns null only for a null or empty list. Otherwise the index goes straight to List.get,
     * so an index out of range throws IndexOutOfBoundsException.
     */
    public Topic getQuestion(int i) {
        if (questions != null && questions.size() > 0) {
            return questions.get(i);
        }
        return null;
    }

    public List<Topic> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Topic> questions) {
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return this.questions != null ? this.questions.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return getQuestion(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // A new row is inflated only when there is nothing to recycle. A reused row keeps its
            // old texts, colors and visibility, so the fields below are set again on each call.
            convertView = activity.getLayoutInflater().inflate(R.layout.list_item_colllection, null);
        }

        ImageView answerStatusImage = (ImageView) convertView.findViewById(R.id.answer_status_img);
        TextView answerStatusText = (TextView) convertView.findViewById(R.id.answer_status_text);
        TextView collDateText = (TextView) convertView.findViewById(R.id.coll_date);
        TextView questionText = (TextView) convertView.findViewById(R.id.question_text);
        ImageView questionImg = (ImageView) convertView.findViewById(R.id.question_img);

        // Status 0 is unanswered, 1 is wrong and 2 is right. Any other value leaves both status
        // views as the recycled row had them.
        Topic question = getQuestion(i);
        switch (question.getStatus()) {
            case 0:
                answerStatusImage.setVisibility(View.GONE);
                answerStatusText.setText("未回答");
                answerStatusText.setTextColor(activity.getResources().getColor(R.color.not_answer));
                break;
            case 1:
                answerStatusImage.setImageResource(R.drawable.wrong);
                answerStatusImage.setVisibility(View.VISIBLE);
                answerStatusText.setText("答错了");
                answerStatusText.setTextColor(activity.getResources().getColor(R.color.wrong));
                break;
            case 2:
                answerStatusImage.setImageResource(R.drawable.correct);
                answerStatusImage.setVisibility(View.VISIBLE);
                answerStatusText.setText("答对了");
                answerStatusText.setTextColor(activity.getResources().getColor(R.color.right_1));
                break;
        }
        collDateText.setText(question.getCollectTimeText());
        questionText.setText(question.getText());
        // The image is hidden first so a recycled row never shows the previous item's picture. It
        // is shown again only when the loader already holds a bitmap for this image.
        questionImg.setVisibility(View.GONE);
        // getImage returns a bitmap when it is in memory or can be read from the file cache.
        // Otherwise it starts a download and returns null, so the row stays without a picture
        // until getView runs for it again.
        if (question.getImageUrl() != null) {
            Bitmap bitmap = CommentImageManager.getInstance().getImage(question.getImageUrl());
            if (bitmap != null) {
                questionImg.setImageBitmap(bitmap);
                questionImg.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }
}
