/*
 * Opens the question list in recommend mode. The intent carries "recommend" under the "class"
 * extra, and the entry into that class is reported through the select activity before the screen
 * starts.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;
import android.view.View;

class RecommendClickListener implements View.OnClickListener {
    final SelectActivity activity;

    RecommendClickListener(SelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, QuestionListActivity.class);
        intent.putExtra("class", "recommend");

        activity.reportClassEnter("recommend");
        activity.startActivity(intent);
    }
}
