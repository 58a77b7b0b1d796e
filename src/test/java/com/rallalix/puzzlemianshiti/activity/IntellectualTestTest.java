/*
 * Drives the intelligence test. The entrance either starts the test or skips to category
 * selection, each question is answered with an item click on answerList, and the closing dialog
 * shows an entry from the scores and percentiles arrays. With all 33 questions right it shows
 * entry 33, and with none right entry 0. An early stop asks for confirmation first. After
 * finishing or stopping, the test screen opens SelectActivity.
 */
package com.rallalix.puzzlemianshiti.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.rallalix.puzzlemianshiti.AppTest;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.d.Record;
import com.rallalix.puzzlemianshiti.preference.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class IntellectualTestTest extends AppTest {
	private IntellectualTestActivity start() throws Exception {
		IntellectualTestActivity test = Robolectric.buildActivity(IntellectualTestActivity.class).setup().get();
		settle(100);
		return test;
	}

	/** Taps the right option, or a wrong one, for every question. */
	private void answerAll(IntellectualTestActivity test, boolean right) throws Exception {
		for (int i = 0; i < test.questions.size(); i++) {
			int correct = test.questions.get(i).getCorrectAnswer();
			// (correct + 1) % 4 picks a wrong option that stays within the four options, for
			// example correct 3 gives 0.
			shadowOf(test.answerList).performItemClick(right ? correct : (correct + 1) % 4);
			// The 700 ms settle lets the next question appear before the next click.
			settle(700);
		}
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void entranceStartsTheTestOrSkipsIt() throws Exception {
		IntellectualTestEntrance entrance = Robolectric.buildActivity(IntellectualTestEntrance.class).setup().get();
		// Start opens the test. Skip opens selection with four classes, the first named 逻辑推理. Item
		// 1 lists 数学推理 questions, and hot_item opens the list with class recommend.
		entrance.findViewById(R.id.starttestIntebutton).performClick();
		started(entrance, IntellectualTestActivity.class);
		entrance.findViewById(R.id.nottest_text).performClick();
		SelectActivity select = started(entrance, SelectActivity.class);
		ListView list = (ListView) select.findViewById(R.id.question_class_list);
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("逻辑推理", ((Record) list.getAdapter().getItem(0)).getName());
		shadowOf(list).performItemClick(1);
		QuestionListActivity questions = started(select, QuestionListActivity.class);
		settle(800);
		assertEquals("数学推理", questions.adapter.getQuestion(0).getType());
		select.findViewById(R.id.hot_item).performClick();
		assertEquals("recommend", started(select, QuestionListActivity.class).getIntent().getStringExtra("class"));
	}

	@Test
	public void questionsShowOneByOne() throws Exception {
		IntellectualTestActivity test = start();
		// 33 questions. The first is the doubling series, and its right answer, 32, is option 2.
		assertEquals(33, test.questions.size());
		assertEquals("1", test.testNumber.getText().toString());
		assertEquals("数列 2, 4, 8, 16, ? 的下一个数是多少？", test.contentText.getText().toString());
		assertEquals("32", test.adapter.getItem(2));
		// Two taps on the right option before the settle count once: correctCount is 1 and the
		// number moves on to 2.
		shadowOf(test.answerList).performItemClick(2);
		shadowOf(test.answerList).performItemClick(2);
		settle(700);
		assertEquals(1, test.correctCount);
		assertEquals("2", test.testNumber.getText().toString());
		// Option 3 is wrong for question 2, so correctCount stays at 1.
		shadowOf(test.answerList).performItemClick(3);
		settle(700);
		assertEquals(1, test.correctCount);
	}

	@Test
	public void allRightGivesTheTopEntryAndIsSaved() throws Exception {
		IntellectualTestActivity test = start();
		answerAll(test, true);
		Dialog result = ShadowDialog.getLatestDialog();
		assertEquals(test.scores[33] + "\n超越了地球上" + test.percentiles[33], text(result, R.id.content_text));
		// The top score is also saved through PreferenceHelper as the tag.
		assertEquals(test.scores[33], PreferenceHelper.getTag(test));
		result.findViewById(R.id.cancel_button).performClick();
		started(test, SelectActivity.class);
	}

	@Test
	public void noneRightGivesTheFirstEntry() throws Exception {
		IntellectualTestActivity test = start();
		answerAll(test, false);
		assertEquals(test.scores[0] + "\n超越了地球上" + test.percentiles[0], text(ShadowDialog.getLatestDialog(), R.id.content_text));
		assertTrue(test.scores[0] < test.scores[33]);
		// Entry 0 scores lower than entry 33, and the percentiles never decrease along the array.
		for (int i = 1; i < test.percentiles.length; i++) assertTrue("percentile " + i, test.percentiles[i] >= test.percentiles[i - 1]);
	}

	@Test
	public void stoppingEarlyAsksFirst() throws Exception {
		IntellectualTestActivity test = start();
		// Stopping early asks first. Cancel closes the dialog and keeps the test running; ensure
		// finishes it and opens selection.
		test.findViewById(R.id.terminate_button).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("当前还有未答完的题目，确定要结束测试吗？", text(confirm, R.id.content_text));
		confirm.findViewById(R.id.cancel_button).performClick();
		assertFalse(confirm.isShowing());
		assertFalse(test.isFinishing());
		test.findViewById(R.id.terminate_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ensure_button).performClick();
		assertTrue(test.isFinishing());
		started(test, SelectActivity.class);
	}
}
