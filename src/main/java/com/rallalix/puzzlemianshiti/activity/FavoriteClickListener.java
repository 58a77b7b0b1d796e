/*
 * Toggles a question's favorite state from its list row. It flips the collected flag, swaps the
 * row icon and shows a toast. It then saves the question to the local cache and hands it to the
 * app's question manager.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;
import android.widget.Toast;

import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.QuestionCache;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.activity.QuestionListActivity.QuestionAdapter;
import com.rallalix.puzzlemianshiti.activity.QuestionListActivity.QuestionAdapter.ViewHolder;
import com.rallalix.puzzlemianshiti.d.Topic;
import com.rallalix.puzzlemianshiti.util.AppUtils;

import java.util.Date;

class FavoriteClickListener implements View.OnClickListener {
    final QuestionAdapter adapter;
    final Topic question;
    final ViewHolder holder;

    FavoriteClickListener(QuestionAdapter adapter, Topic question, ViewHolder holder) {
        this.adapter = adapter;
        this.question = question;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // 0 means not collected. Any other value takes the un-collect branch and is reset to 0.
        if (question.getCollected() == 0) {
            question.setCollected(1);
            // Only collecting sets the time and sends a report. The report URL is built from the
            // topic id, the favorite list type and the current user id.
            question.setCollectTime(new Date());
            holder.collectButtonImage.setImageResource(R.drawable.question_list_collect_btn_img);
            String url = AppUtils.buildReportUrl(adapter.activity, question.getTopicId(),
                    AppUtils.ListType.favorite, MainApp.getInstance().getUserInfo().getUserId());
            adapter.activity.reportState(url);
            Toast.makeText(adapter.activity, "已收藏", Toast.LENGTH_SHORT).show();
        } else {
            question.setCollected(0);
            holder.collectButtonImage.setImageResource(R.drawable.question_list_not_collect_btn_img);
            Toast.makeText(adapter.activity, "已取消收藏", Toast.LENGTH_SHORT).show();
        }
        // Both branches persist the change, so the cache and the manager hold the flag just set.
        new QuestionCache(adapter.activity.getApplication()).update(question);
        MainApp.getInstance().questionManager.addQuestion(question);
    }
}
