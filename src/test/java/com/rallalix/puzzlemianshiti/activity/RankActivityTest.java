/*
 * Tests the ranking screen against the local server. upload posts a uuid, name and score to
 * upload_user_info, then RankActivity is built and read after a settle. setUp adds 30 points, the
 * score the device's own row is expected to carry. On a first visit a name dialog appears. When
 * the rank preferences say it is not the first time, the screen shows the device's place, and its
 * buttons switch between the top list and that place.
 */
package com.rallalix.puzzlemianshiti.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.rallalix.puzzlemianshiti.AppTest;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.util.AppUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RankActivityTest extends AppTest {
	@Before
	public void setUp() throws Exception {
		MainApp.getInstance().getPointsManager().changePoints(30);
	}

	static void upload(String uuid, String name, int score) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
				"http://127.0.0.1:18080/puzzle/api/upload_user_info").openConnection();
		c.setDoOutput(true);
		// Name and uuid go into the JSON unescaped, so they must not contain quotes. The score is
		// written as a bare number.
		c.getOutputStream().write(("{\"uuid\":\"" + uuid + "\",\"score\":" + score + ",\"user_name\":\"" + name + "\"}").getBytes("UTF-8"));
		assertEquals(200, c.getResponseCode());
	}

	private AlertDialog nameDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/**
	 * Fills the dialog's EditText and presses OK. Idling the main looper then runs the work the
	 * click posted.
	 */
	private void enterName(String name) {
		AlertDialog dialog = nameDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void firstVisitAsksForANameAndUploadsIt() throws Exception {
		upload("someone-else", "高手", 500);
		RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
		settle(1000);
		assertTrue(nameDialog().isShowing());

		// An empty name is refused with a toast, and the dialog stays open for another try.
		enterName("");
		assertEquals("请输入一个昵称!", ShadowToast.getTextOfLatestToast());
		assertTrue(nameDialog().isShowing());

		enterName("小明");
		settle(1500);
		assertTrue(AppUtils.isRankAvailable(activity));
		assertEquals("小明", ((TextView) activity.findViewById(R.id.rank_list_header_name)).getText().toString());
		activity.findViewById(R.id.rank_list_header_top_button).performClick();
		settle(1000);
		// Two rows: 高手 at 500 first, then 小明 at the 30 points from setUp, so the footer gap is 500
		// - 30 = 470.
		assertEquals(2, activity.rankList.size());
		assertEquals("小明", activity.rankList.get(1).getUserName());
		assertEquals(30, activity.rankList.get(1).getScore());
		// the footer shows the gap to first place
		assertEquals("470", ((TextView) activity.listView.findViewById(R.id.rank_list_footer_scores)).getText().toString());
	}

	@Test
	public void laterVisitShowsMyPositionAndTheButtonsSwitch() throws Exception {
		upload("top", "高手", 500);
		upload(AppUtils.getUuid(MainApp.getInstance()), "小明", 30);
		upload("low", "新手", 5);
		// Marking first_time false with a saved name skips the name dialog.
		MainApp.getInstance().getSharedPreferences("rank", Context.MODE_PRIVATE).edit()
				.putBoolean("first_time", false).putString("name", "小明").commit();
		RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
		settle(1000);
		assertEquals(3, activity.rankList.size());
		// lastRequestRank 1 is 小明's zero-based index in rankList, while the header shows the place
		// as 2.
		assertEquals(1, activity.lastRequestRank);
		assertEquals("2", ((TextView) activity.findViewById(R.id.rank_list_header_number)).getText().toString());
		assertEquals("小明", activity.rankList.get(1).getUserName());

		activity.findViewById(R.id.rank_list_header_top_button).performClick();
		settle(800);
		assertEquals("高手", activity.rankList.get(0).getUserName());

		// With the server gone, asking for the device's position fails with the network toast.
		server.stop();
		server = null;
		activity.findViewById(R.id.rank_list_header_my_position_button).performClick();
		settle(1500);
		assertEquals("数据获取失败,请检查网络配置!", ShadowToast.getTextOfLatestToast());
		// a top list that comes back empty leaves no rows and no gap to show
		activity.loadingTop = true;
		new RankResponseListener(activity).onResponse(new JSONObject("{\"result\":\"ok\",\"data\":{\"rank_data\":[]}}"));
		assertEquals(0, activity.rankList.size());
		assertFalse(activity.loadingTop);

		activity.findViewById(R.id.back_btn).performClick();
		assertTrue(activity.isFinishing());
	}
}
