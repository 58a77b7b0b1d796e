package com.rallalix.puzzlemianshiti.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.FLLibrary.AppHolder;
import com.rallalix.puzzlemianshiti.MainApp;

/**
 * 用户信息: 本机用户(设备号、智力值)或登录的第三方用户(昵称、头像)
 */
public class UserInfo {
	private static final String PREFS = "user_info";
	private static final String SCORE_KEY = "score";

	private String userId = MainApp.deviceId;
	private String name;
	private String nickname;
	private String avatar;
	private int score;
	private int rightAnswers;

	public String getUserId() {
		return userId;
	}

	public void setId(int id) {
		userId = String.valueOf(id);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getIconUrl() {
		return avatar;
	}

	public int getScore() {
		return score;
	}

	/** Kept across starts; refresh reads it back. */
	public void setScore(int score) {
		this.score = score;
		AppHolder.app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(SCORE_KEY, score).commit();
	}

	public void refresh(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		score = prefs.getInt(SCORE_KEY, score);
	}

	public void addRightAnswer() {
		rightAnswers++;
	}
}
