package com.rallalix.puzzlemianshiti;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

/**
 * Keeps the local server up before Robolectric creates each test's app, as a phone's server would
 * be, with a fresh one for each test; helps wait for the app's threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static LocalServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = LocalServer.start(18080);
	}

	@After
	public void restartServer() throws Exception {
		if (server != null) {
			server.stop();
		}
		server = LocalServer.start(18080);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Lets background threads and timers run, and the main looper deliver what they post. */
	public static void settle(int millis) throws InterruptedException {
		for (int i = 0; i < millis / 50; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
		}
	}

	/** The activity that `from` started, created and shown. */
	public static <T extends Activity> T started(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
		org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Loads the first page of a category, as the question list does. */
	public static void loadCategory(String key) throws InterruptedException {
		QuestionManager.getInstance().setCurrentSubject(key);
		QuestionManager.getInstance().loadNext();
		settle(600);
	}
}
