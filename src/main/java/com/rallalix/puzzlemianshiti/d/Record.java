package com.rallalix.puzzlemianshiti.d;

public class Record {
	/**
	 * The arguments come value first, then key. They are swapped here to match the constructor's
	 * key, value order.
	 */
	public static Record create(String value,
			String key, int count, int total) {
		return new Record(key, value, count, total);
	}
	public String getKey() {
		return key;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public int getCount() {
		return count;
	}
	/**
	 * hint and note are set only through setters, never by either constructor.
	 */
	public void setHint(String hint) {
		this.hint = hint;
	}
	public String getHint() {
		return hint;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public int getTotal() {
		return total;
	}
	public String getNote() {
		return note;
	}
	private String key;
	private String hint;
	private String value;
	private String note;
	private int count;
	private int total;
    private Record(String key, String value) {
    	this.key = key; this.value = value;
    }
    private Record(String key, String value, int count, int total) {
    	this.key = key; this.value = value;
    	this.count = count; this.total = total;
    }
}
