package com.rallalix.puzzlemianshiti.user;

import android.content.Context;

import com.rallalix.puzzlemianshiti.MainApp;

/**
 * 用户信息: 本机用户(设备号、智力值)或登录的第三方用户(昵称、头像)
 */
public class UserInfo {
	private String userId = MainApp.deviceId;
	private String name;
	private String nickname;
	private String avatar;
	private int rightAnswers;

	public String getUserId() {
		return userId;
	}

	public void setId(String id) {
		userId = id;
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

	/** 智力值: 即积分余额 */
	public int getScore() {
		return MainApp.getInstance().getPointsManager().getPoints();
	}

	public void setScore(int score) {
		MainApp.getInstance().getPointsManager().changePoints(score - getScore());
	}

	public void refresh(Context context) {
		MainApp.getInstance().getPointsManager().refresh();
	}

	public void addRightAnswer() {
		rightAnswers++;
	}
}
