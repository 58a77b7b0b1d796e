/*
 * Robolectric tests for the settings screen and for the favourite, wrong-answer and
 * skipped-question lists. Each test changes question state through the QuestionManager singleton.
 * It then builds the screens and reads back their views, toasts, dialogs and the activities they
 * start. A list screen shows the state that was set before it was built, so each test runs its
 * setters first and then builds the screen it checks.
 */
package com.rallalix.puzzlemianshiti.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rallalix.puzzlemianshiti.AppTest;
import com.rallalix.puzzlemianshiti.CollQuestionView;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.QuestionManager;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.ThemeManager;
import com.rallalix.puzzlemianshiti.d.Topic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

public class SettingsAndCollectionsTest extends AppTest {
	/**
	 * Setters on the Topic returned here show up in screens built afterwards, which the list tests
	 * below depend on.
	 */
	private static Topic question(int id) {
		return QuestionManager.getInstance().getQuestion(id);
	}

	/**
	 * Asks the adapter for a fresh row with no recycled view, so this works even when the ListView
	 * has not been laid out. It then returns the text of one TextView in that row.
	 */
	private static String rowText(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void settingsEntriesDoWhatTheySay() throws Exception {
		MySetting settings = Robolectric.buildActivity(MySetting.class).setup().get();
		settings.findViewById(R.id.clean).performClick();
		assertEquals("清除完成！", ShadowToast.getTextOfLatestToast());
		// The test taps the settings text three times before it expects an alert dialog to be
		// showing.
		for (int i = 0; i < 3; i++) {
			settings.findViewById(R.id.setting_text).performClick();
		}
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		settings.findViewById(R.id.my_collection).performClick();
		started(settings, MyCollection.class);
		settings.findViewById(R.id.my_error_collection).performClick();
		started(settings, MyErrorCollection.class);
		settings.findViewById(R.id.rank).performClick();
		started(settings, RankActivity.class);
		// Return finishes the screen and sets "back" in the "isFromBack" preferences; the next
		// test shows that the answer screen reads and clears this flag when it resumes.
		settings.findViewById(R.id.setting_return).performClick();
		assertTrue(settings.isFinishing());
		assertTrue(settings.getSharedPreferences("isFromBack", Context.MODE_PRIVATE).getBoolean("back", false));
	}

	@Test
	public void backFromSettingsRefreshesTheAnswerScreen() throws Exception {
		// The first best_math question has id 2 (drawerSwitchesCategory asserts this), so index 0
		// puts question 2 on the answer screen.
		loadCategory("best_math");
		QuestionManager.getInstance().setCurrentIndex(0);
		org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		// Setting the favourite after setup means the icon can change only through the refresh
		// that happens on resume.
		question(2).setCollected(1);
		c.pause();
		MySetting settings = Robolectric.buildActivity(MySetting.class).setup().get();
		settings.findViewById(R.id.setting_return).performClick();
		c.resume();
		// The favourite icon must now be had_collect, so resuming reloaded the question state that
		// changed while the screen was paused.
		assertEquals(R.drawable.had_collect, org.robolectric.Shadows.shadowOf(((android.widget.ImageView) c.get().findViewById(R.id.collection_button_image)).getDrawable()).getCreatedFromResId());
		// The flag is false again, so the resume that used it also cleared it.
		assertTrue(!settings.getSharedPreferences("isFromBack", Context.MODE_PRIVATE).getBoolean("back", false));
	}

	@Test
	public void eachListHoldsItsQuestionsNewestFirst() throws Exception {
		loadCategory("i_am_detective");
		MyCollection empty = Robolectric.buildActivity(MyCollection.class).setup().get();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.no_colleciton).getVisibility());
		assertEquals("还没有收藏的题目", ((TextView) empty.findViewById(R.id.no_colleciton)).getText().toString());
		empty.findViewById(R.id.return_view).performClick();
		assertTrue(empty.isFinishing());

		// The times run 1000000000000, 1100000000000, 1200000000000 and 1300000000000 ms, each
		// later than the one before, so every list has a known newest entry.
		question(1).setCollected(1);
		question(1).setCollectTime(new Date(1000000000000L));
		question(4).setCollected(1);
		question(4).setCollectTime(new Date(1100000000000L));
		question(7).setStatus(1);
		question(7).setAnswerTime(new Date(1200000000000L));
		question(10).setStatus(3);
		question(10).setSkipTime(new Date(1300000000000L));

		MyCollection favourites = Robolectric.buildActivity(MyCollection.class).setup().get();
		ListView list = (ListView) favourites.findViewById(R.id.collection_list);
		// Only questions 1 and 4 are favourites; 7 and 10 change only their status, so the
		// favourites list has 2 rows, with 4 first because it was collected later.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(4, ((Topic) list.getAdapter().getItem(0)).getTopicId());
		// 1100000000000 ms after the epoch falls on 2004-11-09.
		assertEquals("2004-11-09", rowText(list, 0, R.id.coll_date));
		// Question 4 has no status set, so its row shows the unanswered label.
		assertEquals("未回答", rowText(list, 0, R.id.answer));
		assertEquals(View.GONE, favourites.findViewById(R.id.no_colleciton).getVisibility());

		MyErrorCollection wrong = Robolectric.buildActivity(MyErrorCollection.class).setup().get();
		ListView wrongList = (ListView) wrong.findViewById(R.id.collection_list);
		// Question 7 alone has status 1, which the next test shows is the wrong-answer state; in
		// this list the answer field shows the category title.
		assertEquals(1, wrongList.getAdapter().getCount());
		assertEquals("逻辑推理", rowText(wrongList, 0, R.id.answer));
		MySkipCollection skipped = Robolectric.buildActivity(MySkipCollection.class).setup().get();
		ListView skipList = (ListView) skipped.findViewById(R.id.collection_list);
		// Status 3 is the skipped state, so question 10 heads the skipped list.
		assertEquals(10, ((Topic) skipList.getAdapter().getItem(0)).getTopicId());

		// a row opens its question; unfavourited there, it leaves the list
		View row = list.getAdapter().getView(0, null, list);
		((CollQuestionView) row).findViewById(R.id.item_root).performClick();
		DetailedQuestionView detail = started(favourites, DetailedQuestionView.class);
		detail.findViewById(R.id.collection_button_image).performClick();
		org.robolectric.Robolectric.buildActivity(MyCollection.class).setup();
		MyCollection again = Robolectric.buildActivity(MyCollection.class).setup().get();
		// The new screen lists one favourite fewer (2 becomes 1), because question 4 was
		// unfavourited on the detail screen.
		assertEquals(1, ((ListView) again.findViewById(R.id.collection_list)).getAdapter().getCount());
	}

	@Test
	public void answerLabelsFollowTheState() throws Exception {
		loadCategory("i_am_detective");
		question(1).setCollected(1);
		question(1).setStatus(2);
		question(4).setCollected(1);
		question(4).setStatus(1);
		// The later collect times give the order 7, 4, 1; question 1 gets no collect time and
		// comes last.
		question(4).setCollectTime(new Date(System.currentTimeMillis() + 1000));
		question(7).setCollected(1);
		question(7).setStatus(3);
		question(7).setCollectTime(new Date(System.currentTimeMillis() + 2000));
		// visible() attaches and lays out the list, so getChildAt below has a real child row to
		// return.
		ActivityController<MyCollection> controller = Robolectric.buildActivity(MyCollection.class).setup().visible();
		ListView list = (ListView) controller.get().findViewById(R.id.collection_list);
		// These rows show that status 3 is labelled skipped, status 1 answered wrong and status 2
		// answered right.
		assertEquals("跳过", rowText(list, 0, R.id.answer));
		assertEquals("答错了", rowText(list, 1, R.id.answer));
		assertEquals("答对了", rowText(list, 2, R.id.answer));
		// rows of a closed list follow the theme no more
		TextView shown = (TextView) list.getChildAt(0).findViewById(R.id.question);
		// The screen is destroyed before the theme changes, so the row's text must stay black
		// afterwards.
		controller.pause().stop().destroy();
		try {
			ThemeManager.getInstance().setThemeMode(1);
			assertEquals(Color.BLACK, shown.getCurrentTextColor());
		} finally {
			// ThemeManager is a singleton, so mode 0 is restored even if the assertion fails and
			// later tests see the default theme.
			ThemeManager.getInstance().setThemeMode(0);
		}
	}

	/**
	 * Builds a fresh MyCollection screen on each call and returns the picture view of its first
	 * row.
	 */
	private static ImageView firstRowPicture() {
		ListView list = (ListView) Robolectric.buildActivity(MyCollection.class).setup().get().findViewById(R.id.collection_list);
		return (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.content_image);
	}

	@Test
	public void aFavouritePictureShowsInItsRowOnceLoaded() throws Exception {
		loadCategory("no_pic_say_what");
		question(3).setCollected(1);
		firstRowPicture();
		// The first call starts the picture load and the wait lets it finish; the second call
		// builds a new row, which must already hold the 240-pixel-wide bitmap.
		settle(800);
		assertEquals(240, ((BitmapDrawable) firstRowPicture().getDrawable()).getBitmap().getWidth());
	}
}
