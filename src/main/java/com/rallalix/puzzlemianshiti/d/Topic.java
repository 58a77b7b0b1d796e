/*
 * Mutable model for one topic. It holds the text, title, answer list, chosen and correct answer
 * indexes, score values, counters, flag ints and three dates, each date with cached yyyy-MM-dd
 * text. Identity rests on topicId alone: equals and hashCode ignore every other field. Each date
 * setter stores the Date and refreshes its text in one step, while assigning a public Date field
 * directly skips that refresh.
 */
package com.rallalix.puzzlemianshiti.d;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Topic {
	
	/**
	 * Several of these constants share values: STATE_A, STATE_E, STATE_G, STATE_I and STATE_M are
	 * all 0. So an int compared against them matches every such name.
	 */
	public static final int STATE_NONE = -1;

	public static final int STATE_A = 0;
	public static final int STATE_B = 1;
	public static final int STATE_C = 2;
	public static final int STATE_D = 3;
	
	public static final int STATE_E = 0;
	public static final int STATE_F = 1;
	
	public static final int STATE_G = 0;
	public static final int STATE_H = 1;
	
	public static final int STATE_I = 0;
	public static final int STATE_J = 1;
	
	public static final int STATE_K = 1;
	public static final int STATE_L = 2;
	
	public static final int STATE_M = 0;
	
	private int topicId;
	private int commentCount;
	/**
	 * A Boolean object, not a primitive. setSelected accepts null, getSelected then returns null,
	 * and unboxing that value would throw NullPointerException.
	 */
	private Boolean selected = false;
	private String type;
	private String title;
	private String commend;
	private String text;
	private String imageUrl;
    /**
     * The three text fields are filled only by setCollectTime, setAnswerTime and setSkipTime. Until then the
     * matching getter returns null even though the Date fields start non-null.
     */
    public String collectTimeText;
	public String answerTimeText;
	public String skipTimeText;
	/**
	 * Starts as an empty list, so getAnswers returns non-null until setAnswers is given null.
	 */
	private List<String> answers = new ArrayList<String>();
	private String time;
	/**
	 * Like reported, collected and analysisRead, it starts at 0 and is stored unchecked by its
	 * setter.
	 */
	private int status = 0;
	private int reported = 0;
	private int collected = 0;
	private int analysisRead = 0;
	/**
	 * -1 means no answer has been selected.
	 */
	private int selectedAnswer = -1;
	private int ordinal = 0;
	private int correctScore;
	private int correctAnalysisScore;
	private int wrongAnalysisScore;
	private int directAnalysisScore;
	private int shareScore;
	private int wrongScore;
	private int skipScore;
	/**
	 * All three dates start at construction time while their texts start null. Reassigning these
	 * public fields directly keeps the old text.
	 */
	public Date collectTime = new Date();
	public Date answerTime = new Date();
	public Date skipTime = new Date();

	private int shareCount;
	private String difficulty;
	private int collectCount;
	private int correctAnswer;
	private String analysis;

	public String getAnalysis() {
		return analysis;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}
	
	public String getCollectTimeText() {
    	// Returns "space!" only when collectTime is null, which direct assignment of the public
    	// field allows. Otherwise it returns the cached text, possibly null. The two getters below
    	// follow the same rule for their own fields.
    	return null == this.collectTime ? "space!" : this.collectTimeText;
    }
    
    public String getAnswerTimeText() {
    	return null == this.answerTime ? "space!" : this.answerTimeText;
    }
    
    public String getSkipTimeText() {
    	return null == this.skipTime ? "space!" : this.skipTimeText;
    }

	public Boolean getSelected() {
		return selected;
	}
	
	public int getCollectCount() {
		return collectCount;
	}

	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}
	
	public void setCollectTime(Date t) {
		this.collectTime = t;
		// A new formatter is created per call, using the default locale and time zone, with month
		// and day zero-padded, for example "-03-05".
		this.collectTimeText = (new SimpleDateFormat("yyyy-MM-dd")).format(t);
	}

	/**
	 * The list is stored as given, and getAnswers returns the same reference.
	 */
	public void setAnswers(List<String> answers) {
		this.answers = answers;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getShareCount() {
		return shareCount;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}
	
	public void setAnswerTime(Date t) {
		this.answerTime = t;
		this.answerTimeText = (new SimpleDateFormat("yyyy-MM-dd")).format(t);
	}

	public void setDifficulty(String difficulty) {
		this.difficulty = difficulty;
	}
	
	public String getType() {
		return type;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	
	public void setSkipTime(Date t) {
		this.skipTime = t;
		this.skipTimeText = (new SimpleDateFormat("yyyy-MM-dd")).format(t);
	}

	public String getDifficulty() {
		return difficulty;
	}
	
	public void setTime(String time) {
		this.time = time;
	}

	public void setCorrectAnswer(int correctAnswer) {
		this.correctAnswer = correctAnswer;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	public String getTime() {
		return time;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setCommend(String commend) {
		this.commend = commend;
	}

	public String getText() {
		return text;
	}
	
	public void setReported(int reported) {
		this.reported = reported;
	}
	
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public String getCommend() {
		return commend;
	}
	
	public void setOrdinal(int ordinal) {
		this.ordinal = ordinal;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public int getCommentCount(){
		return commentCount;
	}
	
    public void setSelectedAnswer(int pos) {
    	// Stored without checking it against the size of answers. Passing -1 restores the
    	// no-answer state.
    	this.selectedAnswer = pos;
    }
    
	public String getImageUrl() {
		return imageUrl;
	}

	public void setCollected(int collected) {
		this.collected = collected;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setAnalysisRead(int analysisRead) {
		this.analysisRead = analysisRead;
	}
	
	public List<String> getAnswers() {
    	return this.answers;
    }
	
	public void setTopicId(int id) {
    	this.topicId = id;
    }
	
	public int getCorrectAnswer(){
		return correctAnswer;
	}
	
	public void setCorrectScore(int n) {
		this.correctScore = n;
	}
	
	public int getStatus(){
		return status;
	}
	
	public void setWrongScore(int n) {
		this.wrongScore = n;
	}
	
	public int getReported(){
		return reported;
	}

	public void setSkipScore(int n) {
		this.skipScore = n;
	}
	
	public int getOrdinal(){
		return ordinal;
	}

	public void setCorrectAnalysisScore(int n) {
		this.correctAnalysisScore = n;
	}
	
	public int getSelectedAnswer(){

    	return selectedAnswer;
    }

	public void setWrongAnalysisScore(int n) {
		this.wrongAnalysisScore = n;
	}
	
	public int getCollected(){
		return collected;
	}

	public void setDirectAnalysisScore(int n) {
		this.directAnalysisScore = n;
	}
	
	public int getAnalysisRead(){
		return analysisRead;
	}

	public void setShareScore(int n) {
		this.shareScore = n;
	}
	
	public int getTopicId() {
    	
    	return topicId;
    }
	
	public int getCorrectScore() {
		return correctScore;
	}
	
	public int getWrongScore() {
		return wrongScore;
	}
	
	public int getSkipScore() {
		return skipScore;
	}
	
	public int getCorrectAnalysisScore() {
		return correctAnalysisScore;
	}
	
	public int getWrongAnalysisScore() {
		return wrongAnalysisScore;
	}
	
	public int getDirectAnalysisScore() {
		return directAnalysisScore;
	}
	
	public int getShareScore() {
		return shareScore;
	}

	@Override
	public boolean equals(Object obj) {
		// Two Topics with the same topicId are equal even if every other field differs. A null
		// argument fails instanceof and gives false.
		return (obj instanceof Topic) && (this.getTopicId() == ((Topic)obj).getTopicId());
	}

	@Override
	public int hashCode() {
		// Consistent with equals, because equal ids give equal hashes. Changing topicId while the
		// Topic sits in a HashSet or is used as a HashMap key makes it unreachable there.
		return this.getTopicId();
	}
}
