/*
 * Shows the question list for one subject, named by the "class" intent extra, and drives paging
 * through the QuestionManager singleton. onCreate sets that subject and binds a QuestionAdapter.
 * onResume registers this activity as the manager's listener and calls refreshQuestions, which
 * rebinds the current questions, restores the saved index and may request the next page;
 * onNextPageLoaded rebinds once that page arrives. The adapter adds one tip row after the
 * questions. Scrolling to rest stores the first visible position as the manager's index, which
 * restoreScrollPosition reads back, and tapping a question opens MainActivity at that index.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.FLLibrary.AppLog;
import com.FLLibrary.Ad.BannerAdHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.QuestionManager;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.b.ClassSelectorAdapter;
import com.rallalix.puzzlemianshiti.ads.AdsFilter;
import com.rallalix.puzzlemianshiti.image.DisplayOptions;
import com.rallalix.puzzlemianshiti.category.CategoryManager;
import com.rallalix.puzzlemianshiti.d.Record;
import com.rallalix.puzzlemianshiti.d.Topic;
import com.rallalix.puzzlemianshiti.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QuestionListActivity extends InterAdActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, QuestionManager.QuestionListener {
	ListView classListView;
	LinearLayout adContainer;
	QuestionAdapter adapter;
	String className;
	HashMap<String, Integer> indexCache;
	HashMap<String, ImageView> imageCache;
	View backButton;
	PopupWindow classPopup;
	ImageView settingImage;
	TextView titleText;
    View selectorView;
	ImageView selectSwitch;
	/**
	 * Set by the adapter each time the tip row is bound, so it stays null until that row has been
	 * drawn once; onProgress checks for this.
	 */
	TextView loadTipText;
	/**
	 * Filled from QuestionManager.getSubjects in initViews and shown by the subject popup's
	 * adapter.
	 */
	ArrayList<Record> classList;


	/**
	 * Looks the list up by id on every call; all access to the question list goes through here.
	 */
	private ListView getQuestionListView(){
		return (ListView) findViewById(R.id.question_list);
	}

	/**
	 * The colour follows the category state at call time: the recommend category gets its own text
	 * colour, every other category gets white.
	 */
	void setTitle(String newTitle){
		titleText.setText(newTitle);
		if(CategoryManager.isRecommendSelected()){
			titleText.setTextColor(getResources().getColor(R.color.type_recommend_text));
        } else {
			titleText.setTextColor(Color.WHITE);
		}
	}
	
	/**
	 * Acts only when initViews has already built the popup and it is not showing yet.
	 */
	final void showClassPopup(){
		if(classPopup!=null&&(!classPopup.isShowing())){
			classPopup.setFocusable(true);
			classPopup.setOutsideTouchable(true);
			classPopup.update();
			
	        // On older Android versions a PopupWindow with no background ignores outside touches
	        // and the back key, so a background is set even though it draws nothing.
	        classPopup.setBackgroundDrawable(new BitmapDrawable());
	        
			// The popup is placed through the question list's window, at the top and 75 dp down.
			classPopup.showAtLocation(getQuestionListView(), Gravity.TOP, 0, AppUtils.dip2px(this, 75));
		}
	}
	
	void trackSwitchClass(String className){
		Map<String, String> param = new HashMap<String, String>();
		param.put("class", className);
		MobclickAgent.onEvent(this, "switch_class", param);
	}
	
	final void refreshQuestions(){
		
		adapter.setQuestions(QuestionManager.getInstance().getCurrentQuestions());
		Log.i("notify date set", "update Questions");
		adapter.notifyDataSetChanged();
		if(adapter.getCount()>0){
			Log.i("restore scroll position", "update Questions");
            restoreScrollPosition();
		}
		
		// The next page is requested in three cases: only the tip row exists, the tip row is the
		// last visible row, or the recommend category is selected. With 20 questions the count is
		// 21, so the tip sits at position 20 and a last visible position of 20 triggers the load.
		if(adapter.getCount() == 1 || getQuestionListView().getLastVisiblePosition() ==  adapter.getCount() - 1 || CategoryManager.isRecommendSelected()){
			loadNextPage();
		}
	}

	/**
	 * Counts the tip row too. With 21 rows, a saved index of 5 scrolls row 5 to the top, while a
	 * saved index of 30 leaves the position unchanged.
	 */
	private void restoreScrollPosition(){
		if(getQuestionListView().getAdapter().getCount() > QuestionManager.getInstance().getIndex())
			getQuestionListView().setSelectionFromTop(QuestionManager.getInstance().getIndex(), 0);
	}
	
	/**
	 * The result arrives through onNextPageLoaded or onProgress, since this activity is the
	 * manager's listener.
	 */
	private void loadNextPage(){
		QuestionManager.getInstance().loadNext();
	}
	
	/**
	 * Runs at the end of onCreate, after the question adapter is bound.
	 */
	public void initViews(){
        selectorView = findViewById(R.id.selector);
        selectorView.setOnClickListener(new ClassSelectorClickListener(this));

		settingImage = (ImageView) findViewById(R.id.setting_image);
		settingImage.setOnClickListener(new OpenSettingClickListener(QuestionListActivity.this));

		backButton = findViewById(R.id.back_btn);
		backButton.setOnClickListener(new FinishClickListener(QuestionListActivity.this));

		titleText = (TextView) findViewById(R.id.title_text);

		selectSwitch = (ImageView) findViewById(R.id.select_switch);
		
		// The subject popup's content is built in code; its taps go to ItemClickListener together
		// with the adapter.
		classListView = new ListView(QuestionListActivity.this);
		classListView.setBackgroundColor(getResources().getColor(R.color.class_selector_background));
		classListView.setPadding(10, 5, 10, 5);
		classListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        classListView.setSelector(R.drawable.class_select_item_selector);
		classListView.setDivider(null);
        classListView.setVerticalScrollBarEnabled(false);
		classList = QuestionManager.getInstance().getSubjects();
		ClassSelectorAdapter classListAdapter = new ClassSelectorAdapter(classList,this);
		classListView.setAdapter(classListAdapter);
		classListView.setOnItemClickListener(new ItemClickListener(this,classListAdapter));
		// Fixed popup size of 150 by 148 dp, converted to pixels for this screen.
		classPopup = new PopupWindow(classListView, AppUtils.dip2px(QuestionListActivity.this, 150), AppUtils.dip2px(QuestionListActivity.this, 148));
		
    	adContainer = (LinearLayout) findViewById(R.id.ad_container);
    	 // 显示bannar广告
        if(!AdsFilter.getInstance().isBannerEnabled()){
        	if(BannerAdHelper.createBanner(this, adContainer)!=true){
        		AppLog.log("MainActivity", "create banner failed");
        	}
        }
        
	}
	
	
	@Override
	public void onStatus(int status, String message) {
		
	}

	/**
	 * Sends the report on a new thread on every call.
	 */
	public void reportState(String url){

		SendStateThread thread = new SendStateThread(QuestionListActivity.this,url);
		thread.start();
	}


	@Override
	public void onLoaded(int code) {

	}


	@Override
	public void onLoadFailed(int code) {
		
	}


	/**
	 * Rebinds the rows without restoring the scroll position, so the user stays where they were
	 * while rows are added.
	 */
	@Override
	public void onNextPageLoaded() {
		adapter.setQuestions(QuestionManager.getInstance().getCurrentQuestions());
		Log.i("notify date set change","on NEXT PAGE LOAD");
        adapter.notifyDataSetChanged();
	}


	@Override
	public void onUpdate(int code) {
		
	}


	@Override
	public void onProgress(int code) {
        // The toast shows on every call, whatever the code.
        Toast.makeText(this, "题目加载失败...", Toast.LENGTH_LONG).show();

        // The tip text is changed only while its row is on screen. Code 15 sets the "nothing more"
        // text and code 21 sets the failure text; any other code leaves it as it is.
        if(loadTipText!=null&&loadTipText.isShown()){
            if(code == 15){
                loadTipText.setText("没有更多了，明天再来看看吧");
            }else if(code == 21){
                loadTipText.setText("加载失败");
            }
        }
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_list);
		indexCache = new HashMap<String, Integer>();
		imageCache = new HashMap<String, ImageView>();
        getQuestionListView().setBackgroundColor(getResources().getColor(R.color.background_day));
		// The extra is passed on unchecked, null included.
		className = getIntent().getStringExtra("class");
		// The subject is set before getCurrentQuestions is read, so the adapter starts from that
		// subject's list.
		QuestionManager.getInstance().setCurrentSubject(className);
		adapter = new QuestionAdapter(QuestionManager.getInstance().getCurrentQuestions());
        getQuestionListView().setAdapter(adapter);
        getQuestionListView().setOnScrollListener(this);
        getQuestionListView().setOnItemClickListener(this);
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tip row holds no question and opens nothing.
        if (adapter.getQuestion(position) == null) return;
        // Row positions match list indices because the list has no header views.
        QuestionManager.getInstance().setCurrentIndex(position);
		Intent intent = new Intent();
        intent.setClass(QuestionListActivity.this, MainActivity.class);
		startActivity(intent);
	}


	/**
	 * Rows 0 to size-1 are questions of view type 0, and the row at position size is the loading
	 * tip of type 1, so views are only recycled within the same kind.
	 */
	class QuestionAdapter extends BaseAdapter {
        final QuestionListActivity activity = QuestionListActivity.this;
        private ArrayList<Topic> questions;

        class ViewHolder {
            public TextView questionText;
            public TextView difficultyText;
            public TextView answerStateText;
            public TextView shareCountText;
            public TextView collectCountText;
            public View shareButton;
            public View collectButton;
            public ImageView collectButtonImage;
            public ImageView questionImage;
            public TextView loadingText;
        }

		public QuestionAdapter(ArrayList<Topic> questions) {
            this.questions = questions;
		}

		/**
		 * Returns null for the tip row or any position past the list, and also when the list is
		 * null.
		 */
		public Topic getQuestion(int position) {
            if (questions != null && questions.size() > position) {
                return questions.get(position);
			}
			return null;
		}

        public ArrayList<Topic> getQuestions(){
            return this.questions;
        }

        public void setQuestions(ArrayList<Topic> questions){
            this.questions.clear();
            this.questions = questions;
        }

		// one extra row for the loading tip at the end
		@Override
		public int getCount() {
			// Ten questions give 11 rows; a null list still gives the single tip row.
			return (questions != null ? questions.size() : 0) + 1;
		}

		@Override
		public Object getItem(int position) {
			return getQuestion(position);
		}

		@Override
		public long getItemId(int position) {
            // The tip row reports id 0.
            return questions != null && questions.size() > position ? questions.get(position).getTopicId() : 0;
		}

        @Override
        public int getItemViewType(int position) {
            return questions != null && questions.size() > position ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder cacheHolder;
            switch (getItemViewType(position)) {
                case 0:
                    if (convertView == null) {
                        cacheHolder = new ViewHolder();
                        // Question rows are inflated through the application's inflater, and the
                        // tip row through the activity's.
                        LayoutInflater inflater = (LayoutInflater) MainApp.getInstance().getSystemService
                                (Context.LAYOUT_INFLATER_SERVICE);
                        convertView = inflater.inflate(R.layout.question_list_item, null);
                        cacheHolder.questionText = (TextView) convertView.findViewById(R.id.question_text);
                        cacheHolder.difficultyText = (TextView) convertView.findViewById(R.id.question_difficulty_text);
                        cacheHolder.answerStateText = (TextView) convertView.findViewById(R.id.question_answer_state_text);
                        cacheHolder.shareCountText = (TextView) convertView.findViewById(R.id.question_list_item_share_count_text);
                        cacheHolder.collectCountText = (TextView) convertView.findViewById(R.id.question_list_item_collect_count_text);
                        cacheHolder.shareButton = convertView.findViewById(R.id.share_btn);
                        cacheHolder.collectButton = convertView.findViewById(R.id.collect_btn);
                        cacheHolder.collectButtonImage = (ImageView) convertView.findViewById(R.id.collect_btn_img);
                        cacheHolder.questionImage = (ImageView) convertView.findViewById(R.id.question_image);
                        convertView.setTag(cacheHolder);
                    } else {
                        cacheHolder = (ViewHolder) convertView.getTag();
                    }
                    // Never null here, because type 0 is returned only for positions inside the
                    // list.
                    final Topic question = getQuestion(position);
                    cacheHolder.questionText.setText(question.getText());

                    // Statuses 0 and 3 keep the question text black. Every other status uses
                    // the answered colour.
                    if (question.getStatus() == 0 || question.getStatus() == 3) {
                        cacheHolder.questionText.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        cacheHolder.questionText.setTextColor(getResources().getColor(R.color.answered_question_text));
                    }
                    try {
                        String photoUrl = question.getImageUrl();
                        // Rows without an image hide the image view, so a recycled row does not
                        // keep a previous row's picture.
                        if (photoUrl != null) {
                            cacheHolder.questionImage.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(photoUrl, cacheHolder.questionImage, DisplayOptions.createDisplayOptions());
                        } else {
                            cacheHolder.questionImage.setVisibility(View.GONE);
                        }

                    } catch (OutOfMemoryError e) {
                        ImageLoader.getInstance().clearMemoryCache();
                        System.gc();
                    }

                    cacheHolder.difficultyText.setText("难度 " + question.getDifficulty());
                    // Status 0 shows "not answered", 2 "right", 1 "wrong" and 3 "skipped", each
                    // with its own colour. Any other status leaves the label untouched.
                    if (question.getStatus() == 0) {
                        cacheHolder.answerStateText.setText("未作答");
                        cacheHolder.answerStateText.setTextColor(getResources().getColor(R.color.question_list_button_text));
                    } else if (question.getStatus() == 2) {
                        cacheHolder.answerStateText.setText("答对了");
                        cacheHolder.answerStateText.setTextColor(getResources().getColor(R.color.question_list_answer_state_text_right));
                    } else if (question.getStatus() == 1) {
                        cacheHolder.answerStateText.setText("答错了");
                        cacheHolder.answerStateText.setTextColor(getResources().getColor(R.color.question_list_answer_state_text_wrong));
                    } else if (question.getStatus() == 3) {
                        cacheHolder.answerStateText.setText("跳过");
                        cacheHolder.answerStateText.setTextColor(getResources().getColor(R.color.question_list_button_text));
                    }
                    cacheHolder.shareCountText.setText(String.valueOf(question.getShareCount()));

                    // New listeners are made on every bind, so a recycled row acts on its current
                    // question and not on the one it showed before.
                    cacheHolder.shareButton.setOnClickListener(new ItemActionClickListener(QuestionAdapter.this,question));

                    cacheHolder.collectCountText.setText(String.valueOf(question.getCollectCount()));

                    if (question.getCollected() == 0) {
                        cacheHolder.collectButtonImage.setImageResource(R.drawable.question_list_not_collect_btn_img);
                    } else {
                        cacheHolder.collectButtonImage.setImageResource(R.drawable.question_list_collect_btn_img);
                    }

                    // The holder is passed so the listener can update this row's collect views.
                    cacheHolder.collectButton.setOnClickListener(new FavoriteClickListener(QuestionAdapter.this,question,cacheHolder));
                    break;
                default:
                    if (convertView == null) {
                        cacheHolder = new ViewHolder();
                        convertView = getLayoutInflater().inflate(R.layout.question_list_loading_tip_item, null);
                        cacheHolder.loadingText = (TextView)convertView;
                        convertView.setTag(cacheHolder);
                    } else {
                        cacheHolder = (ViewHolder) convertView.getTag();
                    }

                    // A count above 1 means at least one question is present. In the recommend
                    // category, that case shows the "nothing more" text; in every other case the
                    // row reads "loading".
                    if (CategoryManager.isRecommendSelected() && this.getCount() > 1) {
                        cacheHolder.loadingText.setText("没有更多了，明天再来看看吧");
                    } else {
                        cacheHolder.loadingText.setText("加载中...");
                    }
                    // This is the view onProgress updates.
                    loadTipText = cacheHolder.loadingText;
                    break;
            }
			return convertView;
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		Log.d("Mysetting", "======onPause======");
        MobclickAgent.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The listener is registered before refreshQuestions, which may start a page load whose
		// callbacks come back here.
		QuestionManager.getInstance().setListener(this);
		// The title comes from the manager's current subject, so it also reflects a subject
		// switched from the popup.
		setTitle(QuestionManager.getInstance().getCurrentSubject().getCategoryName());
        refreshQuestions();
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch(scrollState){
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            // The stored index is what restoreScrollPosition uses when the activity resumes.
            QuestionManager.getInstance().setCurrentIndex(view.getFirstVisiblePosition());
            // The recommend category is left out here; refreshQuestions requests its next page on
            // every resume.
            if(!CategoryManager.isRecommendSelected() && view.getLastVisiblePosition() ==  adapter.getCount() - 1){
				loadNextPage();
			}
		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// User info is refreshed each time the activity becomes visible, before onResume runs.
		MainApp.getInstance().getUserInfo().refresh(this);
	}

}
