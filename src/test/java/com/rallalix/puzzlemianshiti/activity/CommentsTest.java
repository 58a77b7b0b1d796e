/*
 * Tests the puzzle comment screen and the comment editor against the local server on port 18080.
 * Comments are posted straight over HTTP, PuzzleComment is opened with a puzzle id in its extras,
 * and its rows are read through the list adapter. Before each test the best_math category is
 * loaded and the static OauthHelper sign-ins and the app's userQueue are emptied. The cases cover
 * paging by touch drags, the editor's result code, theme changes after the screens are destroyed,
 * clearing the image cache, a refused post, and sharing while signed in.
 */
package com.rallalix.puzzlemianshiti.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rallalix.puzzlemianshiti.AppTest;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.ThemeManager;
import com.rallalix.puzzlemianshiti.util.AppUtils;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.utils.OauthHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

public class CommentsTest extends AppTest {
	@Before
	public void loadQuestions() throws Exception {
		loadCategory("best_math");
		// signedIn is static, so a platform signed in by one test, as in the login or sharing
		// cases below, would otherwise still be signed in for the next test.
		OauthHelper.signedIn.clear();
		MainApp.getInstance().userQueue.clear();
	}

	/**
	 * Name and text are pasted into the JSON body without escaping, so they must not contain a
	 * quote or a backslash. Any status other than 200 fails the calling test at once.
	 */
	static void post(int puzzle, String name, String text) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/puzzle/PubComment?puzzleid=" + puzzle).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("{\"username\":\"" + name + "\",\"usersocial\":\"\",\"userhead\":\"\",\"content\":\"" + text + "\"}").getBytes("UTF-8"));
		assertEquals(200, c.getResponseCode());
	}

	/**
	 * The intent carries puzzleid as an int and the difficulty and type as strings, under the keys
	 * PuzzleComment reads. Callers assert on the question and its comments right after this
	 * returns, so they rely on the 800 ms settle here.
	 */
	private PuzzleComment open(int puzzle) throws Exception {
		Bundle extras = new Bundle();
		extras.putInt("puzzleid", puzzle);
		extras.putString("puzzleDiffculty", "1");
		extras.putString("puzzleType", "数学推理");
		PuzzleComment comments = Robolectric.buildActivity(PuzzleComment.class,
				new Intent(MainApp.getInstance(), PuzzleComment.class).putExtras(extras)).setup().visible().get();
		settle(800);
		return comments;
	}

	/**
	 * Asks the adapter for a new row view instead of reading the ListView's children. This lets a
	 * position be read even when it is not laid out on screen, for example row 11 of 12.
	 */
	private static String row(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void readsTheQuestionAndItsComments() throws Exception {
		// Puzzle 2 starts with no comments: its text, its 4 answer options and a single
		// placeholder row are shown.
		PuzzleComment none = open(2);
		assertTrue(((TextView) none.findViewById(R.id.content_text)).getText().toString().startsWith("一根绳子"));
		assertEquals(4, ((ListView) none.findViewById(R.id.anwsers)).getAdapter().getCount());
		assertEquals("还没有评论，快来抢沙发吧", row(none.commentListView, 0, R.id.text_has_nocomment));

		// Opening the puzzle again after one post loads it fresh, so that comment becomes row 0.
		post(2, "小王", "九段");
		PuzzleComment one = open(2);
		assertEquals("小王", row(one.commentListView, 0, R.id.list_row_user_name));
		assertEquals("九段", row(one.commentListView, 0, R.id.list_row_content));
	}

	/** Opens a thread of 12 comments, of which the first page shows 10. */
	private PuzzleComment openTwelve() throws Exception {
		// Puzzle 5 gets 12 comments, so the first page holds 10 and 2 are left for the next page.
		for (int i = 1; i <= 12; i++) {
			post(5, "读者" + i, "第" + i + "条");
		}
		PuzzleComment comments = open(5);
		assertEquals(10, comments.commentListView.getAdapter().getCount());
		return comments;
	}

	/** Slow finger drags up the comment list, as a reader scrolls down, until it pages in or ends. */
	private static void dragToTheEnd(PuzzleComment comments) throws Exception {
		ListView list = comments.commentListView;
		int[] at = new int[2];
		list.getLocationInWindow(at);
		// Both points are in window coordinates: the finger starts 10 px above the list's bottom
		// edge and ends 10 px below its top, at the horizontal middle, so every event lands inside
		// the list. An upward drag scrolls toward the end.
		float x = at[0] + list.getWidth() / 2f, from = at[1] + list.getHeight() - 10, to = at[1] + 10;
		// The loop stops as soon as hasMore turns false and after 10 drags at most, so a list that
		// never pages cannot loop forever.
		for (int drag = 0; drag < 10 && comments.hasMore; drag++) {
			long t = SystemClock.uptimeMillis();
			comments.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
			for (int i = 1; i <= 10; i++) {
				// Ten moves spaced 100 ms apart keep the drag slow. For example, move 5 comes at
				// t+500, halfway between from and to.
				comments.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
			}
			comments.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, to, 0));
			// The settle lets a page request answer before the loop checks hasMore again.
			settle(400);
		}
	}

	@Test
	public void draggingToTheEndLoadsTheNextPage() throws Exception {
		PuzzleComment comments = openTwelve();
		assertTrue(comments.hasMore);
		dragToTheEnd(comments);
		assertEquals(12, comments.commentListView.getAdapter().getCount());
		assertEquals("第12条", row(comments.commentListView, 11, R.id.list_row_content));
		assertFalse(comments.hasMore);
	}

	@Test
	public void postsACommentAndTheListShowsIt() throws Exception {
		PuzzleComment comments = openTwelve();
		// Clicking starts the editor for a result. Its intent is taken from the shadow and built
		// by hand here.
		comments.findViewById(R.id.write_comment_layout).performClick();
		Intent writeIntent = shadowOf(comments).getNextStartedActivityForResult().intent;
		ActivityController<ViewComment> c = Robolectric.buildActivity(ViewComment.class, writeIntent).setup();
		ViewComment write = c.get();
		write.commentInput.setText("好");
		write.findViewById(R.id.commit_comment_text).performClick();
		// A single character is refused with a toast, and the editor stays open.
		assertEquals("评论内容不足两个字", ShadowToast.getTextOfLatestToast());

		write.commentInput.setText("先剪成两段");
		write.findViewById(R.id.commit_comment_text).performClick();
		settle(800);
		assertTrue(write.isFinishing());
		assertEquals(101, shadowOf(write).getResultCode());
		// The result code 101 is handed back to the list through receiveResult, because the two
		// activities were built separately.
		shadowOf(comments).receiveResult(writeIntent, 101, null);
		settle(800);
		// The new comment is the 13th, on the second page, so the list is dragged to the end
		// before row 12 is read.
		dragToTheEnd(comments);
		assertEquals(13, comments.commentListView.getAdapter().getCount());
		assertEquals(write.guestName(), row(comments.commentListView, 12, R.id.list_row_user_name));
		assertEquals("先剪成两段", row(comments.commentListView, 12, R.id.list_row_content));

		// A second editor built from the same intent checks that the cancel button also finishes
		// the screen.
		ViewComment cancel = Robolectric.buildActivity(ViewComment.class, writeIntent).setup().get();
		cancel.findViewById(R.id.cancel_comment_text).performClick();
		assertTrue(cancel.isFinishing());
	}

	@Test
	public void closedCommentScreensFollowTheThemeNoMore() throws Exception {
		Bundle extras = new Bundle();
		extras.putInt("puzzleid", 2);
		extras.putString("puzzleDiffculty", "1");
		ActivityController<PuzzleComment> comments = Robolectric.buildActivity(PuzzleComment.class,
				new Intent(MainApp.getInstance(), PuzzleComment.class).putExtras(extras)).setup();
		settle(800);
		// start is given the id as the string "2", yet the editor reads it back below as the int
		// extra 2.
		ViewComment.start(comments.get(), "2");
		Intent writeIntent = shadowOf(comments.get()).getNextStartedActivity();
		ActivityController<ViewComment> write = Robolectric.buildActivity(ViewComment.class, writeIntent).setup();
		assertEquals(2, write.get().getIntent().getIntExtra("puzzleid", 0));
		// Both screens are destroyed before the theme switches to mode 1, so text still black
		// afterwards shows that they no longer follow the theme. The finally block resets mode 0
		// on the shared ThemeManager.
		write.pause().stop().destroy();
		comments.pause().stop().destroy();
		try {
			ThemeManager.getInstance().setThemeMode(1);
			assertEquals(Color.BLACK, ((TextView) comments.get().findViewById(R.id.content_text)).getCurrentTextColor());
			assertEquals(Color.BLACK, write.get().commentInput.getCurrentTextColor());
		} finally {
			ThemeManager.getInstance().setThemeMode(0);
		}
	}

	@Test
	public void clearingTheImageCacheDeletesTheImageFilesOnly() throws Exception {
		Context context = MainApp.getInstance();
		// The image file gets the name toFileName derives from the image URL. notes.txt is a
		// non-image file beside it, and it must survive clearCache.
		String image = AppUtils.toFileName("http://127.0.0.1:18080/puzzle/img/3.png".getBytes());
		context.openFileOutput(image, Context.MODE_PRIVATE).close();
		context.openFileOutput("notes.txt", Context.MODE_PRIVATE).close();
		MainApp.getInstance().imageCache.clearCache();
		assertFalse(context.getFileStreamPath(image).exists());
		assertTrue(context.getFileStreamPath("notes.txt").exists());
	}

	@Test
	public void aRefusedPostKeepsTheEditorOpen() throws Exception {
		// Puzzle 0 with user_name not_comment. The text has more than two characters, so the
		// editor must stay open once the post has answered.
		Intent writeIntent = new Intent(MainApp.getInstance(), ViewComment.class).putExtra("puzzleid", 0)
				.putExtra("user_name", "not_comment").putExtra("puzzletext", "题");
		ViewComment write = Robolectric.buildActivity(ViewComment.class, writeIntent).setup().get();
		write.commentInput.setText("两个字以上");
		write.findViewById(R.id.commit_comment_text).performClick();
		settle(800);
		assertFalse(write.isFinishing());
	}

	@Test
	public void signedInCommentsAreSharedUnderTheProfileName() throws Exception {
		Intent writeIntent = new Intent(MainApp.getInstance(), ViewComment.class).putExtra("puzzleid", 2)
				.putExtra("user_name", "not_comment").putExtra("puzzletext", "一根绳子对折三次");
		ViewComment write = Robolectric.buildActivity(ViewComment.class, writeIntent).setup().get();
		// Each forwarding bar click turns its platform on; Qzone also swaps its icon to qzone_on.
		// After the Tencent click, userName is the profile name LOCAL_NAME.
		write.findViewById(R.id.forwarding_bar_qq_zone).performClick();
		assertTrue(write.platformStates.get(ViewComment.KEY_QZONE_STATE));
		assertEquals(R.drawable.qzone_on, shadowOf(write.qzoneIcon.getDrawable()).getCreatedFromResId());
		write.findViewById(R.id.forwarding_bar_tencent).performClick();
		assertTrue(write.platformStates.get(ViewComment.KEY_TENCENT_STATE));
		assertEquals(UMSocialService.LOCAL_NAME, write.userName);

		// The share count is taken before posting. With Qzone and Tencent both on, one post adds
		// exactly 2.
		int shared = UMSocialService.shared.size();
		write.commentInput.setText("登录后发表");
		write.findViewById(R.id.commit_comment_text).performClick();
		settle(800);
		assertEquals(shared + 2, UMSocialService.shared.size());
		PuzzleComment comments = open(2);
		// The newest comment on the reopened puzzle 2 carries the profile name, not a guest name.
		assertEquals(UMSocialService.LOCAL_NAME, comments.comments.get(0).getUserName());
	}

	@Test
	public void loginScreenSignsInAndOpensTheEditor() throws Exception {
		// Tapping Tencent signs in, opens the editor for the same puzzle id, and finishes the
		// login screen.
		Intent intent = new Intent(MainApp.getInstance(), ShareLoginView.class).putExtra("puzzleid", 2)
				.putExtra("puzzletext", "一根绳子对折三次");
		ShareLoginView login = Robolectric.buildActivity(ShareLoginView.class, intent).setup().get();
		login.findViewById(R.id.login_tencent).performClick();
		assertTrue(OauthHelper.isAuthenticated(login, com.umeng.socialize.bean.SHARE_MEDIA.TENCENT));
		ViewComment write = started(login, ViewComment.class);
		assertEquals(2, write.getIntent().getIntExtra("puzzleid", 0));
		assertTrue(login.isFinishing());
	}
}
