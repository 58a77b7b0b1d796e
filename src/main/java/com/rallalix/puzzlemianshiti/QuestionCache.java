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
	private static final String SEPARATOR = "\n";
	private final QuestionDatabase database;

	public QuestionCache(Context context) {
		database = new QuestionDatabase(context);
	}

	public void saveAll(List<Topic> topics) {
		SQLiteDatabase db = database.getWritableDatabase();
		db.beginTransaction();
		try {
			for (Topic topic : topics) {
				db.insertWithOnConflict(QuestionDatabase.TABLE, null, toValues(topic), SQLiteDatabase.CONFLICT_REPLACE);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public void update(Topic topic) {
		saveAll(Arrays.asList(topic));
	}

	public List<Topic> loadAll() {
		List<Topic> topics = new ArrayList<Topic>();
		SQLiteDatabase db = database.getReadableDatabase();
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
		v.put("type", t.getName());
		v.put("difficulty", t.getNickname());
		v.put("text", t.getAvatar());
		v.put("imgurl", t.getPhoto());
		v.put("answers", String.join(SEPARATOR, t.getImages()));
		v.put("correct", t.getWeight());
		v.put("analysis", t.getAnalysis());
		v.put("correct_score", t.getPageCount());
		v.put("wrong_score", t.getViewCount());
		v.put("skip_score", t.getLikeCount());
		v.put("correct_analysis_score", t.getReplyCount());
		v.put("wrong_analysis_score", t.getFavCount());
		v.put("direct_analysis_score", t.getShareCount());
		v.put("share_score", t.getHideCount());
		v.put("share_count", t.getScore());
		v.put("collect_count", t.getSortKey());
		v.put("comment_count", t.getKind());
		v.put("selected", t.getPosition());
		v.put("status", t.getPriority());
		v.put("collected", t.getDepth());
		v.put("analysis_read", t.getLevel());
		v.put("reported", t.getTurn());
		v.put("collect_time", t.created.getTime());
		v.put("answer_time", t.updated.getTime());
		v.put("skip_time", t.last.getTime());
		return v;
	}

	private static Topic fromCursor(Cursor c) {
		Topic t = new Topic();
		t.setTopicId(c.getInt(c.getColumnIndexOrThrow("id")));
		t.setName(c.getString(c.getColumnIndexOrThrow("type")));
		t.setNickname(c.getString(c.getColumnIndexOrThrow("difficulty")));
		t.setAvatar(c.getString(c.getColumnIndexOrThrow("text")));
		t.setPhoto(c.getString(c.getColumnIndexOrThrow("imgurl")));
		String answers = c.getString(c.getColumnIndexOrThrow("answers"));
		t.setImages(new ArrayList<String>(answers.isEmpty() ? new ArrayList<String>() : Arrays.asList(answers.split(SEPARATOR))));
		t.setWeight(c.getInt(c.getColumnIndexOrThrow("correct")));
		t.setAnalysis(c.getString(c.getColumnIndexOrThrow("analysis")));
		t.setPageCount(c.getInt(c.getColumnIndexOrThrow("correct_score")));
		t.setViewCount(c.getInt(c.getColumnIndexOrThrow("wrong_score")));
		t.setLikeCount(c.getInt(c.getColumnIndexOrThrow("skip_score")));
		t.setReplyCount(c.getInt(c.getColumnIndexOrThrow("correct_analysis_score")));
		t.setFavCount(c.getInt(c.getColumnIndexOrThrow("wrong_analysis_score")));
		t.setShareCount(c.getInt(c.getColumnIndexOrThrow("direct_analysis_score")));
		t.setHideCount(c.getInt(c.getColumnIndexOrThrow("share_score")));
		t.setScore(c.getInt(c.getColumnIndexOrThrow("share_count")));
		t.setSortKey(c.getInt(c.getColumnIndexOrThrow("collect_count")));
		t.setKind(c.getInt(c.getColumnIndexOrThrow("comment_count")));
		t.setPosition(c.getInt(c.getColumnIndexOrThrow("selected")));
		t.setPriority(c.getInt(c.getColumnIndexOrThrow("status")));
		t.setDepth(c.getInt(c.getColumnIndexOrThrow("collected")));
		t.setLevel(c.getInt(c.getColumnIndexOrThrow("analysis_read")));
		t.setTurn(c.getInt(c.getColumnIndexOrThrow("reported")));
		t.setCreated(new Date(c.getLong(c.getColumnIndexOrThrow("collect_time"))));
		t.setUpdated(new Date(c.getLong(c.getColumnIndexOrThrow("answer_time"))));
		t.setLast(new Date(c.getLong(c.getColumnIndexOrThrow("skip_time"))));
		return t;
	}
}
