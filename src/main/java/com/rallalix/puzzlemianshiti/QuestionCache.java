/*
 * Persists questions, including the user's answer, favourite, read and report state, in the
 * questions table and reads them back. toValues and fromCursor map each Topic property to one
 * column and back, using the column names QuestionDatabase creates; answers are flattened into one
 * newline-joined string and dates into epoch milliseconds. Each call opens and closes its own
 * database handle.
 */
package com.rallalix.puzzlemianshiti;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rallalix.puzzlemianshiti.d.Topic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 题目缓存: 把题目连同答题状态存进 QuestionDatabase, 重启后读回
 */
public class QuestionCache {
	/**
	 * Options are joined with it, so an option must not itself contain a newline.
	 */
	private static final String SEPARATOR = "\n";
	private final QuestionDatabase database;

	public QuestionCache(Context context) {
		database = new QuestionDatabase(context);
	}

	public void saveAll(List<Topic> topics) {
		SQLiteDatabase db = database.getWritableDatabase();
		// All rows land in one transaction: either every topic is written or, on an exception,
		// none is; an empty list commits nothing.
		db.beginTransaction();
		try {
			for (Topic topic : topics) {
				// id is the primary key, so REPLACE overwrites a question already cached, for
				// example after its status changes.
				db.insertWithOnConflict(QuestionDatabase.TABLE, null, toValues(topic), SQLiteDatabase.CONFLICT_REPLACE);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public void update(Topic topic) {
		// One-topic save through the same replace path.
		saveAll(Arrays.asList(topic));
	}

	public List<Topic> loadAll() {
		List<Topic> topics = new ArrayList<Topic>();
		SQLiteDatabase db = database.getReadableDatabase();
		// Rows come back sorted by id ascending; an empty table gives an empty list.
		Cursor c = db.query(QuestionDatabase.TABLE, null, null, null, null, null, "id");
		try {
			while (c.moveToNext()) {
				topics.add(fromCursor(c));
			}
		} finally {
			c.close();
			db.close();
		}
		return topics;
	}

	private static ContentValues toValues(Topic t) {
		ContentValues v = new ContentValues();
		v.put("id", t.getTopicId());
		v.put("type", t.getType());
		v.put("difficulty", t.getDifficulty());
		v.put("text", t.getText());
		v.put("imgurl", t.getImageUrl());
		v.put("answers", String.join(SEPARATOR, t.getAnswers()));
		v.put("correct", t.getCorrectAnswer());
		v.put("analysis", t.getAnalysis());
		v.put("correct_score", t.getCorrectScore());
		v.put("wrong_score", t.getWrongScore());
		v.put("skip_score", t.getSkipScore());
		v.put("correct_analysis_score", t.getCorrectAnalysisScore());
		v.put("wrong_analysis_score", t.getWrongAnalysisScore());
		v.put("direct_analysis_score", t.getDirectAnalysisScore());
		v.put("share_score", t.getShareScore());
		v.put("share_count", t.getShareCount());
		v.put("collect_count", t.getCollectCount());
		v.put("comment_count", t.getCommentCount());
		v.put("selected", t.getSelectedAnswer());
		v.put("status", t.getStatus());
		v.put("collected", t.getCollected());
		v.put("analysis_read", t.getAnalysisRead());
		v.put("reported", t.getReported());
		// getTime throws if any of the three dates is null, so every Topic saved needs all of them
		// set.
		v.put("collect_time", t.collectTime.getTime());
		v.put("answer_time", t.answerTime.getTime());
		v.put("skip_time", t.skipTime.getTime());
		return v;
	}

	private static Topic fromCursor(Cursor c) {
		Topic t = new Topic();
		t.setTopicId(c.getInt(c.getColumnIndexOrThrow("id")));
		t.setType(c.getString(c.getColumnIndexOrThrow("type")));
		t.setDifficulty(c.getString(c.getColumnIndexOrThrow("difficulty")));
		t.setText(c.getString(c.getColumnIndexOrThrow("text")));
		t.setImageUrl(c.getString(c.getColumnIndexOrThrow("imgurl")));
		String answers = c.getString(c.getColumnIndexOrThrow("answers"));
		// An empty string becomes an empty list rather than one blank option; split drops trailing
		// empties, so "A\nB" gives [A, B] and "A\n" gives [A]. Copying into an ArrayList makes the
		// list modifiable.
		t.setAnswers(new ArrayList<String>(answers.isEmpty() ? new ArrayList<String>() : Arrays.asList(answers.split(SEPARATOR))));
		t.setCorrectAnswer(c.getInt(c.getColumnIndexOrThrow("correct")));
		t.setAnalysis(c.getString(c.getColumnIndexOrThrow("analysis")));
		t.setCorrectScore(c.getInt(c.getColumnIndexOrThrow("correct_score")));
		t.setWrongScore(c.getInt(c.getColumnIndexOrThrow("wrong_score")));
		t.setSkipScore(c.getInt(c.getColumnIndexOrThrow("skip_score")));
		t.setCorrectAnalysisScore(c.getInt(c.getColumnIndexOrThrow("correct_analysis_score")));
		t.setWrongAnalysisScore(c.getInt(c.getColumnIndexOrThrow("wrong_analysis_score")));
		t.setDirectAnalysisScore(c.getInt(c.getColumnIndexOrThrow("direct_analysis_score")));
		t.setShareScore(c.getInt(c.getColumnIndexOrThrow("share_score")));
		t.setShareCount(c.getInt(c.getColumnIndexOrThrow("share_count")));
		t.setCollectCount(c.getInt(c.getColumnIndexOrThrow("collect_count")));
		t.setCommentCount(c.getInt(c.getColumnIndexOrThrow("comment_count")));
		t.setSelectedAnswer(c.getInt(c.getColumnIndexOrThrow("selected")));
		t.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
		t.setCollected(c.getInt(c.getColumnIndexOrThrow("collected")));
		t.setAnalysisRead(c.getInt(c.getColumnIndexOrThrow("analysis_read")));
		t.setReported(c.getInt(c.getColumnIndexOrThrow("reported")));
		// Millis become a Date again; a stored 0 gives the epoch start.
		t.setCollectTime(new Date(c.getLong(c.getColumnIndexOrThrow("collect_time"))));
		t.setAnswerTime(new Date(c.getLong(c.getColumnIndexOrThrow("answer_time"))));
		t.setSkipTime(new Date(c.getLong(c.getColumnIndexOrThrow("skip_time"))));
		return t;
	}
}
