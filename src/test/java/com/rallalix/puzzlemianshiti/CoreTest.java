package com.rallalix.puzzlemianshiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallalix.puzzlemianshiti.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
	@Test
	public void themeChangeReachesEveryListener() {
		final List<Integer> seen = new ArrayList<Integer>();
		ThemeManager.ThemeListener listener = new ThemeManager.ThemeListener() {
			@Override
			public void applyTheme(int themeMode) {
				seen.add(themeMode);
			}
		};
		ThemeManager.getInstance().addListener(listener);
		ThemeManager.getInstance().addListener(listener);
		ThemeManager.getInstance().setThemeMode(1);
		assertEquals(1, ThemeManager.getInstance().getThemeMode());
		assertEquals("[1]", seen.toString());
		ThemeManager.getInstance().setThemeMode(0);
	}

	@Test
	public void reportUrlPointsAtTheLocalServer() {
		MainApp app = MainApp.getInstance();
		String url = AppUtils.buildReportUrl(app, 7, AppUtils.ListType.correct, app.getUserInfo().getUserId());
		assertEquals("http://127.0.0.1:18080/report?id=7&type=correct&user=" + MainApp.deviceId, url);
		assertTrue(AppUtils.getQuestionListUrl(app, 12, "best_math").endsWith("/puzzle/list?type=best_math&from=12"));
	}
}
