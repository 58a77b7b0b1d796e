/*
 * Opens the detail screen for a collected question. On each click it reads the topic id from the
 * row's question, puts it in a Bundle under the key questionID, and starts DetailedQuestionView
 * from the row's context.
 */
package com.rallalix.puzzlemianshiti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rallalix.puzzlemianshiti.activity.DetailedQuestionView;
import com.rallalix.puzzlemianshiti.util.Logger;

class OpenQuestionListener implements View.OnClickListener {
    final CollQuestionView collQuestionView;
    OpenQuestionListener(CollQuestionView collQuestionView) {
        this.collQuestionView = collQuestionView;
    }

    @Override
    public void onClick(View view) {

        int questionId;
        Bundle bundle;
        Context context;
        // 跳转到题目详情页，传入所需数据
        questionId = collQuestionView.question.getTopicId();
        Logger.d("questionID",""+questionId);

        bundle = new Bundle();
        bundle.putInt("questionID", questionId);
        context = collQuestionView.getContext();
        Intent intent = new Intent(context, DetailedQuestionView.class);
        intent.putExtras(bundle);

        // The row is always constructed with an Activity, so its context is an Activity and
        // startActivity needs no new-task flag.
        context.startActivity(intent);
    }
}
