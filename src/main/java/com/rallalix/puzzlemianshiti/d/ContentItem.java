/*
 * Plain data holder for one content entry. Its only derived value is dateText, the date formatted
 * as yyyy-MM-dd, and it is refreshed only when setDate runs.
 */
package com.rallalix.puzzlemianshiti.d;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ContentItem {

	private int id;
	
	private String pubTime;
	
	private String pubUser;
	
	private int status;
	
	private int level;
	
	/**
	 * Starts at -1 until setRank is called, while the other int fields start at 0.
	 */
	private int rank = -1;
	
	private int correctAnswer;
	
	/**
	 * setOptions stores the given list itself and getOptions returns that same list, so changes through
	 * either reference are shared.
	 */
	private List<String> options = new ArrayList<String>();
	private String content;
	private String imageUrl;
	private int correctScore;
	
	public static final int TYPE_NONE = -1;
	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;
	
	/**
	 * Starts non-null while dateText starts null, so getDateText returns null until setDate runs.
	 * Assigning this public field directly does not refresh dateText.
	 */
	public Date date = new Date();
	public String dateText;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}

	public void setDate(Date date) {
		this.date = date;
		// A new formatter is created on each call, using the default locale and time zone, and
		// month and day are zero-padded to two digits.
		this.dateText = (new SimpleDateFormat("yyyy-MM-dd")).format(date);
	}
	
	public void setOptions(List<String> options) {
		this.options = options;
	}
	
	public String getPubTime() {
		return pubTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	public void setPubUser(String pubUser) {
		this.pubUser = pubUser;
	}

	public String getPubUser() {
		return pubUser;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getLevel() {
		return level;
	}
	
	public void setCorrectAnswer(int correctAnswer) {
		this.correctAnswer = correctAnswer;
	}
	
	public int getRank() {
		return rank;
	}
	
	public int getCorrectAnswer() {
		return correctAnswer;
	}
	
	public String getDateText() {
    	// Returns "space!" only when date is null, which can happen through direct assignment of
    	// the public field. Otherwise it returns the cached text.
    	return null == date ? "space!" : this.dateText;
    }
    
	public List<String> getOptions() {
    	return this.options;
    }

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setCorrectScore(int correctScore) {
		this.correctScore = correctScore;
	}
}
