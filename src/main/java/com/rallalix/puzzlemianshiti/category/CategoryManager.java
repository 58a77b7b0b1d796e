/*
 * Builds the fixed list of category records shown to the user, and merges stored question-id lists
 * from several source keys into one list per target key. seedCategories calls saveMergedQuestions
 * once per target. Each call opens a QuestionProgress for every source record, which loads its ids
 * from shared preferences, and gathers the ids into a sorted set. It then writes the result
 * through a new QuestionProgress for the target. isRecommendSelected reads the current subject
 * from the QuestionManager singleton.
 */
package com.rallalix.puzzlemianshiti.category;

import android.content.Context;

import com.rallalix.puzzlemianshiti.QuestionManager;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.d.Record;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class CategoryManager {
    public static String RECOMMEND_TYPE = "recommend";
    /**
     * Each call builds a new list in display order, and every entry gets 0 as the last argument to
     * Record.create.
     */
    public static ArrayList<Record> createCategories() {


        ArrayList<Record> list = new ArrayList<Record>();

        list.add(Record.create(RECOMMEND_TYPE, "每日推荐", R.drawable.type_daily_recommend, 0));
        list.add(Record.create("i_am_detective", "逻辑推理", R.drawable.type_i_am_detector, 0));
        list.add(Record.create("best_math", "数学推理", R.drawable.type_best_math, 0));
        list.add(Record.create("no_pic_say_what", "图形推理", R.drawable.type_no_pic_say_what, 0));
        list.add(Record.create("all", "全部分类", R.drawable.type_all, 0));



        return list;
    }

    /**
     * Wraps each key in a bare record with an empty name and zero numbers, enough for
     * QuestionProgress, which reads its key through getType.
     */
    private static List<Record> buildCategories(String... titles) {
        ArrayList<Record> arrayList = new ArrayList<Record>();
        for (String t : titles) {
            arrayList.add(Record.create(t, "", 0, 0));
        }

        return arrayList;
    }

    /**
     * Each call overwrites the three target lists with the current union of their sources. Ids
     * saved under a target key before are dropped unless a source also holds them, so repeating
     * the call with unchanged sources gives the same result.
     */
    public static void seedCategories(Context context) {

        // 我是侦探
        saveMergedQuestions(context, buildCategories("detective", "logic"), "i_am_detective");

        // 最佳脑筋
        saveMergedQuestions(context, buildCategories("math", "number"), "best_math");

        // 不说图片说什么
        saveMergedQuestions(context, buildCategories("picture", "vision"), "no_pic_say_what");

    }

    private static void saveMergedQuestions(Context context, List<Record> categories, String newCategoryValue) {
        // The TreeSet drops ids present in more than one source and sorts ascending; e.g. sources
        // [5,2] and [2,9] give [2,5,9].
        TreeSet<Integer> set = new TreeSet<Integer>();
        for (Record category : categories) {
            QuestionProgress progress = new QuestionProgress(category, context);
            ArrayList<Integer> integers = progress.getIds();

            for (Integer integer : integers) {
                set.add(integer);
            }
        }
        // Constructing loads the target's stored state first; setIds then replaces only the id
        // list and leaves the saved index as it was.
        QuestionProgress mergedProgress = new QuestionProgress(Record.create(newCategoryValue, "", 0, 0), context);

        ArrayList<Integer> list = new ArrayList<Integer>();
        list.addAll(set);

        mergedProgress.setIds(list);
    }

    public static boolean isRecommendSelected() {
        QuestionProgress progress = QuestionManager.getInstance().getCurrentSubject();
        // A missing subject and a null key both count as not selected.
        if (progress == null || progress.getCategoryKey() == null) {
            return false;
        } else {
            return progress.getCategoryKey().equals(RECOMMEND_TYPE);
        }
    }
}
