/*
 * Robolectric tests for app startup, the category home, the question list and the daily sign-in
 * reward. Each test builds an activity or service, waits with settle for background work and the
 * test server, and then checks views, dialogs, toasts or started activities. The test server
 * counts reports by name and supplies the current day. The daily-recommend helper reads question
 * ids back from the list adapter, leaving out the last row, which is the loading tip.
 */
package com.rallalix.puzzlemianshiti.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.rallalix.puzzlemianshiti.AppTest;
import com.rallalix.puzzlemianshiti.CoreService;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.QuestionManager;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.ads.AdsFilter;
import com.rallalix.puzzlemianshiti.d.Topic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class StartAndHomesTest extends AppTest {
	@Test
	public void splashLoadsThenOpensTheCategoryHome() throws Exception {
		WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// 1500 ms is enough for the splash to finish loading, finish itself and start the category
		// home.
		settle(1500);
		assertTrue(splash.isFinishing());
		QuestionClassActivity home = started(splash, QuestionClassActivity.class);
		assertEquals("每日推荐", ((TextView) home.findViewById(R.id.btn_daily_recommend).findViewById(R.id.question_class_text)).getText().toString());
	}

	@Test
	public void startupIsReportedEverySecondRun() throws Exception {
		for (int run = 0; run < 4; run++) {
			// The loop index is passed as the start id; four starts must give two startup reports,
			// one for every second run.
			Robolectric.buildService(CoreService.class).create().startCommand(0, run);
			settle(300);
		}
		// Four service starts give 2 startup reports at the server.
		assertEquals(Integer.valueOf(2), server.reports.get("startup"));
	}

	@Test
	public void categoryHomeButtonsOpenTheirScreens() throws Exception {
		QuestionClassActivity home = Robolectric.buildActivity(QuestionClassActivity.class).setup().get();
		// The buttons and keys are paired by index: button i must open the question list with
		// keys[i] as its "class" extra.
		int[] buttons = { R.id.btn_daily_recommend, R.id.btn_logic, R.id.btn_math, R.id.btn_picture, R.id.btn_all };
		String[] keys = { "recommend", "i_am_detective", "best_math", "no_pic_say_what", "all" };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			settle(200);
			Intent next;
			// A click may start other activities too, so started intents are read off until one
			// for QuestionListActivity appears; if none appears, next is null and the test fails
			// at the line below.
			do {
				next = shadowOf(home).getNextStartedActivity();
			} while (next != null && !next.getComponent().getClassName().endsWith("QuestionListActivity"));
			assertEquals(keys[i], next.getStringExtra("class"));
		}
		home.findViewById(R.id.btn_rank).performClick();
		started(home, RankActivity.class);
		home.findViewById(R.id.setting_image).performClick();
		started(home, MySetting.class);
	}

	@Test
	public void adsFilterLoadedAtStartHoldsTheServersSwitches() throws Exception {
		// AdsFilter reads the server's switches at startup, so the test waits for that before
		// checking that both ad types are on.
		settle(500);
		assertTrue(AdsFilter.getInstance().isBannerEnabled());
		assertTrue(AdsFilter.getInstance().isInterstitialEnabled());
	}

	private List<Integer> dailyRecommendShown() throws Exception {
		Intent intent = new Intent(MainApp.getInstance(), QuestionListActivity.class).putExtra("class", "recommend");
		QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class, intent).setup().visible().get();
		settle(800);
		List<Integer> ids = new ArrayList<Integer>();
		// The adapter's last position is the loading-tip row, not a question, so the loop stops
		// one short of the count.
		for (int i = 0; i < list.adapter.getCount() - 1; i++) {
			ids.add(list.adapter.getQuestion(i).getTopicId());
		}
		return ids;
	}

	@Test
	public void dailyRecommendShowsTheSameQuestionsWhenOpenedAgain() throws Exception {
		List<Integer> first = dailyRecommendShown();
		assertTrue(first.size() > 5);
		// A second visit on the same day must list the same ids in the same order.
		assertEquals(first, dailyRecommendShown());
	}

	@Test
	public void questionListPagesInAndOpensAQuestion() throws Exception {
		Intent intent = new Intent(MainApp.getInstance(), QuestionListActivity.class).putExtra("class", "i_am_detective");
		QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class, intent).setup().visible().get();
		settle(800);
		ListView view = (ListView) list.findViewById(R.id.question_list);
		// The first page gives 6 adapter rows, and the last of them is the tip row.
		assertEquals(6, view.getAdapter().getCount());
		Topic first = (Topic) list.adapter.getQuestion(0);
		assertEquals("逻辑推理", list.titleText.getText().toString());

		// the end of the category: a second page, then the end text
		list.onScrollStateChanged(view, 0);
		settle(800);
		// The second page brings the count to 8, and then no more pages are loaded; position 7 is
		// the end-of-category text.
		assertEquals(8, view.getAdapter().getCount());
		list.onScrollStateChanged(view, 0);
		settle(800);
		assertEquals("没有更多了，明天再来看看吧", list.loadTipText.getText().toString());
		// the end text opens nothing
		shadowOf(view).performItemClick(7);
		assertEquals(null, shadowOf(list).getNextStartedActivity());

		// a row's favourite button stores the state and reports it
		android.view.View row = list.adapter.getView(0, null, view);
		// Clicking the favourite button on a row marks the question as a favourite, shows a toast
		// and sends one "favorite" report.
		row.findViewById(R.id.collect_btn).performClick();
		settle(300);
		assertEquals(1, first.getCollected());
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(Integer.valueOf(1), server.reports.get("favorite"));

		// Position 2 is a question row, so clicking it opens the answer screen with that
		// question's text.
		shadowOf(view).performItemClick(2);
		MainActivity main = started(list, MainActivity.class);
		assertEquals(list.adapter.getQuestion(2).getText(), ((TextView) main.findViewById(R.id.content_text)).getText().toString());
	}

	@Test
	public void networkErrorShowsItsText() throws Exception {
		// With the server stopped, the next page load fails; setting server to null keeps the
		// failure in place for the rest of the test.
		server.stop();
		server = null;
		Intent intent = new Intent(MainApp.getInstance(), QuestionListActivity.class).putExtra("class", "best_math");
		QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class, intent).setup().visible().get();
		settle(800);
		// Scroll state 0 is SCROLL_STATE_IDLE, which triggers the next page load and, here, its
		// failure.
		list.onScrollStateChanged((ListView) list.findViewById(R.id.question_list), 0);
		settle(800);
		assertEquals("题目加载失败...", ShadowToast.getTextOfLatestToast());
		assertEquals("加载失败", list.loadTipText.getText().toString());
	}

	@Test
	public void drawerSwitchesCategory() throws Exception {
		Intent intent = new Intent(MainApp.getInstance(), QuestionListActivity.class).putExtra("class", "i_am_detective");
		QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class, intent).setup().visible().get();
		settle(600);
		list.findViewById(R.id.selector).performClick();
		assertTrue(list.classPopup.isShowing());
		// Position 2 in the category drawer is best_math: the popup closes, the title changes and
		// the list reloads with question 2 first.
		shadowOf(list.classListView).performItemClick(2);
		settle(800);
		assertFalse(list.classPopup.isShowing());
		assertEquals("数学推理", list.titleText.getText().toString());
		assertEquals("best_math", QuestionManager.getInstance().getCurrentSubject().getCategoryKey());
		assertEquals(2, list.adapter.getQuestion(0).getTopicId());
	}

	@Test
	public void dailySignInRewardsOnceADay() throws Exception {
		// The points read before the screen opens are the base for the expected sign-in reward.
		int before = MainApp.getInstance().getPointsManager().getPoints();
		Robolectric.buildActivity(QuestionClassActivity.class).setup().get();
		settle(1500);
		Dialog reward = ShadowDialog.getLatestDialog();
		assertTrue(reward.isShowing());
		TextView content = (TextView) reward.findViewById(R.id.content_text);
		// The reward is 10 points, so if the test starts with 5 points the dialog must show 10 as
		// the reward and 15 as the new total.
		assertEquals("奖励智力值:10\n当前智力值:" + (before + 10), content.getText().toString());
		reward.dismiss();

		// Reset clears the last dialog, so the null check below sees only dialogs from the second
		// screen.
		ShadowDialog.reset();
		Robolectric.buildActivity(SelectActivity.class).setup().get();
		settle(1500);
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(before + 10, MainApp.getInstance().getPointsManager().getPoints());

		// The day comes from the server, so moving it ahead by one makes the reward due again.
		server.today = LocalDate.now().plusDays(1);
		Robolectric.buildActivity(SelectActivity.class).setup().get();
		settle(1500);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
