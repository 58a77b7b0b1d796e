package com.rallalix.puzzlemianshiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rallalix.puzzlemianshiti.d.Topic;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;


public class DataLayerTest extends AppTest {
	final List<String> heard = new ArrayList<String>();
	QuestionManager manager = QuestionManager.getInstance();

	@Before
	public void setUp() throws Exception {
		manager.setListener(new QuestionManager.QuestionListener() {
			public void onNextPageLoaded() { heard.add("page"); }
			public void onLoaded(int number) { heard.add("loaded"); }
			public void onLoadFailed(int code) { heard.add("failed " + code); }
			public void onStatus(int level, String msg) { }
			public void onUpdate(int number) { }
			public void onProgress(int code) { heard.add("error " + code); }
		});
	}

	/** Runs loadNext and waits until the listener has heard of it on the main thread. */
	private String loadNext() throws InterruptedException {
		heard.clear();
		manager.loadNext();
		for (int i = 0; i < 100 && heard.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return heard.toString();
	}

	private List<Integer> ids() {
		List<Integer> ids = new ArrayList<Integer>();
		for (Topic t : manager.getCurrentQuestions()) {
			ids.add(t.getTopicId());
		}
		return ids;
	}

	@Test
	public void pagesLoadOneAfterAnotherUntilTheEnd() throws Exception {
		manager.setCurrentSubject("best_math");
		assertEquals("[page]", loadNext());
		assertEquals(Arrays.asList(2, 5, 8, 11, 14), ids());
		Topic first = manager.getQuestion(2);
		assertEquals("数学推理", first.getType());
		assertEquals(1, first.getCorrectAnswer());
		assertEquals("B、  9", first.getAnswers().get(1));
		assertEquals(5, first.getCorrectScore());
		assertEquals(-3, first.getSkipScore());
		assertEquals(-4, first.getDirectAnalysisScore());
		assertEquals("[page]", loadNext());
		assertEquals(Arrays.asList(2, 5, 8, 11, 14, 17, 20), ids());
		assertEquals("[error 15]", loadNext());
	}

	@Test
	public void unreachableServerGivesNetworkError() throws Exception {
		server.stop();
		server = null;
		manager.setCurrentSubject("i_am_detective");
		assertEquals("[error 21]", loadNext());
		assertTrue(manager.getCurrentQuestions().isEmpty());
	}

	@Test
	public void recommendStartsItsListAnew() throws Exception {
		manager.setCurrentSubject(com.rallalix.puzzlemianshiti.category.CategoryManager.RECOMMEND_TYPE);
		manager.getCurrentSubject().setIds(new ArrayList<Integer>(Arrays.asList(0)));
		assertEquals("[page]", loadNext());
		List<Integer> ids = manager.getCurrentSubject().getIds();
		assertTrue(!ids.isEmpty() && !ids.contains(0));
		assertEquals(ids, ids());
	}

	@Test
	public void userStateSurvivesANewCache() {
		Topic t = new Topic();
		t.setTopicId(42);
		t.setText("题目");
		t.setAnswers(new ArrayList<String>(Arrays.asList("A、  一", "B、  二")));
		t.setCorrectAnswer(1);
		t.setAnalysis("解析");
		new QuestionCache(MainApp.getInstance()).saveAll(Arrays.asList(t));
		t.setSelectedAnswer(0);
		t.setStatus(1);
		t.setCollected(1);
		t.setAnswerTime(new Date(86400000L * 365));
		new QuestionCache(MainApp.getInstance()).update(t);

		List<Topic> loaded = new QuestionCache(MainApp.getInstance()).loadAll();
		assertEquals(1, loaded.size());
		Topic back = loaded.get(0);
		assertEquals(0, back.getSelectedAnswer());
		assertEquals(1, back.getStatus());
		assertEquals(1, back.getCollected());
		assertEquals("1971-01-01", back.getAnswerTimeText());
		assertEquals("[A、  一, B、  二]", back.getAnswers().toString());
		assertEquals("解析", back.getAnalysis());
		manager.init(MainApp.getInstance(), null);
		assertEquals(Arrays.asList(back), manager.getWrongQuestions());
	}
}
