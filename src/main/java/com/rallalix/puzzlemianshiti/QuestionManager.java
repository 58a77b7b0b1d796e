package com.rallalix.puzzlemianshiti;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.rallalix.puzzlemianshiti.category.CategoryManager;
import com.rallalix.puzzlemianshiti.category.QuestionProgress;
import com.rallalix.puzzlemianshiti.d.Record;
import com.rallalix.puzzlemianshiti.d.Topic;
import com.rallalix.puzzlemianshiti.util.AppUtils;
import com.rallalix.puzzlemianshiti.util.Logger;
import com.rallalix.puzzlemianshiti.parser.PuzzleXmlParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 
 * @desc 面试题管理器
 */
public class QuestionManager {

    public static final String TAG = "QuestionManager";

    private static QuestionManager instance;

    private Context context;

    private ConcurrentHashMap<String, QuestionProgress> subjectStates;
  //存放一级类名
    private ArrayList<String> subjectKeys;// store with sequence
    private ConcurrentHashMap<Integer, Topic> questionsById;
    private QuestionProgress currentSubject;
    /**
     * Volatile so the worker threads and the main thread see each other's writes. LoadTask and
     * NextLoadTask return at once while it is true.
     */
    volatile boolean loading;

    /***
     * 从网络加载下一页文章缓存，添加到questionsById
     */
    int loadFromServer(String type, int nextIndex) {

        InputStream in = null;
        Log.i("load from server", type + "  "+ nextIndex);
        try {
            URL url = new URL(AppUtils.getQuestionListUrl(context, nextIndex,type));
            URLConnection connection = url.openConnection();
            // A connect over 3 s or a read over 5 s throws an IOException, which ends as
            // NET_ERROR.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(5000);
            in = connection.getInputStream();

            if (in == connection.getInputStream()) {
                List<Topic> result = PuzzleXmlParser
                        .parsePuzzles(in);

                if (result == null) {
                    Logger.debug(TAG, "loadFromServer()#data end");
                    return QuestionListener.FAILED;
                }
                QuestionCache cache = new QuestionCache(context);
                ArrayList<Topic> newQs = new ArrayList<Topic>();
                ArrayList<Integer> ids = new ArrayList<Integer>();
                for (Topic topic : result) {
                    ids.add(Integer.valueOf(topic.getTopicId()));
                    // Topics already held keep their stored object and are not re-cached, but
                    // their ids are still added to the progress.
                    if (questionsById.get(topic.getTopicId()) == null) {
                        questionsById.put(topic.getTopicId(), topic);
                        newQs.add(topic);
                    }
                }
                cache.saveAll(newQs);
                // type must be a category value registered in init, or state is null here.
                QuestionProgress state = subjectStates.get(type);
                // Only the recommend category is reset before the ids are added; other categories
                // are not reset.
                if (type.equals(CategoryManager.RECOMMEND_TYPE)) {// reset
                    state.reset();
                }
                state.addIds(ids);
                return QuestionListener.SUCCESS;
            }
        } catch (IOException e) {
            Logger.debug(TAG, "loadFromServer()# false");
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached after an IOException, or when the stream check above fails.
        return QuestionListener.NET_ERROR;
    }

    void postToMain(Runnable runnable) {
        new Handler(context.getMainLooper()).post(runnable);
    }

    /**
     * Lazy singleton. Fields stay null until init is called.
     */
    public static synchronized QuestionManager getInstance() {
        if (instance == null) {
            instance = new QuestionManager();
        }
        return instance;
    }

    /**
     * Returns 1 if the cache gave any topics and 0 if it was empty. Cached topics overwrite
     * entries with the same id.
     */
    private int loadFromCache() {
        int returnValue = 0;
        List<Topic> result = new QuestionCache(context)
                .loadAll();
        for (Topic topic : result) {
            questionsById.put(topic.getTopicId(), topic);
        }

        if (result.size() == 0) {
            Logger.debug(TAG, "loadFromCache()#failed" + "  " + result.size());
            returnValue = 0;// failed
        } else {
            Logger.debug(TAG, "loadFromCache()#success" + "  " + result.size());
            returnValue = 1;// success
        }
        return returnValue;
    }

    public QuestionProgress getCurrentSubject() {
        return currentSubject;
    }

    public void setCurrentIndex(int currentIndex) {
        if (getCurrentSubject() != null) {
            getCurrentSubject().setCurrentIndex(currentIndex);
        }
    }

    /**
     * The cache is loaded before the categories are built. onReady runs synchronously on the
     * caller's thread.
     */
    public void init(Context context, LoadCallback loadCallback) {
        this.context = context;
        questionsById = new ConcurrentHashMap<Integer, Topic>();
        loadFromCache();
        Log.i("load question ", questionsById.values().size()+"");
        subjectStates = new ConcurrentHashMap<String, QuestionProgress>();
        subjectKeys = new ArrayList<String>();
        for (Record c : CategoryManager.createCategories()) {
            QuestionProgress state = new QuestionProgress(c, context);
            subjectStates.put(c.getType(), state);
            subjectKeys.add(c.getType());
        }
        loading = false;
        if (loadCallback != null) {
            loadCallback.onReady();
        }
    }

    public void addQuestion(Topic q) {
        new QuestionCache(context).update(q);

        Logger.debug(TAG, "ID update= " + q.getTopicId());
    }

    public void setListener(QuestionListener listener) {
        this.listener = listener;
        Log.d(TAG, "questionLoad=" + listener);
    }

    /**
     * An unknown key sets currentSubject to null. Before init nothing changes.
     */
    public void setCurrentSubject(String key) {
        if (subjectStates != null) {
            currentSubject = subjectStates.get(key);
        }
    }

    /**
     * Every key must exist in subjectStates, or getSubjects fails on get(key).
     */
    public void setSubjectKeys(ArrayList<String> subjectKeys) {
        this.subjectKeys = subjectKeys;
    }

    public Topic getQuestion(int id) {
        return questionsById != null ? questionsById.get(id) : null;
    }

    /**
     * 获取一级类
     */
    public ArrayList<Record> getSubjects() {
        ArrayList<Record> subjects = new ArrayList<Record>();
        Record c;
        if (subjectKeys != null) {
            for (String key : subjectKeys) {
                c = subjectStates.get(key).getCategory();
                if (c != null) {
                    subjects.add(c);
                }
            }
        }
        return subjects;
    }

    /**
     * Returns hasNext of the current subject, or false when there is none.
     */
    public boolean hasNext() {
        return getCurrentSubject() != null ? getCurrentSubject().hasNext()
                : false;
    }

    public void loadInBackground() {
        new Thread(new LoadTask(this)).start();
    }

    /**
     * Returns hasPrevious of the current subject, or false when there is none.
     */
    public boolean hasPrevious() {
        return getCurrentSubject() != null ? getCurrentSubject().hasPrevious()
                : false;
    }

    /**
     * Needs a current subject. Steps back one and reports onLoaded(0), or reports
     * onLoadFailed(FAILED) when there is no previous. Callbacks run on the caller's thread.
     */
    public void previous() {
        if (!getCurrentSubject().hasPrevious()) {
            if (listener != null) {
                listener.onLoadFailed(QuestionListener.FAILED);
            }
            return;
        }
        getCurrentSubject().previous();
        onResume();
        if (listener != null) {
            listener.onLoaded(0);
        }
    }

    public int getIndex() {
        return getCurrentSubject() != null ? getCurrentSubject()
                .getCurrentIndex() : -1;
    }

    public void loadNext() {
        new Thread(new NextLoadTask(this)).start();
    }


    /**
     * Keeps the progress id order and skips ids with no loaded topic. Returns an empty list before
     * init or with no subject.
     */
    public ArrayList<Topic> getCurrentQuestions() {
        ArrayList<Topic> result = new ArrayList<Topic>();
        QuestionProgress state = getCurrentSubject();
        if (state != null && questionsById != null) {
            ArrayList<Integer> ids = state.getIds();
            if (ids != null) {
                Topic q;
                for (Integer id : ids) {
                    q = questionsById.get(id);
                    if (q != null) {
                        result.add(q);
                    }
                }
            }
        }
        return result;
    }

    public void onPause() {

    }

    public void onResume() {

    }

    /**
     * Package-private so the task classes can read it; it may be null.
     */
    QuestionListener listener;

    public Topic getCurrentQuestion() {
        return questionsById != null && getCurrentSubject() != null ?questionsById.get(
                        getCurrentSubject().getCurrentId()) : null;
    }

/**
     *  getCollected()==1 的题目，按 collectTime 降序
     */
    public List<Topic> getCollectedQuestions() {
    	// In the TreeSet, topics with equal collectTime count as duplicates, so only the first is
    	// kept.
    	Set<Topic> tm = new TreeSet<Topic>(new SortByCollectTime());
	for(Topic i:questionsById.values())
	{
	if(i.getCollected() == 1)
	   tm.add(i);
	}
List<Topic> questions = new ArrayList<Topic>();	
	Iterator<Topic> it = tm.iterator();
	while(it.hasNext()) {
    Topic i = it.next();
	questions.add(i);
	}
        return questions;
    }
	/**
     *  getStatus()==1 的题目，按 answerTime 降序
     */
    public List<Topic> getWrongQuestions() {
    	// Topics with equal answerTime collapse into one entry.
    	Set<Topic> tm = new TreeSet<Topic>(new SortByAnswerTime());
			for(Topic i:questionsById.values())
			{
			if(i.getStatus() == 1)
			   tm.add(i);
			}
		List<Topic> questions = new ArrayList<Topic>();	
			Iterator<Topic> it = tm.iterator();
			while(it.hasNext()) {
		    Topic i = it.next();
			questions.add(i);
			}
        return questions;
	}
	    /**
     *  getStatus()==3 的题目，按 skipTime 降序
     */
    public List<Topic> getSkippedQuestions() {
        // Topics with equal skipTime collapse into one entry.
        Set<Topic> tm = new TreeSet<Topic>(new SortBySkipTime());
			for(Topic i:questionsById.values())
			{
			if(i.getStatus() == 3)
			   tm.add(i);
			}
		List<Topic> questions = new ArrayList<Topic>();	
			Iterator<Topic> it = tm.iterator();
			while(it.hasNext()) {
		    Topic i = it.next();
			questions.add(i);
			}
        return questions;
    }
	/**
	 * Comparing q2 to q1 gives descending order.
	 */
	private class SortByCollectTime implements Comparator<Topic> {
    @Override
    public int compare(Topic q1, Topic q2) {
            return q2.collectTime.compareTo(q1.collectTime);
        }
    }
	private class SortByAnswerTime implements Comparator<Topic> {
    @Override
    public int compare(Topic q1, Topic q2) {
            return q2.answerTime.compareTo(q1.answerTime);
        }
    }
	
	private class SortBySkipTime implements Comparator<Topic> {
    @Override
    public int compare(Topic q1, Topic q2) {
            return q2.skipTime.compareTo(q1.skipTime);
        }
    }
    /**
     * 面试题加载回调接口
     */
    public interface QuestionListener {

        /**
         * 下一页加载完成
         */
        void onNextPageLoaded();

        /**
         * These codes are returned by loadFromServer and passed to onLoadFailed.
         */
        public static final int SUCCESS = 1;
        public static final int FAILED = 15;
        public static final int NET_ERROR = 21;

        /**
         * 加载成功
         * 
         * @param number
         */
        void onLoaded(int number);

        /**
         * 加载失败
         */
        void onLoadFailed(int code);

        /***
         * 信息提示
         */

        void onStatus(int level, String msg);

        void onUpdate(int number);

        void onProgress(int progress);
    }

    public interface LoadCallback {
        void onReady();

        void onComplete();
    }

}
