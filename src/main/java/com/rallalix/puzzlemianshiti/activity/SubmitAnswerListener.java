/*
 * Grades the current question when the submit button is pressed, acting only in status 0 or 3.
 * With no answer selected (-1), it shows NoAnswerDialog. Otherwise it stamps the answer time and
 * compares the selected index with the correct answer. The outcome chooses the theme's icon,
 * passes the correct or wrong score to the points manager, sets status 2 or 1, updates the
 * counters and builds the report URL. It then refreshes the registry, shows the answer dialog and
 * redraws the options. The URL is sent only if the question is not already marked reported.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.util.Log;
import android.view.View;

import com.FLLibrary.registry.ActivityRegistry;
import com.umeng.analytics.MobclickAgent;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.QuestionManager;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.util.AppUtils;
import com.rallalix.puzzlemianshiti.util.Logger;

import java.util.Date;

class SubmitAnswerListener implements View.OnClickListener {
	final MainActivity activity;

	SubmitAnswerListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The statuses set below, 2 and 1, make later clicks do nothing, so each question is
		// graded once.
		if (activity.getCurrentQuestion().getStatus() == 3
				|| activity.getCurrentQuestion().getStatus() == 0) {
			if (activity.getCurrentQuestion().getSelectedAnswer() == -1) {
				Logger.info("MainActivity", "还未选择答案");
				MainActivity.NoAnswerDialog noAnswerDialog = activity.new NoAnswerDialog(
						activity);

				noAnswerDialog.show();

			} else {
				// 提交答案
				Log.i("回答对话框1", "id：" + activity.getCurrentQuestion().getTopicId()
						+ " 答对：" + activity.getCurrentQuestion().getCorrectScore()
						+ " 答错：" + activity.getCurrentQuestion().getWrongScore());
				activity.getCurrentQuestion().setAnswerTime(new Date());

				String url = null;
				// For example, with options at indexes 0 to 3 and correct answer 2, selecting 2
				// takes this branch and selecting 1 takes the wrong branch.
				if (activity.getCurrentQuestion().getSelectedAnswer() == activity
						.getCurrentQuestion().getCorrectAnswer()) {// 答对，统计答对数量

					// 显示正确图片
					if (activity.themeMode == 0)
						activity.stateTopImage.setImageResource(R.drawable.correct);
					else
						activity.stateTopImage.setImageResource(R.drawable.d_right);
					// 统计值加1
					MobclickAgent.onEvent(activity, "rightCount");
					// The score is passed to changePoints unchanged. The wrong branch passes
					// getWrongScore to the same call, so any penalty sign comes from that value.
					MainApp.getInstance().getPointsManager().changePoints(activity.getCurrentQuestion()
							.getCorrectScore());

					// 更新题目的信息
					activity.getCurrentQuestion().setStatus(2);
					QuestionManager.getInstance().addQuestion(activity.getCurrentQuestion());
					
					// Only a correct answer also bumps the user info's right-answer count; both
					// branches update answerStats.
					MainApp.getInstance().getUserInfo().addRightAnswer();
					MainApp.getInstance().answerStats.addRight(1);
					// 发往服务器
					url = AppUtils.buildReportUrl(activity,
							activity.getCurrentQuestion().getTopicId(),
							AppUtils.ListType.correct, MainApp.getInstance().getUserInfo().getUserId());

				} else {// 答错，统计答错数量

					// 显示错误图片
					if (activity.themeMode == 0)
						activity.stateTopImage.setImageResource(R.drawable.wrong);
					else
						activity.stateTopImage.setImageResource(R.drawable.d_wrong);
					// 统计值加1
					MobclickAgent.onEvent(activity, "wrongCount");
					MainApp.getInstance().getPointsManager().changePoints(activity.getCurrentQuestion()
							.getWrongScore());
					// 更新题目的信息
					activity.getCurrentQuestion().setStatus(1);
					QuestionManager.getInstance().addQuestion(activity.getCurrentQuestion());
					MainApp.getInstance().answerStats.addWrong(1);
					Log.d("wrong", "" + MainApp.getInstance().answerStats.getWrongCount());
					// 发往服务器
					url = AppUtils.buildReportUrl(activity,
							activity.getCurrentQuestion().getTopicId(),
							AppUtils.ListType.wrong, MainApp.getInstance().getUserInfo().getUserId());

				}
				QuestionManager.getInstance().addQuestion(activity.getCurrentQuestion());
				ActivityRegistry.refresh();

				Log.i("回答对话框2", "id：" + activity.getCurrentQuestion().getTopicId()
						+ " 答对：" + activity.getCurrentQuestion().getCorrectScore()
						+ " 答错：" + activity.getCurrentQuestion().getWrongScore());

				MainActivity.AnswerDialog answerAlertDialog = (MainActivity.AnswerDialog) activity
						.getDialog(MainActivity.DialogType.answerAlertDialog);
				// getDialog may return null, in which case no dialog appears but grading and
				// reporting still finish.
				if (answerAlertDialog != null)
					answerAlertDialog.show();

				activity.answerAdapter.notifyDataSetChanged();// 刷新答案选中状态

				// url was assigned in whichever branch ran above, correct or wrong.
				if (activity.getCurrentQuestion().getReported() != 1) {
					// 提交答案结果到服务器
					activity.reportState(url);
					Logger.d("urlurl", "send");
				}
			}
		}
	}
}
