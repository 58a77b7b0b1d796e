/*
 * Runs MainActivity on the first best_math question, topic 2, and after each action checks the
 * PointsManager balance, the question status and the local server's reports map. As used here,
 * status 0 is unanswered, 1 wrong, 2 right and 3 skipped. The point changes are: right +5, wrong
 * -2, skip -3, redo -5, paid analysis -4 and share +2. Other cases cover paging to the end and
 * offline, favourites, video rewards, and the detail, settings, comment and picture screens.
 */
package com.rallalix.puzzlemianshiti.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.FLLibrary.video.ScoreManager;
import com.rallalix.puzzlemianshiti.AppTest;
import com.rallalix.puzzlemianshiti.FullscreenPicview;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.QuestionCache;
import com.rallalix.puzzlemianshiti.QuestionManager;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.ThemeManager;
import com.rallalix.puzzlemianshiti.ads.AdState;
import com.rallalix.puzzlemianshiti.d.Topic;
import com.rallalix.puzzlemianshiti.points.PointsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {
	PointsManager points;
	ActivityController<MainActivity> controller;
	MainActivity main;

	@Before
	public void openFirstMathQuestion() throws Exception {
		points = MainApp.getInstance().getPointsManager();
		loadCategory("best_math");
		// The index is set before the activity is built, so it opens on the first question. The
		// controller is kept so one test can tear the activity down.
		QuestionManager.getInstance().setCurrentIndex(0);
		controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
		main = controller.get();
	}

	private String text(android.view.View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private String text(android.app.Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private Dialog latest() {
		return ShadowDialog.getLatestDialog();
	}

	private void choose(int option) {
		shadowOf((ListView) main.findViewById(R.id.anwsers)).performItemClick(option);
	}

	/**
	 * After an answer, the same state button opens the comments instead, as the picture test below
	 * shows.
	 */
	private void submit() throws InterruptedException {
		main.findViewById(R.id.state_button_layout).performClick();
		settle(300);
	}

	@Test
	public void rightAnswerScoresAndReports() throws Exception {
		Topic q = main.getCurrentQuestion();
		assertEquals(2, q.getTopicId());
		assertEquals("未答题", text(main, R.id.state_top_text));
		int before = points.getPoints();
		// Option 1 is right for topic 2. The right answer adds 5 points, reports correct once, and
		// is saved to QuestionCache with status 2.
		choose(1);
		submit();
		assertEquals(2, q.getStatus());
		assertEquals(before + 5, points.getPoints());
		assertEquals("恭喜，答对了！", text(latest().getWindow().getDecorView(), R.id.hint_text));
		assertEquals("+5", text(latest().getWindow().getDecorView(), R.id.score));
		assertEquals("答对了", text(main, R.id.state_top_text));
		assertEquals(Integer.valueOf(1), server.reports.get("correct"));
		assertEquals(2, new QuestionCache(main).loadAll().get(0).getStatus());
	}

	@Test
	public void wrongAnswerCostsAndNoChoiceAsksForOne() throws Exception {
		// changePoints takes a difference, so 10 minus the balance sets it to exactly 10, for
		// example 37 - 27 = 10.
		points.changePoints(10 - points.getPoints());
		String question = text(main, R.id.content_text);
		// Submitting with no choice only shows a prompt: the question text and status stay as they
		// were.
		submit();
		assertEquals("还未选择答案", text(latest().getWindow().getDecorView(), R.id.hint_text));
		assertEquals("请先选择一个答案，再提交", text(latest().getWindow().getDecorView(), R.id.content_text));
		assertEquals(question, text(main, R.id.content_text));
		assertEquals(0, main.getCurrentQuestion().getStatus());
		latest().dismiss();

		// Option 0 is wrong, so the balance goes from 10 to 8.
		choose(0);
		submit();
		assertEquals(1, main.getCurrentQuestion().getStatus());
		assertEquals(8, points.getPoints());
		assertEquals("啊哦，答错了!", text(latest().getWindow().getDecorView(), R.id.hint_text));
		assertEquals("-2", text(latest().getWindow().getDecorView(), R.id.score));
		assertEquals(Integer.valueOf(1), server.reports.get("wrong"));
		// an answered question takes no new choice
		choose(1);
		assertEquals(0, main.getCurrentQuestion().getSelectedAnswer());
	}

	@Test
	public void previousAndNextPageInUntilTheEnd() throws Exception {
		// The next question is topic 5, and going back returns to topic 2.
		main.findViewById(R.id.next_question_text).performClick();
		settle(400);
		assertEquals(5, main.getCurrentQuestion().getTopicId());
		assertEquals(main.getCurrentQuestion().getText(), text(main, R.id.content_text));
		main.findViewById(R.id.last_question_text).performClick();
		settle(200);
		assertEquals(2, main.getCurrentQuestion().getTopicId());
		// past the fifth question the next page comes from the server
		for (int i = 0; i < 5; i++) {
			main.findViewById(R.id.next_question_text).performClick();
			settle(500);
		}
		// Five more steps reach topic 17. Two more go past the last question and show the end
		// message.
		assertEquals(17, main.getCurrentQuestion().getTopicId());
		main.findViewById(R.id.next_question_text).performClick();
		settle(500);
		main.findViewById(R.id.next_question_text).performClick();
		settle(500);
		assertEquals("题库被你看光啦~", text(latest().getWindow().getDecorView(), R.id.hint_text));
		latest().dismiss();

		// With the server stopped, going back to index 6 and paging forward needs the network and
		// shows the network failure hint.
		server.stop();
		server = null;
		QuestionManager.getInstance().getCurrentSubject().setCurrentIndex(6);
		main.findViewById(R.id.next_question_text).performClick();
		settle(500);
		assertEquals("联网失败啦", text(latest().getWindow().getDecorView(), R.id.hint_text));
	}

	@Test
	public void skipCostsPointsOrShowsTheShortfall() throws Exception {
		// Subtracting the balance leaves 0 points. The skip is refused with a message built from
		// name_for_points, and the question stays unanswered.
		points.changePoints(-points.getPoints());
		main.findViewById(R.id.skip_img).performClick();
		latest().findViewById(R.id.also_skip).performClick();
		assertEquals(main.getString(R.string.name_for_points) + "不足啦~", text(latest().getWindow().getDecorView(), R.id.hint_text));
		assertEquals(0, main.getCurrentQuestion().getStatus());

		// With 20 points the skip costs 3, giving 17. Topic 2 gets status 3, heads the skipped
		// list, and the screen moves on to topic 5.
		points.changePoints(20);
		main.findViewById(R.id.skip_img).performClick();
		latest().findViewById(R.id.also_skip).performClick();
		settle(400);
		assertEquals(17, points.getPoints());
		assertEquals(3, QuestionManager.getInstance().getQuestion(2).getStatus());
		assertEquals(2, QuestionManager.getInstance().getSkippedQuestions().get(0).getTopicId());
		assertEquals(5, main.getCurrentQuestion().getTopicId());
	}

	@Test
	public void skipIconRedoesAnAnsweredQuestionAndPaidAnalysisCostWhatTheyShow() throws Exception {
		choose(1);
		submit();
		latest().dismiss();
		points.changePoints(30 - points.getPoints());
		// On an answered question the skip icon offers a redo at the cost shown in clearValue: 30
		// becomes 25. It also resets the status, the selection and both labels.
		main.findViewById(R.id.skip_img).performClick();
		Dialog redo = latest();
		assertEquals("5", text(redo.getWindow().getDecorView(), R.id.clearValue));
		redo.findViewById(R.id.ensure_button).performClick();
		assertEquals(25, points.getPoints());
		assertEquals(0, main.getCurrentQuestion().getStatus());
		assertEquals(-1, main.getCurrentQuestion().getSelectedAnswer());
		assertEquals("提交答案", text(main, R.id.state_button_text));
		assertEquals("未答题", text(main, R.id.state_top_text));

		// The dialog shows the cost 4. current_score follows the balance while the dialog is open:
		// 25 + 5 = 30. Paying leaves 26, reports defaultAnalysis, and marks the analysis read.
		Dialog analysis = (Dialog) main.getDialog(MainActivity.DialogType.analysisAlertDialog);
		analysis.show();
		assertEquals("4", text(analysis.getWindow().getDecorView(), R.id.score));
		points.changePoints(5);
		assertEquals("30", text(analysis.getWindow().getDecorView(), R.id.current_score));
		analysis.findViewById(R.id.analysis_button).performClick();
		settle(300);
		assertEquals(26, points.getPoints());
		assertEquals(Integer.valueOf(1), server.reports.get("defaultAnalysis"));
		AnalysisActivity shown = started(main, AnalysisActivity.class);
		assertEquals(main.getCurrentQuestion().getAnalysis(), text(shown, R.id.analysis_text));
		assertEquals(1, main.getCurrentQuestion().getAnalysisRead());
	}

	@Test
	public void aClosedDialogAndAClosedScreenHearNothingMore() throws Exception {
		choose(1);
		submit();
		Dialog answer = latest();
		answer.dismiss();
		String shown = text(main, R.id.current_value);
		// After destroy, a change in points does not update current_value. In theme mode 1 the
		// dismissed dialog stays white and the screen keeps its day background. The finally block
		// resets mode 0.
		controller.pause().stop().destroy();
		points.changePoints(5);
		assertEquals(shown, text(main, R.id.current_value));
		try {
			ThemeManager.getInstance().setThemeMode(1);
			assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.ColorDrawable) answer.findViewById(R.id.d1).getBackground()).getColor());
			assertEquals(main.getResources().getColor(R.color.background_day), ((android.graphics.drawable.ColorDrawable) main.findViewById(R.id.main_layout_parent).getBackground()).getColor());
		} finally {
			ThemeManager.getInstance().setThemeMode(0);
		}
	}

	@Test
	public void favouriteFromTheAnswerScreen() throws Exception {
		// The first click favourites: collected is 1, the icon is had_collect, favorite is
		// reported and the cache is updated. The second click unfavourites with a toast.
		main.findViewById(R.id.collection_button_image).performClick();
		settle(300);
		assertEquals(1, main.getCurrentQuestion().getCollected());
		assertEquals(R.drawable.had_collect, shadowOf(((android.widget.ImageView) main.findViewById(R.id.collection_button_image)).getDrawable()).getCreatedFromResId());
		assertEquals(Integer.valueOf(1), server.reports.get("favorite"));
		assertEquals(1, new QuestionCache(main).loadAll().get(0).getCollected());
		main.findViewById(R.id.collection_button_image).performClick();
		assertEquals(0, main.getCurrentQuestion().getCollected());
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareFromTheHeaderRewards() throws Exception {
		int before = points.getPoints();
		main.findViewById(R.id.header_share).performClick();
		settle(300);
		assertEquals(before + 2, points.getPoints());
		assertEquals("分享成功啦~", text(latest().getWindow().getDecorView(), R.id.hint_text));
		assertEquals(Integer.valueOf(1), server.reports.get("share"));
		// a second share rewards once more, not once for each share made
		latest().dismiss();
		main.findViewById(R.id.header_share).performClick();
		settle(300);
		assertEquals(before + 4, points.getPoints());
		assertEquals(Integer.valueOf(2), server.reports.get("share"));
	}

	@Test
	public void videoRewardsOnlyWhenItPlays() throws Exception {
		int before = points.getPoints();
		// Without rewardNextVideo the header click gives nothing. After it, the click adds
		// AdState.getThreshold() points.
		main.findViewById(R.id.header).performClick();
		assertEquals(before, points.getPoints());
		ScoreManager.rewardNextVideo();
		main.findViewById(R.id.header).performClick();
		assertEquals(before + AdState.getThreshold(), points.getPoints());
	}

	@Test
	public void analysisScreenNeedsAnAnswer() throws Exception {
		// Before an answer the analysis button only shows a toast. After an answer it opens
		// AnalysisActivity, whose help button shares and whose back button finishes the screen.
		main.findViewById(R.id.analysis_button_layout).performClick();
		assertEquals("答题后才可以免费看解析哦~", ShadowToast.getTextOfLatestToast());
		choose(1);
		submit();
		latest().dismiss();
		main.findViewById(R.id.analysis_button_layout).performClick();
		AnalysisActivity analysis = started(main, AnalysisActivity.class);
		assertTrue(text(analysis, R.id.analysis_text).startsWith("对折三次"));
		analysis.findViewById(R.id.help_button_layout).performClick();
		settle(200);
		assertEquals("分享成功啦~", text(latest().getWindow().getDecorView(), R.id.hint_text));
		analysis.findViewById(R.id.back_btn).performClick();
		assertTrue(analysis.isFinishing());
	}

	@Test
	public void pictureDetailSettingsAndComments() throws Exception {
		// The detail screen for questionID 2 shows the same text as the question and hides the
		// next button.
		Intent detail = new Intent(main, DetailedQuestionView.class).putExtra("questionID", 2);
		DetailedQuestionView view = Robolectric.buildActivity(DetailedQuestionView.class, detail).setup().get();
		assertEquals(QuestionManager.getInstance().getQuestion(2).getText(), text(view, R.id.content_text));
		assertFalse(view.findViewById(R.id.next_question_text).isShown());

		main.findViewById(R.id.setting_image).performClick();
		started(main, MySetting.class);
		choose(1);
		submit();
		latest().dismiss();
		main.findViewById(R.id.state_button_layout).performClick();
		assertEquals(2, started(main, PuzzleComment.class).getIntent().getIntExtra("puzzleid", 0));
		// The first no_pic_say_what question has an image, and tapping it opens FullscreenPicview
		// with the image URL.
		loadCategory("no_pic_say_what");
		QuestionManager.getInstance().setCurrentIndex(0);
		MainActivity withPicture = Robolectric.buildActivity(MainActivity.class).setup().get();
		withPicture.findViewById(R.id.content_image).performClick();
		FullscreenPicview pic = started(withPicture, FullscreenPicview.class);
		assertEquals("http://127.0.0.1:18080/puzzle/img/3.png", pic.getIntent().getStringExtra("url"));

	}
}
