/*
 * Keeps one category's question-id list and current position, persisted in two shared-preference
 * files under the category's type string. The constructor calls reload, which reads both values.
 * setCurrentIndex, next, previous, setIds, addIds and reset each write back with commit straight
 * away. Ids are stored as one comma-joined string and split again on load. Every method is
 * synchronized on the instance.
 */
package com.rallalix.puzzlemianshiti.category;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallalix.puzzlemianshiti.d.Record;

import java.util.ArrayList;

public class QuestionProgress {
    /**
     * These are preference file names, not keys; inside each file the category type is the key.
     */
    private String PREF_INDEX_KEY = "question_class_index";
    private String PREF_IDS_KEY = "question_list_tag";
    private Record category;
    private Context context;
    /**
     * Saved apart from the id list, so after the list shrinks it can point past the end, a case
     * getCurrentId answers with 0.
     */
    private int currentIndex;
    private ArrayList<Integer> questionIds;

    /**
     * The state loads at once, so category must not be null here, because getType is called on
     * it.
     */
    public QuestionProgress(Record category, Context context) {
        this.category = category;
        this.context = context;

        reload();
    }

    private synchronized void saveIndex(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREF_INDEX_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(category.getType(), currentIndex);
        editor.commit();
    }

    private synchronized int loadIndex(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREF_INDEX_KEY, Context.MODE_PRIVATE);
        int index = sp.getInt(category.getType(), 0);
        return index;
    }


    /**
     * Joins ids with commas, e.g. [3,7,12] becomes "3,7,12", and an empty list becomes "", which
     * loadIds reads back as an empty list. commit blocks until the write is done.
     */
    private synchronized void saveIds(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREF_IDS_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String string = "";

        for (Integer integer : questionIds) {
            if (string.equals("")) {
                string += integer;
            } else {
                string += "," + integer;
            }
        }

        editor.putString(category.getType(), string);
        editor.commit();
    }

    /**
     * A missing key gives "" and so an empty list rather than null; a non-numeric piece makes
     * parseInt throw NumberFormatException.
     */
    private synchronized ArrayList<Integer> loadIds(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREF_IDS_KEY, Context.MODE_PRIVATE);
        String string = sp.getString(category.getType(), "");

        ArrayList<Integer> integers = new ArrayList<Integer>();

        if (!string.equals("")) {
            String[] split = string.split(",");
            for (String s : split) {
                integers.add(Integer.parseInt(s));
            }
        }
        return integers;
    }

    public synchronized String getCategoryKey() {
        if (this.category == null) {
            return "";
        } else {
            return this.category.getType();
        }
    }

    public synchronized void setCurrentIndex(int index) {
        this.currentIndex = index;
        saveIndex(this.context);
    }

    /**
     * Only swaps the record: the index and ids in memory stay as loaded until reload is called,
     * and the next save writes them under the new record's key.
     */
    public synchronized void setCategory(Record record) {
        this.category = record;
    }

    /**
     * Appends without checking for duplicates, then saves the whole list.
     */
    public synchronized void addIds(ArrayList<Integer> newIds) {
        this.questionIds.addAll(newIds);
        saveIds(this.context);
    }

    public synchronized String getCategoryName() {
        if (this.category == null) {
            return "";
        } else {
            return this.category.getName();
        }
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes show up here but
     * are only stored on the next save.
     */
    public synchronized void setIds(ArrayList<Integer> ids) {
        this.questionIds = ids;
        saveIds(this.context);
    }

    public synchronized void reload() {
        this.currentIndex = loadIndex(this.context);
        this.questionIds = loadIds(this.context);
    }

    /**
     * The index is saved before the ids; the result is always true.
     */
    public synchronized boolean reset() {
        this.setCurrentIndex(0);
        this.setIds(new ArrayList<Integer>());
        return true;
    }

    public synchronized int getCurrentId() {
        // Returns 0 when there is no current question, i.e. the list is empty or the index is at
        // or past its end, e.g. 3 ids with index 3.
        if (questionIds == null || this.questionIds.size() <= this.currentIndex) {
            return 0;
        } else {
            return this.questionIds.get(this.currentIndex);
        }
    }

    public synchronized int getCount() {
        return this.questionIds.size();
    }

    public synchronized boolean hasPrevious() {
        return this.currentIndex != 0;
    }

    public synchronized boolean hasNext() {
        // With an empty list size() - 1 is -1, so this is false at index 0; at the last index,
        // e.g. 2 of 3 ids, it is also false.
        return this.currentIndex < this.questionIds.size() - 1;
    }

    public synchronized boolean next() {
        if (hasNext()) {
            this.currentIndex++;
            saveIndex(this.context);
            return true;
        }
        return false;
    }

    public synchronized boolean previous() {
        if (hasPrevious()) {
            this.currentIndex--;
            saveIndex(this.context);
            return true;
        }
        return false;
    }

    public synchronized int getCurrentIndex() {
        return this.currentIndex;
    }

    public synchronized Record getCategory() {
        return this.category;
    }

    public synchronized ArrayList<Integer> getIds() {
        return this.questionIds;
    }
}
