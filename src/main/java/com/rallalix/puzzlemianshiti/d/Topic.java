package com.rallalix.puzzlemianshiti.d;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Topic {
	
	/**
	 * Several constants share values: STATE_A, STATE_E, STATE_G, STATE_I and STATE_M are all 0. A
	 * stored int therefore cannot tell which of them was meant.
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
	private int kind;
	/**
	 * This is a boxed Boolean, so setSelected(null) is accepted and getSelected can return null.
	 */
	private Boolean selected = false;
	private String name;
	private String title;
	private String author;
	private String avatar;
	private String photo;
    /**
     * The three text fields are filled only by setCreated, setUpdated and setLast. Until then the
     * matching getter returns null even though the Date fields start non-null.
     */
    public String createdText;
	public String updatedText;
	public String lastText;
	private List<String> images = new ArrayList<String>();
	private String summary;
	private int priority = 0;
	private int turn = 0;
	private int depth = 0;
	private int level = 0;
	/**
	 * -1 means no position has been set.
	 */
	private int position = -1;
	private int ordinal = 0;
	private int pageCount;
	private int replyCount;
	private int favCount;
	private int shareCount;
	private int hideCount;
	private int viewCount;
	private int likeCount;
	public Date created = new Date();
	public Date updated = new Date();
	public Date last = new Date();

	private int score;
	private String nickname;
	private int sortKey;
	private int weight;
	private String analysis;

	public String getAnalysis() {
		return analysis;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}
	
	public String getCreatedText() {
    	return null == this.created ? "space!" : this.createdText;
    }
    
    public String getUpdatedText() {
    	return null == this.updated ? "space!" : this.updatedText;
    }
    
    public String getLastText() {
    	return null == this.last ? "space!" : this.lastText;
    }

	public Boolean getSelected() {
		return selected;
	}
	
	public int getSortKey() {
		return sortKey;
	}

	public void setSortKey(int sortKey) {
		this.sortKey = sortKey;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}
	
	public void setCreated(Date t) {
		this.created = t;
		// Dates are formatted as yyyy-MM-dd in the default time zone. A null date throws here
		// before the field text is set.
		this.createdText = (new SimpleDateFormat("yyyy-MM-dd")).format(t);
	}

	/**
	 * The list is stored as given, and getImages returns the same reference.
	 */
	public void setImages(List<String> images) {
		this.images = images;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
	
	public void setUpdated(Date t) {
		this.updated = t;
		this.updatedText = (new SimpleDateFormat("yyyy-MM-dd")).format(t);
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public String getName() {
		return name;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}
	
	public void setLast(Date t) {
		this.last = t;
		this.lastText = (new SimpleDateFormat("yyyy-MM-dd")).format(t);
	}

	public String getNickname() {
		return nickname;
	}
	
	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}
	
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	
	public String getSummary() {
		return summary;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAvatar() {
		return avatar;
	}
	
	public void setTurn(int turn) {
		this.turn = turn;
	}
	
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	
	public String getAuthor() {
		return author;
	}
	
	public void setOrdinal(int ordinal) {
		this.ordinal = ordinal;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public int getKind(){
		return kind;
	}
	
    public void setPosition(int pos) {
    	this.position = pos;
    }
    
	public String getPhoto() {
		return photo;
	}

	public void setDepth(int tgr) {
		this.depth = tgr;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public List<String> getImages() {
    	return this.images;
    }
	
	public void setTopicId(int id) {
    	this.topicId = id;
    }
	
	public int getWeight(){
		return weight;
	}
	
	public void setPageCount(int n) {
		this.pageCount = n;
	}
	
	public int getPriority(){
		return priority;
	}
	
	public void setViewCount(int n) {
		this.viewCount = n;
	}
	
	public int getTurn(){
		return turn;
	}

	public void setLikeCount(int n) {
		this.likeCount = n;
	}
	
	public int getOrdinal(){
		return ordinal;
	}

	public void setReplyCount(int n) {
		this.replyCount = n;
	}
	
	public int getPosition(){

    	return position;
    }

	public void setFavCount(int n) {
		this.favCount = n;
	}
	
	public int getDepth(){
		return depth;
	}

	public void setShareCount(int n) {
		this.shareCount = n;
	}
	
	public int getLevel(){
		return level;
	}

	public void setHideCount(int n) {
		this.hideCount = n;
	}
	
	public int getTopicId() {
    	
    	return topicId;
    }
	
	public int getPageCount() {
		return pageCount;
	}
	
	public int getViewCount() {
		return viewCount;
	}
	
	public int getLikeCount() {
		return likeCount;
	}
	
	public int getReplyCount() {
		return replyCount;
	}
	
	public int getFavCount() {
		return favCount;
	}
	
	public int getShareCount() {
		return shareCount;
	}
	
	public int getHideCount() {
		return hideCount;
	}

	@Override
	public boolean equals(Object obj) {
		// Two Topics are equal when their topicId matches, whatever their other fields hold.
		// Changing topicId while a Topic sits in a hash-based collection breaks lookup.
		return (obj instanceof Topic) && (this.getTopicId() == ((Topic)obj).getTopicId());
	}

	@Override
	public int hashCode() {
		// This uses topicId to stay consistent with equals.
		return this.getTopicId();
	}
}
