/*
 * Holds a name, a type string, icon and badge resource ids, and optional hint and note text. Both
 * constructors are private, so other classes must go through create. Hint and note start null
 * until their setters run.
 */
package com.rallalix.puzzlemianshiti.d;

public class Record {
	/**
	 * The arguments come type first, then name. They are swapped here to match the constructor's
	 * name, type order.
	 */
	public static Record create(String type,
			String name, int iconRes, int badgeRes) {
		return new Record(name, type, iconRes, badgeRes);
	}
	public String getName() {
		return name;
	}
	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setBadgeRes(int badgeRes) {
		this.badgeRes = badgeRes;
	}
	public void setType(String type) {
		this.type = type;
	}
	public int getIconRes() {
		return iconRes;
	}
	public void setHint(String hint) {
		this.hint = hint;
	}
	public String getHint() {
		return hint;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public int getBadgeRes() {
		return badgeRes;
	}
	public String getNote() {
		return note;
	}
	private String name;
	private String hint;
	private String type;
	private String note;
	private int iconRes;
	private int badgeRes;
    private Record(String name, String type) {
    	this.name = name; this.type = type;
    }
    /**
     * Called by create. The icon and badge ids are stored as given, and an id of 0 is accepted
     * without checks.
     */
    private Record(String name, String type, int iconRes, int badgeRes) {
    	this.name = name; this.type = type;
    	this.iconRes = iconRes; this.badgeRes = badgeRes;
    }
}
