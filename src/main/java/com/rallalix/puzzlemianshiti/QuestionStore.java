/*
 * Holds a context and a QuestionDatabase created from it. getQuestions and getIds return new empty
 * lists, addQuestion and removeById return without effect, and isCached returns true for any id.
 */
package com.rallalix.puzzlemianshiti;

import android.content.Context;

import com.rallalix.puzzlemianshiti.d.Topic;

import java.util.ArrayList;
import java.util.List;

public class QuestionStore {
    private Context context;

    private QuestionDatabase store;

    public QuestionStore(Context context){
        this.context = context;
        this.store = new QuestionDatabase(this.context);
    }


    public List<Topic> getQuestions(){
        return new ArrayList<>();
    }

    public void addQuestion(Topic question){

    }

    public void removeById(String id){

    }

    public List<Integer> getIds(){
        return new ArrayList<>();
    }

    public boolean isCached(String id){
        return true;
    }
}
