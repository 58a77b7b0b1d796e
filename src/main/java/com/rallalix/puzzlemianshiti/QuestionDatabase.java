/*
 * Opens questions.db at schema version 1 and creates its one table, one row per question keyed by
 * id, with the columns QuestionCache reads and writes.
 */
package com.rallalix.puzzlemianshiti;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 题目数据库: 一张题目表, 存题目内容和用户的答题状态
 */
public class QuestionDatabase extends SQLiteOpenHelper {
	/**
	 * Shared with QuestionCache for every query.
	 */
	static final String TABLE = "questions";

	public QuestionDatabase(Context context) {
		super(context, "questions.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, type TEXT, difficulty TEXT, text TEXT,"
				+ " imgurl TEXT, answers TEXT, correct INTEGER, analysis TEXT, correct_score INTEGER,"
				+ " wrong_score INTEGER, skip_score INTEGER, correct_analysis_score INTEGER,"
				+ " wrong_analysis_score INTEGER, direct_analysis_score INTEGER, share_score INTEGER,"
				+ " share_count INTEGER, collect_count INTEGER, comment_count INTEGER,"
				+ " selected INTEGER, status INTEGER, collected INTEGER, analysis_read INTEGER, reported INTEGER,"
				+ " collect_time INTEGER, answer_time INTEGER, skip_time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table and recreates it empty, so all cached questions and
		// answer state are lost.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}
}
