/*
 * Runs the screen for answering one question at a time: it shows the current question from
 * QuestionManager with its options, image and point values, and switches the state button between
 * submitting an answer and opening the discussion as the question's status changes. Loading
 * results arrive through the QuestionListener callbacks as message codes that match the cases of
 * handleMessage, and refreshView redraws the whole screen from getCurrentQuestion. Point changes
 * and rewarded-video results come back through the score callbacks, which refresh every dialog
 * stored in the dialogs map by DialogType. The inner dialogs for answering, skipping, analysis,
 * redo, low points and load errors follow one pattern: find views in onCreate, register with
 * ThemeManager, then recolor in applyTheme. onCreate must run findViews before onResume calls
 * handleMessage and refreshView, because both use those views and the loading dialog.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.FLLibrary.AppHolder;
import com.FLLibrary.AppLog;
import com.FLLibrary.Ad.BannerAd;
import com.FLLibrary.video.ScoreManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.rallalix.puzzlemianshiti.AnswerAdapter;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.QuestionManager;
import com.rallalix.puzzlemianshiti.QuestionManager.QuestionListener;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.ShareManager;
import com.rallalix.puzzlemianshiti.ThemeManager;
import com.rallalix.puzzlemianshiti.ThemeManager.ThemeListener;
import com.rallalix.puzzlemianshiti.ads.AdState;
import com.rallalix.puzzlemianshiti.ads.AdsFilter;
import com.rallalix.puzzlemianshiti.category.QuestionProgress;
import com.rallalix.puzzlemianshiti.image.DisplayOptions;
import com.rallalix.puzzlemianshiti.d.Topic;
import com.rallalix.puzzlemianshiti.c.UrlBuilder;
import com.rallalix.puzzlemianshiti.points.ActivityListener;
import com.rallalix.puzzlemianshiti.util.AppUtil;
import com.rallalix.puzzlemianshiti.util.AppUtils;
import com.rallalix.puzzlemianshiti.util.Logger;
import com.rallalix.puzzlemianshiti.view.BaseDialog;
import com.rallalix.puzzlemianshiti.view.Refreshable;
import com.rallalix.puzzlemianshiti.view.ShareSuccessDialog;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** 单机答题主活动，有很多界面和对话框，都是在这边完成，掌管逻辑转跳 */
public class MainActivity extends InterAdActivity implements ScoreManager.ScoreRefreshListener,
		ActivityListener, ThemeListener, QuestionListener {

	public static final String TAG = "MainActivity";

	/**
	 * MSG_SHOW_CONTENT shares the value 0 with MSG_INIT, and MSG_REFRESH shares 1 with MSG_UPDATE,
	 * so either name in a pair selects the same branch of handleMessage.
	 */
	public static final int MSG_SHOW_CONTENT = 0;
	public static final int MSG_REFRESH = 1;
	public static final int MSG_SHOW_IMAGE = 2;
	public static final int MSG_NETWORK_ERROR = 4;
	public static final int MSG_LOAD_ERROR = 5;
	/**
	 * The only negative code. onLoadFailed sends it for every error code other than the network
	 * one, and handleMessage answers it with the server-load dialog.
	 */
	public static final int MSG_SERVER_LOAD = -1;

	public static final int MSG_UPDATE = 1;
	public static final int MSG_INIT = 0;

	/**
	 * Created in onCreate with this activity and kept public, so code outside the class can reach
	 * it through the activity.
	 */
	public ShareManager shareManager;

	// 上一题按钮
	protected ImageView lastQuestionText;
	// 下一题按钮
	protected ImageView nextQuestionText;
	// 题目大图
	private ImageView contentImage;
	private ImageView submitButtonImage;
	private ImageView settingImage;

	// 题目标题
	private TextView titleText;
	// 题目文字内容
	private TextView contentText;
	private TextView selectText;

	private TextView rightValue;
	private TextView wrongValue;
	private TextView shareValue;
	private TextView currentValue;
	/**
	 * Created in the MSG_INIT branch of handleMessage. refreshView calls methods on it, so that
	 * branch has to run before the first redraw.
	 */
	AnswerAdapter answerAdapter;
	private TextView stateButtonText;
	private TextView analysisButtonText;
	private ImageView skipImage;

	// 顶部答题状态
	ImageView stateTopImage;
	private TextView stateTopText;
	/**
	 * Created in findViews. The load-related branches of handleMessage dismiss it.
	 */
	LoadingDialog loadingDialog;

	/**
	 * Replaced with a new MessageHandler on every onResume. The QuestionListener callbacks post
	 * their codes to whichever instance is current.
	 */
	private Handler messageHandler;
	/**
	 * Built in onCreate around FlingListener. onTouchEvent passes it every touch the activity
	 * receives.
	 */
	private GestureDetector gestureDetector;
	/**
	 * Reset to zero in onCreate, together with the touch coordinates below.
	 */
	private long lastClickTime;
	private float touchDownX;
	private float touchDownY;
	float touchStartX;
	float touchStartY;
	private float touchEndX;
	private float touchEndY;
	/**
	 * 0 selects the day colors and any other value the dark ones. applyTheme stores it, and
	 * refreshView reads it again from ThemeManager before drawing.
	 */
	int themeMode;

	private LinearLayout adLayout;
	private View rootLayout;
	Long createTime, resumeTime, pauseTime, stopTime;
	private AnimationDrawable loadingAnimation;
	private ListView answersList;

	private ScrollView middleLayout;
	private View analysisButtonLayout;
	private View stateButtonLayout;
	private View progressWebView;
	private ProgressBar loadingProgress;
	private View header;
	ImageView collectionButtonImage;
	/**
	 * Read from ThemeManager in refreshView. 0 gives the question text size 17; any other value
	 * gives 20.
	 */
	public int textSizeMode;
	private View headerShare;
	/**
	 * Holds the question last fetched by getCurrentQuestion. After that call it is not null,
	 * because a new empty Topic is stored when the manager has no question.
	 */
	private Topic currentQuestion;
	// 按类型保存的对话框
	private EnumMap<DialogType, Refreshable> dialogs;

	// 对话框类型
	public enum DialogType {
		/**
		 * signInDialog has no case in getDialog, so asking for it returns null.
		 */
		skipAlertDialog, answerAlertDialog, analysisAlertDialog, clearAnswerAlertDialog, signInDialog, rewardAlertDialog
	}

	/**
	 * Assigned a new Time in onCreate.
	 */
	private Time time = null;
	private View mainLayoutParent;

	/**
	 * Sends an analytics event named by status, with an entrance attribute taken from AdState's
	 * current source name. playVideoAd and the three video result callbacks use it to record
	 * click, finish, interrupt and fail events.
	 */
	void reportEvent(String status) {
		Map<String, String> reportMap = new HashMap<String, String>();
		reportMap.put("entrance", AdState.getSourceName());
		MobclickAgent.onEvent(this, status, reportMap);
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d(TAG, "===========onPause============");
		MobclickAgent.onPause(this);
		// onResume sets this screen as the listener again.
		MainApp.getInstance().getPointsManager().setListener(null);
		QuestionManager.getInstance().setListener(null);
	}

	@Override
	public void onResume() {
		Log.d(TAG, "===========onResume============");
		super.onResume();
		// Adds this activity as a score refresh listener on every resume; onDestroy removes it.
		ScoreManager.addRefreshListener(this);
		MainApp.getInstance().getPointsManager().setListener(this);
		MainApp.getInstance().getPointsManager().refresh();
		// The msgwhat extra of the intent picks the branch of handleMessage. Without the extra it
		// is 0, which is MSG_INIT, and that branch builds the answer adapter.
		int i = getIntent().getIntExtra("msgwhat", 0);
		QuestionManager.getInstance().setListener(this);
		MainApp.getInstance().questionManager.setListener(this);

		// Click listeners and a fresh message handler are set up before handleMessage runs, so the
		// views respond and the callbacks have a handler to post to.
		setClickListeners();
		createMessageHandler();
		handleMessage(i);
		// After a network-error start the screen is not redrawn; only the error dialog opened by
		// handleMessage changes.
		if (i != MSG_NETWORK_ERROR){
			refreshView();
		}
			
		// 监听用户是否刷题状态更新
		SharedPreferences preferences = getSharedPreferences("isFromBack", Context.MODE_PRIVATE);
		boolean back = preferences.getBoolean("back", false);
		// A true back flag in the isFromBack preferences forces a second redraw. Writing false
		// back with commit means the next resume redraws only if the flag is set true again.
		if (back) {
			refreshView();
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("back", false);
			editor.commit();
		}
		MobclickAgent.onResume(this);
	}

	/**
	 * Dispatches on the codes posted by the QuestionListener callbacks and on the msgwhat extra
	 * read in onResume. Successful loads redraw the question or its image. Failures dismiss the
	 * loading dialog and open an error dialog. Codes without a case do nothing.
	 */
	final void handleMessage(int msgInt) {
		Log.d("hook msg handler", "what=" + msgInt);
		switch (msgInt) {
			// refreshView runs before dismiss, so the loading dialog hides only after the new
			// question has been drawn.
			case MSG_UPDATE: {
				refreshView();
				loadingDialog.dismiss();
			}
				break;
			// Swaps the progress view for the question scroll area. The adapter is built from the
			// current question before refreshView, which needs it, and the parent layout is shown
			// last.
			case MSG_INIT: {
				progressWebView.setVisibility(View.INVISIBLE);
				middleLayout.setVisibility(View.VISIBLE);
				answerAdapter = new AnswerAdapter(getCurrentQuestion(), this);
				answersList.setAdapter(answerAdapter);
				refreshView();
				mainLayoutParent.setVisibility(View.VISIBLE);
				break;
			}
			// Reloads only the question image, then hides the loading dialog.
			case MSG_SHOW_IMAGE: {
				showContentImage();
				loadingDialog.dismiss();
				break;
			}
			// Network errors and load errors open the same error dialog. Passing true gives its
			// cancel button the exit label.
			case MSG_NETWORK_ERROR:
				loadingDialog.dismiss();
				new NetworkErrorDialog(this, true).show();
				break;

			case MSG_LOAD_ERROR:
				loadingDialog.dismiss();
				new NetworkErrorDialog(this, true).show();
				break;

			// Server-load failures open ServerLoadDialog instead of the network dialog.
			case MSG_SERVER_LOAD:
				loadingDialog.dismiss();
				new ServerLoadDialog(this, true).show();
				break;

			default:
				break;
		}
	}

	
	
	/** 绑定点击事件并处理点击回调的结果 */
	private void bindClickListeners() {
		// The header gets the video-ad listener only when video scoring is enabled; otherwise no
		// handler is attached to it here.
		if (ScoreManager.isEnabled()) {
			header.setOnClickListener(new MainVideoAdClickListener(this));
		}
		contentImage.setOnClickListener(new OpenPicListener(this));
		skipImage.setOnClickListener(new OpenSkipDialogListener(this));
		// The content image also gets a touch listener. Android calls a touch listener before the
		// view's own handling, so an event it consumes never reaches the click listener.
		contentImage.setOnTouchListener(new TouchPositionListener(this));
	}

	/**
	 * Reports every fling as handled without acting on it, so the detector consumes flings and the
	 * question does not change.
	 */
	class FlingListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return true;

		}
	}

	/**
	 * Logs each activity-level touch and returns the gesture detector's result as the handled
	 * flag.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Logger.log(TAG, event.toString() + "ppp");
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Looks up the main layout's views once, from onCreate after setContentView. It also sets up
	 * the parts that depend on them: the banner slot, the subject title, the loading dialog and
	 * the back button. Every later redraw uses the views stored here.
	 */
	private void findViews() {
		Typeface.createFromAsset(getAssets(), "fonts/mini.ttf");

		answersList = (ListView) findViewById(R.id.anwsers);

		stateTopImage = (ImageView) findViewById(R.id.state_top_img);
		stateTopText = (TextView) findViewById(R.id.state_top_text);

		middleLayout = (ScrollView) findViewById(R.id.main_layout_middle);
		header = findViewById(R.id.header);
		skipImage = (ImageView) findViewById(R.id.skip_img);

		mainLayoutParent = findViewById(R.id.main_layout_parent);

		titleText = (TextView) findViewById(R.id.title_text);

		lastQuestionText = (ImageView) findViewById(R.id.last_question_text);
		nextQuestionText = (ImageView) findViewById(R.id.next_question_text);
		contentText = (TextView) findViewById(R.id.content_text);
		selectText = (TextView) findViewById(R.id.select);
		currentValue = (TextView) findViewById(R.id.current_value);
		rightValue = (TextView) findViewById(R.id.right_value);
		wrongValue = (TextView) findViewById(R.id.wrong_value);
		shareValue = (TextView) findViewById(R.id.share_value);

		stateButtonText = (TextView) findViewById(R.id.state_button_text);
		analysisButtonText = (TextView) findViewById(R.id.analysis_button_text);

		headerShare = findViewById(R.id.header_share);
		stateButtonLayout = findViewById(R.id.state_button_layout);
		collectionButtonImage = (ImageView) findViewById(R.id.collection_button_image);

		progressWebView = findViewById(R.id.view_progress_web);
		loadingProgress = (ProgressBar) findViewById(R.id.progress_loading);
		loadingProgress.setIndeterminate(false);
		adLayout = (LinearLayout) findViewById(R.id.ad_layout);

		// The ad area is made visible before the banner attempt; a failed banner creation is only
		// logged.
		adLayout.setVisibility(View.VISIBLE);
		if (!AdsFilter.getInstance().isBannerEnabled() && !BannerAd.create(this, adLayout)) {
			AppLog.log(TAG, "create banner failed");
		}

		// The title shows the current subject's category name. With no current subject, the text
		// from the layout stays.
		QuestionProgress cp = QuestionManager.getInstance().getCurrentSubject();
		if (cp != null) {
			titleText.setText(cp.getCategoryName());
		}

		contentImage = (ImageView) findViewById(R.id.content_image);

		// From here on the loading dialog exists, which handleMessage needs because each of its
		// loading branches dismisses it.
		loadingDialog = new LoadingDialog(MainActivity.this);
		settingImage = (ImageView) findViewById(R.id.setting_image);

		// One close listener instance handles the back button.
		CloseMainClickListener listener = new CloseMainClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(listener);

		// 获得提交答案的button
		submitButtonImage = (ImageView) findViewById(R.id.submit_btn_img);
	}

	private void showContentImage() {
		// Loads the image URL of the current question into the content image with the shared
		// display options. handleMessage calls it for MSG_SHOW_IMAGE.
		ImageLoader.getInstance().displayImage(getCurrentQuestion().getImageUrl(), contentImage,
				DisplayOptions.createDisplayOptions());
	}

	private void createMessageHandler() {
		Log.d("create message handler", "create message handler");
		messageHandler = new MessageHandler(this);
	}

	private void showProgress() {
		// Shows the progress view and takes the question scroll area out of the layout with GONE.
		// The MSG_INIT branch of handleMessage reverses both.
		progressWebView.setVisibility(View.VISIBLE);
		middleLayout.setVisibility(View.GONE);
	}

	/** 设置点击事件 */
	private void setClickListeners() {
		// Binds the handlers for navigation, option choice, analysis, settings, favorite and
		// share. analysisButtonLayout is found in onCreate before findViews, so it is ready when
		// onResume calls this method.
		lastQuestionText.setOnClickListener(new PreviousQuestionClickListener(this));
		nextQuestionText.setOnClickListener(new NextQuestionClickListener(this));
		answersList.setOnItemClickListener(new OptionSelectListener(this));
		analysisButtonLayout.setOnClickListener(new AnalysisClickListener(this));
		settingImage.setOnClickListener(new OpenSettingsListener(this));
		collectionButtonImage.setOnClickListener(new FavoriteToggleListener(this));
		headerShare.setOnClickListener(new HeaderShareClickListener(this));
	}

	private void releaseResources() {
		// Pauses the question manager, releases the points manager and clears the question
		// listener. onKeyDown calls it when the back key is pressed.
		QuestionManager.getInstance().onPause();
		MainApp.getInstance().getPointsManager().release();
		MainApp.getInstance().questionManager.setListener(null);
	}

	public void reportState(String url) {
		// Starts a new StateReportThread with the given URL on each call; nothing here waits for
		// it to finish.
		new StateReportThread(this, url).start();
	}

	/** Takes the cost from the points; short of points, shows the not-enough-points dialog and takes nothing. */
	boolean payPoints(int cost) {
		// The balance must be at least the cost. With 3 points and a cost of 5, the low-points
		// dialog opens and false is returned. With 10 points and a cost of 5, the balance drops by
		// 5 to 5 and true is returned. A cost equal to the balance is allowed and leaves 0.
		if (MainApp.getInstance().getPointsManager().getPoints() < cost) {
			new NotEnoughPointsDialog(this).show();
			return false;
		}
		MainApp.getInstance().getPointsManager().changePoints(-cost);
		return true;
	}

	/** Plays a rewarded video; its result comes back to onVideoRewarded, onVideoFailed or onVideoInterrupted. */
	void playVideoAd(AdState.EventSource source) {
		// The skip-back flag and the source are set before the show, so reportEvent here records
		// this source as the entrance.
		AdState.setSkipBackComeback(true);
		AdState.setSource(source);
		reportEvent("click_video_ad");
		// Uses the ScoreManager from the score package, not the video-package ScoreManager
		// imported at the top. It is initialized right before every show.
		com.FLLibrary.score.ScoreManager.init(this);
		com.FLLibrary.score.ScoreManager.show(this);
	}

	/** 提交答案对话框 */
	class AnswerDialog extends BaseDialog implements ThemeListener, Refreshable {

		private TextView hint;
		private TextView contentText;
		private TextView contentText2;
		private View helpLayout;
		private TextView hintText;
		private TextView helpText;
		private TextView nextQuestion;
		private TextView score;
		private TextView currentScore;
		private ImageView freeAddIcon;
		private ImageView closeImage;
		private Button videoAdButton;
		private View parentLayout;
		private View d1Layout;
		/**
		 * rightScore and wrongScore are copied from the question once in onCreate, and applyTheme
		 * shows these copies.
		 */
		private int rightScore = 0;
		private int currentPoints = 0;
		private int wrongScore = 0;
		final MainActivity activity = MainActivity.this;

		/**
		 * Reads the point balance again. onScoreChanged calls this, so an open dialog shows
		 * rewards and spending as they happen.
		 */
		@Override
		public void refreshContent() {
			currentPoints = MainApp.getInstance().getPointsManager().getPoints();
			currentScore.setText("" + currentPoints);
		}

		public AnswerDialog(Context context) {
			super(context, R.style.QuestionAlertDialog);
		}

		@Override
		public void applyTheme(int themeMode) {
			// Mode 0 is day: a white panel with black texts and white share text. Any other mode
			// uses the dark resource colors.
			if (themeMode == 0) {
				d1Layout.setBackgroundColor(Color.WHITE);
				nextQuestion.setBackgroundColor(Color.WHITE);
				closeImage.setImageDrawable(getResources().getDrawable(R.drawable.close));
				hintText.setTextColor(Color.BLACK);
				helpText.setTextColor(Color.WHITE);
				contentText.setTextColor(Color.BLACK);
				contentText2.setTextColor(Color.BLACK);
				nextQuestion.setTextColor(Color.BLACK);
				nextQuestion.setBackgroundColor(Color.WHITE);
			} else {
				d1Layout.setBackgroundColor(getResources().getColor(R.color.button));
				closeImage.setImageDrawable(getResources().getDrawable(R.drawable.d_button_back));
				helpText.setTextColor(getResources().getColor(R.color.d_small_head));
				hintText.setTextColor(getResources().getColor(R.color.d_big_head));
				contentText.setTextColor(getResources().getColor(R.color.d_small_head));
				contentText2.setTextColor(getResources().getColor(R.color.d_small_head));
				nextQuestion.setTextColor(getResources().getColor(R.color.d_small_head));
				nextQuestion.setBackgroundColor(getResources().getColor(R.color.button));
			}
			contentText.setText("智力值");
			contentText2.setText("当前智力值");
			currentScore.setText("" + currentPoints);
			// The video button label carries the reward amount; a threshold of 20 gives 看视频+20.
			videoAdButton.setText(String.format("看视频+%d", AdState.getThreshold()));

			// logic for different situation
			if (getCurrentQuestion().getSelectedAnswer() == getCurrentQuestion().getCorrectAnswer()) {
				hintText.setText("恭喜，答对了！");
				score.setText("+" + rightScore);
				helpText.setText("炫耀一下");
				nextQuestion.setVisibility(View.VISIBLE);
			} else if (getCurrentQuestion().getSelectedAnswer() != getCurrentQuestion().getCorrectAnswer()) {
				hintText.setText("啊哦，答错了!");
				score.setText("" + wrongScore);
				helpText.setText("求助好友");
				nextQuestion.setVisibility(View.GONE);
			} else {
				Logger.log(TAG, "Answer对话框#出错了");
			}

			// Besides the dialog, this updates the activity's own status icon, label and state
			// button. Opening the dialog therefore also moves the main screen into the answered
			// state. Status 2 is rendered as correct and 1 as wrong.
			if (getCurrentQuestion().getStatus() == 2) {
				// On a correct answer the video button is hidden and the main screen switches to
				// the correct icon and colors for the current mode.
				videoAdButton.setVisibility(View.GONE);
				stateTopImage.setVisibility(View.VISIBLE);
				// 题目正确提示信息背景色修改
				if (themeMode == 0) {
					// 白天模式背景
					stateTopImage.setImageResource(R.drawable.correct);
					stateTopText.setTextColor(getResources().getColor(R.color.green_text));
				} else {
					// 夜间模式背景
					stateTopImage.setImageResource(R.drawable.d_right);
					stateTopText.setTextColor(getResources().getColor(
							R.color.dark_testfriend_button));
				}
				stateButtonText.setText("参与讨论");
				submitButtonImage.setImageResource(R.drawable.discuss_btn_img);
				// 重新绑定答题按钮事件为讨论
				bindDiscussButton();
				stateTopText.setText("答对了");
				nextQuestionText.setVisibility(View.VISIBLE);
			} else if (getCurrentQuestion().getStatus() == 1) {
				// The video hint text is filled in only when video scoring is enabled. The
				// threshold and the points name make up its message.
				if (ScoreManager.isEnabled()) {
					hint.setText(String.format("观看视频立即增加%d%s!", AdState.getThreshold(),
							getString(R.string.name_for_points)));
				}
				stateTopImage.setVisibility(View.VISIBLE);
				if (themeMode == 0) {
					// 白天模式背景
					stateTopImage.setImageResource(R.drawable.wrong);
					stateTopText.setTextColor(getResources().getColor(R.color.wrong));
				} else {
					// 夜间模式背景
					stateTopImage.setImageResource(R.drawable.d_wrong);
					stateTopText.setTextColor(getResources().getColor(R.color.dark_wrong));
				}

				stateButtonText.setText("参与讨论");
				submitButtonImage.setImageResource(R.drawable.discuss_btn_img);
				// 重新绑定答题按钮事件为讨论
				bindDiscussButton();
				nextQuestionText.setVisibility(View.VISIBLE);
				stateTopText.setText("答错了");
			}

			// 如果不支持第三方充值，关闭免费获取入口
			if (!MainApp.getInstance().getPointsManager().isOfferSupported()) {
				freeAddIcon.setVisibility(View.GONE);
			}

			// These handlers are attached inside applyTheme, not in onCreate, so each theme change
			// replaces them with new instances.
			freeAddIcon.setOnClickListener(new AnswerWallClickListener(this));

			closeImage.setOnClickListener(new AnswerCloseListener(this));

			nextQuestion.setOnClickListener(new AnswerNextQuestionClickListener(this));

			// With video scoring disabled the button is removed from view, but a click listener is
			// still set on it.
			if (!ScoreManager.isEnabled())
				videoAdButton.setVisibility(View.GONE);
			videoAdButton.setOnClickListener(new WrongVideoAdClickListener(this));

			helpLayout.setOnClickListener(new AnswerShareClickListener(this));
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Typeface.createFromAsset(getAssets(), "fonts/mini.ttf");
			setContentView(R.layout.answer_selection_alert_layout);
			hint = (TextView) findViewById(R.id.hint);
			freeAddIcon = (ImageView) findViewById(R.id.free_add);
			contentText = (TextView) findViewById(R.id.content_text);
			contentText2 = (TextView) findViewById(R.id.content_text2);
			score = (TextView) findViewById(R.id.score);
			currentScore = (TextView) findViewById(R.id.current_score);
			helpLayout = findViewById(R.id.help_layout);
			helpText = (TextView) findViewById(R.id.help_text);
			videoAdButton = (Button) findViewById(R.id.video_ad_button);
			hintText = (TextView) findViewById(R.id.hint_text);
			nextQuestion = (TextView) findViewById(R.id.next_question);
			closeImage = (ImageView) findViewById(R.id.close_image);
			parentLayout = findViewById(R.id.parent_layout);
			d1Layout = findViewById(R.id.d1);
			// Read once here. Later changes to the question do not reach this dialog.
			rightScore = getCurrentQuestion().getCorrectScore();
			wrongScore = getCurrentQuestion().getWrongScore();
			Log.i("回答对话框", "id："+getCurrentQuestion().getTopicId()+" 答对："+getCurrentQuestion().getCorrectScore()+" 答错："+getCurrentQuestion().getWrongScore());

			// Starting balance for the current-points text. refreshContent updates it afterwards.
			currentPoints = MainApp.getInstance().getPointsManager().getPoints();

			setCanceledOnTouchOutside(true);

			// All views are found above before registering, because applyTheme uses each of them
			// as soon as the mode is set.
			ThemeManager.getInstance().addListener(this);
			ThemeManager.getInstance().setThemeMode(ThemeManager.getInstance().getThemeMode());
		}
	}

	class SkipDialog extends BaseDialog implements ThemeListener, Refreshable {
		/**
		 * Asks whether to spend points to skip the current question. onCreate fills in the cost
		 * and the balance; applyTheme attaches the skip and close handlers and sets the colors.
		 */
		final MainActivity activity = MainActivity.this;
		private TextView hintText;
		private TextView hintLabel;
		private TextView contentText;
		private TextView score;
		private TextView currentScore;
		private TextView alsoSkip;
		private ImageView closeImage;
		private ImageView freeAddIcon;
		private Button videoAdButton;
		private View parentLayout;
		private View d1Layout;
		private TextView contentText2;
		private TextView contentText3;
		private View extraLayout;
		private TextView extraText;
		private int skipCost;
		private int skipCounter;
		private int currentPoints;

		@Override
		public void refreshContent() {
			currentPoints = MainApp.getInstance().getPointsManager().getPoints();
			currentScore.setText("" + currentPoints);
		}

		public SkipDialog(Context context) {
			super(context, R.style.QuestionAlertDialog);
		}

		@Override
		public void applyTheme(int themeMode) {

			// The skip and close handlers are rebound on every theme change.
			alsoSkip.setOnClickListener(new SkipAnswerClickListener(this));

			closeImage.setOnClickListener(new SkipCancelListener(this));

			// Day mode uses a white panel and black texts; other modes use the dark resource
			// colors and the dark back icon.
			if (themeMode == 0) {
				d1Layout.setBackgroundColor(Color.WHITE);
				closeImage.setImageDrawable(getResources().getDrawable(R.drawable.close));
				contentText.setTextColor(Color.BLACK);
				contentText2.setTextColor(Color.BLACK);
				contentText3.setTextColor(Color.BLACK);
				hintText.setTextColor(Color.BLACK);
			} else {
				d1Layout.setBackgroundColor(getResources().getColor(R.color.button));
				closeImage.setImageDrawable(getResources().getDrawable(R.drawable.d_button_back));
				hintText.setTextColor(getResources().getColor(R.color.d_big_head));
				contentText.setTextColor(getResources().getColor(R.color.d_small_head));
				contentText2.setTextColor(getResources().getColor(R.color.d_small_head));
				contentText3.setTextColor(getResources().getColor(R.color.d_small_head));
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			Typeface.createFromAsset(getAssets(), "fonts/mini.ttf");
			setContentView(R.layout.skip_alert_layout);
			hintLabel = (TextView) findViewById(R.id.hint);
			score = (TextView) findViewById(R.id.score);
			currentScore = (TextView) findViewById(R.id.current_score);
			contentText = (TextView) findViewById(R.id.content_text);
			contentText2 = (TextView) findViewById(R.id.content_text2);
			contentText3 = (TextView) findViewById(R.id.content_text3);
			alsoSkip = (TextView) findViewById(R.id.also_skip);
			hintText = (TextView) findViewById(R.id.hint_text);
			videoAdButton = (Button) findViewById(R.id.video_ad_button);
			closeImage = (ImageView) findViewById(R.id.close_image);
			freeAddIcon = (ImageView) findViewById(R.id.free_add);
			parentLayout = findViewById(R.id.parent_layout);
			d1Layout = findViewById(R.id.d1);

			skipCounter = 0;
			// The cost is shown as a positive number: a skip score of -8 displays 8.
			skipCost = Math.abs(getCurrentQuestion().getSkipScore());
			currentPoints = MainApp.getInstance().getPointsManager().getPoints();
			score.setText("" + skipCost);
			currentScore.setText("" + currentPoints);
			contentText.setText("【跳过此题】需要耗费");
			contentText2.setText(getString(R.string.name_for_points));
			contentText3.setText("当前" + getString(R.string.name_for_points));
			// The label includes the reward threshold; a threshold of 20 shows 看视频+20.
			videoAdButton.setText("看视频+" + AdState.getThreshold());
			if (!ScoreManager.isEnabled())
				videoAdButton.setVisibility(View.GONE);
			videoAdButton.setOnClickListener(new SkipVideoAdListener(this));
			setCanceledOnTouchOutside(true);

			// Counts each creation of the skip dialog as an analytics event.
			MobclickAgent.onEvent(MainActivity.this, "skipCount");

			ThemeManager.getInstance().addListener(this);
			ThemeManager.getInstance().setThemeMode(ThemeManager.getInstance().getThemeMode());

			// Offers that are not supported hide the free-points icon; its listener is attached
			// regardless.
			if (!MainApp.getInstance().getPointsManager().isOfferSupported()) {
				freeAddIcon.setVisibility(View.GONE);
			}

			freeAddIcon.setOnClickListener(new SkipWallClickListener(this));
		}

	}

	/** 解析 */
	class AnalysisDialog extends BaseDialog implements ThemeListener, Refreshable {
		/**
		 * Shows what viewing the analysis costs. The cost depends on the question's answer status,
		 * and the dialog offers video or offer-wall routes to more points.
		 */
		final MainActivity activity = MainActivity.this;
		private TextView hintText;
		private TextView contentText;
		private TextView mContentText;
		private TextView hint;
		private ImageView closeImage;
		private TextView contentText2;
		private Button analysisButton;
		private Button videoAdButton;
		private ImageView freeAddIcon;
		private View parentLayout;
		private View d1Layout;
		private TextView scoreText;
		private TextView currentScore;
		/**
		 * Each of these three costs holds the absolute value of one of the question's analysis
		 * scores, one per answer state. onCreate shows one of them.
		 */
		private int noAnswerValue;
		private int correctValue;
		private int wrongValue;
		private int currentPoints;

		/**
		 * Shows the points manager's current value.
		 */
		@Override
		public void refreshContent() {
			// onScoreChanged calls this while the dialog is kept in the dialogs map.
			currentPoints = MainApp.getInstance().getPointsManager().getPoints();
			currentScore.setText("" + currentPoints);
		}

		public AnalysisDialog(Context context) {
			super(context, R.style.QuestionAlertDialog);
		}

		@Override
		public void applyTheme(int themeMode) {
			// Day mode paints the panel white and the texts black; other modes use the dark
			// resource colors.
			if (themeMode == 0) {
				d1Layout.setBackgroundColor(Color.WHITE);
				closeImage.setImageDrawable(getResources().getDrawable(R.drawable.close));
				hintText.setTextColor(Color.BLACK);
				contentText.setTextColor(Color.BLACK);
				contentText2.setTextColor(Color.BLACK);
				mContentText.setTextColor(Color.BLACK);
			} else {
				d1Layout.setBackgroundColor(getResources().getColor(R.color.button));
				closeImage.setImageDrawable(getResources().getDrawable(R.drawable.d_button_back));
				hintText.setTextColor(getResources().getColor(R.color.d_big_head));
				contentText.setTextColor(getResources().getColor(R.color.d_small_head));
				contentText2.setTextColor(getResources().getColor(R.color.d_small_head));
				mContentText.setTextColor(getResources().getColor(R.color.d_small_head));
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			Typeface.createFromAsset(getAssets(), "fonts/mini.ttf");
			setContentView(R.layout.analysis_alert_layout);
			hint = (TextView) findViewById(R.id.hint);
			mContentText = (TextView) findViewById(R.id.mcontent_text);
			contentText = (TextView) findViewById(R.id.content_text);
			contentText2 = (TextView) findViewById(R.id.content_text2);
			freeAddIcon = (ImageView) findViewById(R.id.free_add);
			scoreText = (TextView) findViewById(R.id.score);
			currentScore = (TextView) findViewById(R.id.current_score);
			hintText = (TextView) findViewById(R.id.hint_text);
			closeImage = (ImageView) findViewById(R.id.close_image);
			parentLayout = findViewById(R.id.parent_layout);
			d1Layout = findViewById(R.id.d1);
			contentText = (TextView) findViewById(R.id.content_text);
			hint = (TextView) findViewById(R.id.hint);
			analysisButton = (Button) findViewById(R.id.analysis_button);
			videoAdButton = (Button) findViewById(R.id.video_ad_button);
			closeImage = (ImageView) findViewById(R.id.close_image);

			ThemeManager.getInstance().addListener(this);
			ThemeManager.getInstance().setThemeMode(ThemeManager.getInstance().getThemeMode());
			// Each cost is made positive; a direct analysis score of -3 becomes 3.
			noAnswerValue = Math.abs(getCurrentQuestion().getDirectAnalysisScore());
			correctValue = Math.abs(getCurrentQuestion().getCorrectAnalysisScore());
			wrongValue = Math.abs(getCurrentQuestion().getWrongAnalysisScore());
			currentPoints = MainApp.getInstance().getPointsManager().getPoints();

			videoAdButton.setText(String.format("看视频+%s", AdState.getThreshold()));

			setCanceledOnTouchOutside(true);

			ThemeManager.getInstance().addListener(this);
			ThemeManager.getInstance().setThemeMode(ThemeManager.getInstance().getThemeMode());

			// Counts each creation of the analysis dialog as an analytics event.
			MobclickAgent.onEvent(MainActivity.this, "analysisCount");

			mContentText.setText("智力值");
			contentText2.setText("当前智力值");
			contentText.setText("【查看解析】需要耗费");
			currentScore.setText("" + currentPoints);
			// The cost depends on the answer state. Status 0 or 3 uses the direct analysis
			// score, 2 the correct-answer analysis score and 1 the wrong-answer one, each as an
			// absolute value. For example, status 1 with a wrong-answer analysis score of -5 shows
			// 5. Any other status leaves the score text as laid out
			// and only logs.
			if (getCurrentQuestion().getStatus() == 0
					|| getCurrentQuestion().getStatus() == 3) {
				scoreText.setText("" + noAnswerValue);
			} else if (getCurrentQuestion().getStatus() == 2) {
				scoreText.setText("" + correctValue);
			} else if (getCurrentQuestion().getStatus() == 1) {
				scoreText.setText("" + wrongValue);
			} else {
				Logger.log(TAG, "AnalysisAlertDialog出错");
			}
			setCanceledOnTouchOutside(true);

			// With video scoring disabled the video button is removed; its listener is still set.
			if (!ScoreManager.isEnabled())
				videoAdButton.setVisibility(View.GONE);
			videoAdButton.setOnClickListener(new AnalysisVideoAdListener(this));

			// Handles the paid view of the analysis and receives this dialog.
			analysisButton.setOnClickListener(new ViewAnalysisClickListener(this));

			// 如果不支持第三方充值，关闭免费获取入口
			if (!MainApp.getInstance().getPointsManager().isOfferSupported()) {
				freeAddIcon.setVisibility(View.GONE);
			}

			// The offer-wall handler is attached even when the icon was hidden above.
			freeAddIcon.setOnClickListener(new AnalysisWallClickListener(this));

			// The close icon dismisses this dialog through AnalysisDialogDismissListener.
			closeImage.setOnClickListener(new AnalysisDialogDismissListener(this));
		}
	}

	/** 重新做题对话框 */
	class ClearAnswerDialog extends BaseDialog implements ThemeListener, Refreshable {
		/**
		 * Offers to redo the current question. The confirm button is labeled 确认重做 and runs
		 * RedoClickListener; the video and offer routes can add points first.
		 */
		final MainActivity activity = MainActivity.this;
		private TextView hintText;
		private TextView contentText;
		private TextView clearValue;
		private TextView valueText;
		private TextView intelValue;
		private Button ensureButton;
		private Button videoAdButton;
		private ImageView closeImage;
		private ImageView freeAddIcon;
		private View parentLayout;
		private View d1Layout;

		@Override
		public void refreshContent() {
			// Unlike the other dialogs, this one keeps no balance field and reads the balance from
			// the points manager on each refresh.
			intelValue.setText("" + MainApp.getInstance().getPointsManager().getPoints());
		}

		public ClearAnswerDialog(Context context) {
			super(context, R.style.QuestionAlertDialog);
		}

		@Override
		public void applyTheme(int themeMode) {
			// Day mode uses a white panel with black labels and a white confirm text; other modes
			// use the dark resource colors.
			if (themeMode == 0) {
				d1Layout.setBackgroundColor(Color.WHITE);
				closeImage.setImageDrawable(getResources().getDrawable(R.drawable.close));
				hintText.setTextColor(Color.BLACK);
				contentText.setTextColor(Color.BLACK);
				valueText.setTextColor(Color.BLACK);
				ensureButton.setTextColor(Color.WHITE);
			} else {
				d1Layout.setBackgroundColor(getResources().getColor(R.color.button));
				closeImage.setImageDrawable(getResources().getDrawable(R.drawable.d_button_back));
				hintText.setTextColor(getResources().getColor(R.color.d_big_head));
				contentText.setTextColor(getResources().getColor(R.color.d_small_head));
				valueText.setTextColor(getResources().getColor(R.color.d_small_head));
				ensureButton.setTextColor(getResources().getColor(R.color.d_small_head));
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			Typeface.createFromAsset(getAssets(), "fonts/mini.ttf");
			setContentView(R.layout.clear_answer_selection_alert_layout);

			parentLayout = findViewById(R.id.parent_layout);
			d1Layout = findViewById(R.id.d1);
			freeAddIcon = (ImageView) findViewById(R.id.free_add);
			valueText = (TextView) findViewById(R.id.value_text);
			hintText = (TextView) findViewById(R.id.hint_text);
			contentText = (TextView) findViewById(R.id.content_text);
			ensureButton = (Button) findViewById(R.id.ensure_button);
			videoAdButton = (Button) findViewById(R.id.video_ad_button);
			closeImage = (ImageView) findViewById(R.id.close_image);
			clearValue = (TextView) findViewById(R.id.clearValue);
			intelValue = (TextView) findViewById(R.id.intel_value);

			// The redo cost shown is the question's correct-answer score, the same value refreshView
			// presents as the reward for a correct answer.
			int redoCost = getCurrentQuestion().getCorrectScore();
			clearValue.setText("" + redoCost);
			intelValue.setText("" + MainApp.getInstance().getPointsManager().getPoints());

			ensureButton.setText("确认重做");

			// Counts each creation of the redo dialog as an analytics event.
			MobclickAgent.onEvent(MainActivity.this, "redoCount");

			ThemeManager.getInstance().addListener(this);
			ThemeManager.getInstance().setThemeMode(ThemeManager.getInstance().getThemeMode());

			videoAdButton.setText(String.format("看视频+%s", AdState.getThreshold()));

			setCanceledOnTouchOutside(true);

			// Offers that are not supported hide the free-points icon; its listener is still set.
			if (!MainApp.getInstance().getPointsManager().isOfferSupported())
				freeAddIcon.setVisibility(View.GONE);
			freeAddIcon.setOnClickListener(new RedoWallClickListener(this));

			ensureButton.setOnClickListener(new RedoClickListener(this));

			// With video scoring disabled the video button is removed, but its listener is still
			// set.
			if (!ScoreManager.isEnabled())
				videoAdButton.setVisibility(View.GONE);
			videoAdButton.setOnClickListener(new RedoVideoAdClickListener(this));

			closeImage.setOnClickListener(new RedoDismissListener(this));
		}
	}

	/** 不足对话框 */
	class NotEnoughPointsDialog extends BaseDialog implements ThemeListener {
		private TextView hintText;
		private TextView contentText;
		private Button ensureButton;
		private Button gotoShoppingButton;
		private Button videoAdButton;
		private ImageView closeImage;
		private View parentLayout;
		private View d2Layout;
		/**
		 * Shown by payPoints when the balance is below a cost. Which buttons show depends on offer
		 * support and on whether video scoring is enabled.
		 */
		final MainActivity activity = MainActivity.this;

		public NotEnoughPointsDialog(Context context) {
			super(context, R.style.QuestionAlertDialog);
		}

		@Override
		public void applyTheme(int themeMode) {

			// The confirm, shopping and close handlers are attached in applyTheme, so a theme
			// change rebinds them.
			ensureButton.setOnClickListener(new NotEnoughDismissListener(this));

			gotoShoppingButton.setOnClickListener(new NotEnoughWallClickListener(this));

			closeImage.setOnClickListener(new NotEnoughCloseListener(this));

			if (themeMode == 0) {
				d2Layout.setBackgroundColor(Color.WHITE);
				closeImage.setImageDrawable(getResources().getDrawable(R.drawable.close));
				hintText.setTextColor(Color.BLACK);
				contentText.setTextColor(Color.BLACK);
			} else {
				d2Layout.setBackgroundColor(getResources().getColor(R.color.button));
				closeImage.setImageDrawable(getResources().getDrawable(R.drawable.d_button_back));
				hintText.setTextColor(getResources().getColor(R.color.d_big_head));
				contentText.setTextColor(getResources().getColor(R.color.d_small_head));
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			Typeface.createFromAsset(getAssets(), "fonts/mini.ttf");
			setContentView(R.layout.dialog_answer_selection_alert_layout);

			parentLayout = findViewById(R.id.parent_layout);
			d2Layout = findViewById(R.id.d2);

			MobclickAgent.onEvent(MainActivity.this, "noCount");

			hintText = (TextView) findViewById(R.id.hint_text);
			hintText.setText(getString(R.string.name_for_points) + "不足啦~");
			contentText = (TextView) findViewById(R.id.content_text);

			// The hint text mentions video only when both offers and video scoring are available;
			// otherwise it suggests sharing and signing in.
			if (MainApp.getInstance().getPointsManager().isOfferSupported()
					&& ScoreManager.isEnabled()) {
				contentText.setText("可通过每日签到或观看15秒视频\n获取更多"
						+ getString(R.string.name_for_points) + "！");
			} else {
				contentText.setText("可通过分享好友或每日签到\n获取更多"
						+ getString(R.string.name_for_points) + "！");
			}

			ensureButton = (Button) findViewById(R.id.ensure_button);
			videoAdButton = (Button) findViewById(R.id.video_ad_button);
			videoAdButton.setText("看视频+" + AdState.getThreshold());
			gotoShoppingButton = (Button) findViewById(R.id.gotoshopping_button);
			// Button visibility is set in two steps. With offers, the shopping button replaces the
			// confirm button. Then, if video scoring is enabled, the video button shows and the
			// confirm button hides. For example, no offers with video enabled leaves only the
			// video button visible.
			if (MainApp.getInstance().getPointsManager().isOfferSupported()) {
				ensureButton.setVisibility(View.GONE);
				gotoShoppingButton.setVisibility(View.VISIBLE);
			} else {
				ensureButton.setVisibility(View.VISIBLE);
				gotoShoppingButton.setVisibility(View.GONE);
			}
			closeImage = (ImageView) findViewById(R.id.close_image);
			setCanceledOnTouchOutside(true);

			if (ScoreManager.isEnabled()) {
				videoAdButton.setVisibility(View.VISIBLE);
				ensureButton.setVisibility(View.GONE);
			}
			videoAdButton.setOnClickListener(new NotEnoughVideoAdListener(this));

			ThemeManager.getInstance().addListener(this);
			ThemeManager.getInstance().setThemeMode(ThemeManager.getInstance().getThemeMode());
		}
	}

	/** 未选择答案对话框 */
	class NoAnswerDialog extends ConfirmDialog {
		public NoAnswerDialog(Context context) {
			super(context);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// super.onCreate must run first, because ConfirmDialog.onCreate finds hintText and
			// contentText, which are written here.
			super.onCreate(savedInstanceState);
			hintText.setText("还未选择答案");
			contentText.setText("请先选择一个答案，再提交");
		}
	}

	/** 网络错误对话框 */
	class NetworkErrorDialog extends BaseDialog implements ThemeListener {
		final MainActivity activity = MainActivity.this;
		private TextView hintText;
		private TextView contentText;
		private Button retryButton;
		private Button cancelButton;
		private View parentLayout;
		/**
		 * Chosen by the caller. true labels the cancel button 退出 and false labels it 取消.
		 * handleMessage passes true.
		 */
		boolean fromExit;

		public NetworkErrorDialog(Context context, boolean fromExit) {
			super(context, R.style.QuestionAlertDialog);
			this.fromExit = fromExit;
		}

		@Override
		public void applyTheme(int themeMode) {

			// Retry and cancel handlers are attached in applyTheme, so each theme change rebinds
			// them.
			retryButton.setOnClickListener(new RetryLoadClickListener(this));

			cancelButton.setOnClickListener(new ExitConfirmListener(this));

			// Day mode uses the helplayout color for the retry button and a red rounded background
			// for cancel; other modes use flat dark colors.
			if (themeMode == 0) {
				contentText.setBackgroundColor(Color.WHITE);
				retryButton.setBackgroundColor(getResources().getColor(R.color.helplayout));
				cancelButton.setBackgroundResource(R.drawable.entire_circle_corner_red);
				cancelButton.setTextColor(Color.BLACK);
				hintText.setTextColor(Color.BLACK);
				contentText.setTextColor(Color.BLACK);
				retryButton.setTextColor(Color.BLACK);
				cancelButton.setTextColor(Color.BLACK);
			} else {
				contentText.setBackgroundColor(getResources().getColor(R.color.button));
				retryButton.setTextColor(getResources().getColor(R.color.d_small_head));
				retryButton.setBackgroundColor(getResources().getColor(
						R.color.dark_testfriend_button));
				cancelButton.setTextColor(getResources().getColor(R.color.d_small_head));
				cancelButton.setBackgroundColor(getResources()
						.getColor(R.color.d_answer_question));
				hintText.setTextColor(getResources().getColor(R.color.d_big_head));
				contentText.setTextColor(getResources().getColor(R.color.d_small_head));
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Typeface.createFromAsset(getAssets(), "fonts/mini.ttf");
			setContentView(R.layout.load_alert_dialog_layout);
			hintText = (TextView) findViewById(R.id.hint_text);
			contentText = (TextView) findViewById(R.id.content_text);
			retryButton = (Button) findViewById(R.id.ensure_button);
			cancelButton = (Button) findViewById(R.id.cancel_button);
			parentLayout = findViewById(R.id.parent_layout);
			hintText.setText("联网失败啦");
			contentText.setText("请联网后点击按钮刷新");
			retryButton.setText("刷新");
			if (fromExit) {
				cancelButton.setText("退出");
			} else {
				cancelButton.setText("取消");
			}
			setCanceledOnTouchOutside(true);
			ThemeManager.getInstance().addListener(this);
			ThemeManager.getInstance().setThemeMode(ThemeManager.getInstance().getThemeMode());
		}
	}

	/** 服务器加载对话框 */
	class ServerLoadDialog extends BaseDialog implements ThemeListener {
		final MainActivity activity = MainActivity.this;
		private TextView hintText;
		private TextView contentText;
		private Button ensureButton;
		private View parentLayout;
		/**
		 * Set from the constructor; handleMessage passes true.
		 */
		private boolean forceRefresh;

		public ServerLoadDialog(Context context, boolean forceRefresh) {
			super(context, R.style.QuestionAlertDialog);
			this.forceRefresh = forceRefresh;
		}

		@Override
		public void applyTheme(int themeMode) {

			// The confirm handler is attached in applyTheme and replaced on each theme change.
			ensureButton.setOnClickListener(new ServerLoadDismissListener(this));

			if (themeMode == 0) {
				contentText.setBackgroundColor(Color.WHITE);
				ensureButton.setBackgroundColor(getResources().getColor(R.color.helplayout));
				hintText.setTextColor(Color.BLACK);
				contentText.setTextColor(Color.BLACK);
				ensureButton.setTextColor(Color.WHITE);
			} else {
				contentText.setBackgroundColor(getResources().getColor(R.color.button));
				ensureButton.setTextColor(getResources().getColor(R.color.d_small_head));
				ensureButton.setBackgroundColor(getResources().getColor(
						R.color.dark_testfriend_button));
				hintText.setTextColor(getResources().getColor(R.color.d_big_head));
				contentText.setTextColor(getResources().getColor(R.color.d_small_head));
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
			Typeface.createFromAsset(getAssets(), "fonts/mini.ttf");
			setContentView(R.layout.server_load_alert_dialog_layout);
			hintText = (TextView) findViewById(R.id.hint_text);
			contentText = (TextView) findViewById(R.id.content_text);
			ensureButton = (Button) findViewById(R.id.ensure_button);
			parentLayout = findViewById(R.id.parent_layout);
			hintText.setText("题库被你看光啦~");
			contentText.setText("题库每日更新，\n请客官明日再来刷新一下");
			setCanceledOnTouchOutside(true);
			ThemeManager.getInstance().addListener(this);
			ThemeManager.getInstance().setThemeMode(ThemeManager.getInstance().getThemeMode());

		}

	}

	/** 确认对话框 */
	class ConfirmDialog extends BaseDialog implements ThemeListener {
		final MainActivity activity = MainActivity.this;

		/**
		 * These fields are protected or package-visible so subclasses such as NoAnswerDialog can
		 * set the texts after onCreate.
		 */
		protected View parentLayout;
		protected View innerLayout;
		TextView contentText;
		private Button ensureButton;
		private Button shoppingButton;
		public TextView hintText;
		private ImageView closeImage;

		public ConfirmDialog(Context context) {
			super(context, R.style.QuestionAlertDialog);
		}

		@Override
		public void applyTheme(int themeMode) {

			if (themeMode == 0) {
				innerLayout.setBackgroundColor(Color.WHITE);
				closeImage.setImageDrawable(getResources().getDrawable(R.drawable.close));
				hintText.setTextColor(Color.BLACK);
				contentText.setTextColor(Color.BLACK);

			} else {
				innerLayout.setBackgroundColor(getResources().getColor(R.color.button));
				closeImage.setImageDrawable(getResources().getDrawable(R.drawable.d_button_back));
				hintText.setTextColor(getResources().getColor(R.color.d_big_head));
				contentText.setTextColor(getResources().getColor(R.color.d_small_head));
				// Only dark mode also paints the content text's background.
				contentText.setBackgroundColor(getResources().getColor(R.color.button));
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Typeface.createFromAsset(getAssets(), "fonts/mini.ttf");
			// Uses the same layout as NotEnoughPointsDialog, but shows only the confirm button and
			// hides the shopping button.
			setContentView(R.layout.dialog_answer_selection_alert_layout);

			parentLayout = findViewById(R.id.parent_layout);
			innerLayout = findViewById(R.id.d2);
			hintText = (TextView) findViewById(R.id.hint_text);
			contentText = (TextView) findViewById(R.id.content_text);

			ensureButton = (Button) findViewById(R.id.ensure_button);
			shoppingButton = (Button) findViewById(R.id.gotoshopping_button);
			closeImage = (ImageView) findViewById(R.id.close_image);

			setCanceledOnTouchOutside(true);

			ensureButton.setVisibility(View.VISIBLE);
			shoppingButton.setVisibility(View.GONE);
			// The confirm and close buttons each get their own handler, and both receive this
			// dialog.
			ensureButton.setOnClickListener(new CloseDialogListener(this));
			closeImage.setOnClickListener(new CancelDialogListener(this));

			ThemeManager.getInstance().addListener(this);
			ThemeManager.getInstance().setThemeMode(ThemeManager.getInstance().getThemeMode());
		}

	}

	@Override
	public void onProgress(int percent) {
	}

	@Override
	public void onUpdate(int msgId) {
		// Only logs; nothing on screen changes.
		Logger.log(TAG, "图片加载失败");
	}

	@Override
	public void onLoaded(int state) {
		Log.d("Main Onquestion load success", "success");
		// Posts MSG_UPDATE whatever state is reported, so handleMessage redraws and dismisses the
		// loading dialog.
		messageHandler.sendEmptyMessage(MSG_UPDATE);
	}

	@Override
	public void onLoadFailed(int errorCode) {
		// Only the network error code maps to MSG_NETWORK_ERROR (4). Every other code becomes
		// MSG_SERVER_LOAD (-1) and opens the server-load dialog.
		messageHandler.sendEmptyMessage(errorCode == QuestionListener.NET_ERROR ? MSG_NETWORK_ERROR : MSG_SERVER_LOAD);
	}

	@Override
	public void onStatus(int statusCode, String statusText) {
		// Posts MSG_SHOW_IMAGE whatever status code and text are passed in.
		messageHandler.sendEmptyMessage(MSG_SHOW_IMAGE);
	}

	@Override
	public void onNextPageLoaded() {
	}

	@Override
	public void onStateChanged(boolean hasSubject) {
	}

	@Override
	public void onScoreChanged(int score) {
		Log.i("Main On value returned ", score + "");
		// Refreshes every dialog still in the map, including ones that were dismissed but not
		// replaced, then writes the new score to the current-value text.
		Iterator<DialogType> keyIter = dialogs.keySet().iterator();
		while (keyIter.hasNext()) {
			DialogType key = keyIter.next();
			Refreshable dialog = dialogs.get(key);
			if (dialog != null) {
				dialog.refreshContent();
			}
		}
		currentValue.setText(score + "");
	}

	@Override
	public void onVideoRewarded() {
		// Adds exactly the threshold to the points; with a threshold of 20 the balance rises by 20
		// and the toast names that amount.
		int credits = AdState.getThreshold();
		MainApp.getInstance().getPointsManager().changePoints(credits);
		Toast.makeText(
				MainActivity.this,
				String.format("您通过观看视频获得了%d%s", credits,
						getString(R.string.name_for_points)), Toast.LENGTH_LONG).show();
		reportEvent("finish_video_ad");
	}

	@Override
	public void onVideoInterrupted() {
		// No points change on an interrupted video; only a toast and an analytics event.
		Toast.makeText(MainActivity.this,
				String.format("视频播放未完成，不能获得%s", getString(R.string.name_for_points)),
				Toast.LENGTH_LONG).show();
		reportEvent("interrupt_video_ad");
	}

	@Override
	public void onVideoFailed() {
		// A failed video, like an interrupted one, only shows a toast and records an event.
		Toast.makeText(MainActivity.this,
				String.format("视频播放失败，不能获得%s", getString(R.string.name_for_points)),
				Toast.LENGTH_LONG).show();
		reportEvent("fail_video_ad");
	}

	@Override
	public void applyTheme(int themeMode) {
		// The mode is stored so other code on this screen can branch on it. 0 selects day colors,
		// and any other value selects dark ones.
		this.themeMode = themeMode;
		if (themeMode == 0) {
			rootLayout.setBackgroundColor(getResources().getColor(R.color.background_day));
			selectText.setTextColor(Color.BLACK);
			stateButtonText.setTextColor(getResources().getColor(R.color.white));
			settingImage.setImageDrawable(getResources().getDrawable(R.drawable.mine_white));
			contentText.setTextColor(Color.BLACK);
		} else {
			stateButtonText.setTextColor(getResources().getColor(R.color.white));
			selectText.setTextColor(getResources().getColor(R.color.dark_font));
			rootLayout.setBackgroundColor(getResources().getColor(R.color.dark));
			contentText.setTextColor(getResources().getColor(R.color.dark_font));
		}
	}

	/**
	 * Returns a new dialog of the requested type and stores it in the dialogs map, replacing an
	 * old entry that is not showing. It returns null when a dialog of that type is already
	 * showing, and for types without a case, so callers must check before calling show.
	 */
	public Refreshable getDialog(DialogType dialogType) {
		Refreshable currentDialog = null;
		Dialog existingDialog = (Dialog) dialogs.get(dialogType);
		// 只有在没有正在显示的同类对话框时才新建
		if (existingDialog == null || !existingDialog.isShowing()) {
			switch (dialogType) {
				case skipAlertDialog: {
					currentDialog = new SkipDialog(this);
					dialogs.put(DialogType.skipAlertDialog, currentDialog);
					Log.i("new skip dialog", "new skip dialog");
				}
					break;
				case answerAlertDialog: {
					currentDialog = new AnswerDialog(this);
					dialogs.put(DialogType.answerAlertDialog, currentDialog);
				}
					break;
				case analysisAlertDialog: {
					currentDialog = new AnalysisDialog(this);
					dialogs.put(DialogType.analysisAlertDialog, currentDialog);
				}
					break;
				case clearAnswerAlertDialog: {
					currentDialog = new ClearAnswerDialog(this);
					dialogs.put(DialogType.clearAnswerAlertDialog, currentDialog);
				}
					break;
				case rewardAlertDialog: {
					currentDialog = new ShareSuccessDialog(this, getCurrentQuestion());
					dialogs.put(DialogType.rewardAlertDialog, currentDialog);
				}
					break;
				// signInDialog ends up here and yields null.
				default:
					currentDialog = null;
			}
		}
		return currentDialog;
	}

	/**
	 * Redraws the whole screen from the current question. It updates the adapter, navigation
	 * visibility, status icon and text, the binding of the state button, favorite icon, point
	 * labels, theme, text size and image, then resets scroll. It needs answerAdapter, which the
	 * MSG_INIT branch of handleMessage creates.
	 */
	protected void refreshView() {
		themeMode = ThemeManager.getInstance().getThemeMode();
		textSizeMode = ThemeManager.getInstance().getTextSizeMode();
		// The adapter is pointed at the freshly fetched question before notifyDataSetChanged, so
		// the option rows follow a question change.
		answerAdapter.setQuestion(getCurrentQuestion());
		answerAdapter.notifyDataSetChanged();
		// The previous button is hidden with INVISIBLE, not GONE, so the layout keeps its space
		// when there is no previous question.
		if (!QuestionManager.getInstance().hasPrevious())
			lastQuestionText.setVisibility(View.INVISIBLE);
		else
			lastQuestionText.setVisibility(View.VISIBLE);
		// For any status other than 0, a selected answer matching the correct one selects the
		// correct icon. Status 3 with a mismatch only reveals the next button.
		if (getCurrentQuestion().getStatus() != 0) {
			if (getCurrentQuestion().getSelectedAnswer() == getCurrentQuestion().getCorrectAnswer()) {
				if (themeMode == 0)
					stateTopImage.setImageResource(R.drawable.correct);
				else
					stateTopImage.setImageResource(R.drawable.d_right);
			} else if (getCurrentQuestion().getStatus() == 3) {
				nextQuestionText.setVisibility(View.VISIBLE);
			} else if (getCurrentQuestion().getReported() == 1) {
			}
		}
		// Statuses 0 and 3 both count as unanswered: the state button submits and the status
		// icon is hidden. Statuses 1 and 2 rebind the same button to discussion, so the button's
		// action always follows the current question.
		if (getCurrentQuestion().getStatus() == 0 || getCurrentQuestion().getStatus() == 3) {
			// 做题页按钮显示文字
			stateButtonText.setText("提交答案");
			submitButtonImage.setImageResource(R.drawable.submit_btn_img);
			stateButtonLayout.setOnClickListener(new SubmitAnswerListener(this));
			stateTopText.setText("未答题");
			stateTopText.setTextColor(getResources().getColor(R.color.not_answer));
			stateTopImage.setVisibility(View.GONE);
		} else if (getCurrentQuestion().getStatus() == 2) {
			stateTopImage.setVisibility(View.VISIBLE);
			// 题目正确提示信息背景色修改
			if (themeMode == 0) {
				// 白天模式背景
				stateTopImage.setImageResource(R.drawable.correct);
				stateTopText.setTextColor(getResources().getColor(R.color.green_text));
			} else {
				// 夜间模式背景
				stateTopImage.setImageResource(R.drawable.d_right);
				stateTopText.setTextColor(getResources().getColor(R.color.dark_testfriend_button));
			}
			stateButtonText.setText("参与讨论");
			submitButtonImage.setImageResource(R.drawable.discuss_btn_img);
			// 重新绑定答题按钮事件为讨论
			bindDiscussButton();
			stateTopText.setText("答对了");
			nextQuestionText.setVisibility(View.VISIBLE);
		} else if (getCurrentQuestion().getStatus() == 1) {

			stateTopImage.setVisibility(View.VISIBLE);
			if (themeMode == 0) {
				// 白天模式背景
				stateTopImage.setImageResource(R.drawable.wrong);
				stateTopText.setTextColor(getResources().getColor(R.color.wrong));
			} else {
				// 夜间模式背景
				stateTopImage.setImageResource(R.drawable.d_wrong);
				stateTopText.setTextColor(getResources().getColor(R.color.dark_wrong));
			}

			stateButtonText.setText("参与讨论");
			submitButtonImage.setImageResource(R.drawable.discuss_btn_img);
			// 重新绑定答题按钮事件为讨论
			bindDiscussButton();
			nextQuestionText.setVisibility(View.VISIBLE);
			stateTopText.setText("答错了");
		}
		if (getCurrentQuestion().getReported() == 1) {
		}
		// A collected value of 1 marks the question as collected; any other value shows the uncollected
		// icon.
		if (getCurrentQuestion().getCollected() == 1) {
			collectionButtonImage.setImageResource(R.drawable.had_collect);
		} else {
			collectionButtonImage.setImageResource(R.drawable.not_collect);
		}
		// The labels join fixed text with the question's scores; a correct score of 5 gives
		// 此题答对+5. The wrong score is shown without an added sign.
		rightValue.setText("此题答对+" + getCurrentQuestion().getCorrectScore());
		wrongValue.setText("答错" + getCurrentQuestion().getWrongScore());
		shareValue.setText("分享一次+" + getCurrentQuestion().getShareScore());
		contentText.setText(getCurrentQuestion().getText());

		// Registering and notifying at the end of the redraw applies the theme colors over the
		// texts just set.
		ThemeManager.getInstance().addListener(this);
		ThemeManager.getInstance().notifyListeners();
		// Size mode 0 gives 17 and any other mode gives 20.
		if (textSizeMode == 0) {
			contentText.setTextSize(17);
		} else {
			contentText.setTextSize(20);
		}

		// A null or empty image URL hides the image. Otherwise the load is started and the view is
		// shown.
		if (getCurrentQuestion().getImageUrl() != null
				&& !getCurrentQuestion().getImageUrl().equals("")) {
			try {
				ImageLoader.getInstance().displayImage(getCurrentQuestion().getImageUrl(), contentImage,
						DisplayOptions.createDisplayOptions());
				contentImage.setVisibility(View.VISIBLE);
			} catch (OutOfMemoryError e) {
				ImageLoader.getInstance().clearMemoryCache();
				System.gc();

			}
		} else {
			contentImage.setVisibility(View.GONE);
		}
		// The list height is adjusted after the adapter change, then the scroll area goes back to
		// the top for the new question.
		AppUtils.adjustListHeight(this, answersList);
		middleLayout.scrollTo(0, 0);
	}

	/** 返回当前题目，没有时返回一个空题目 */
	protected Topic getCurrentQuestion() {
		// Asks the manager each time rather than trusting the cached field. A null result is
		// replaced by a new Topic, so callers can read its fields without a null check.
		currentQuestion = QuestionManager.getInstance().getCurrentQuestion();
		if (currentQuestion == null) {
			currentQuestion = new Topic();
		}
		return currentQuestion;
	}

	public void setQuestionVisibility(int visibility) {
		// Shows or hides the question, main view and hint layouts together with the same
		// visibility value.
		findViewById(R.id.question_layout).setVisibility(visibility);
		findViewById(R.id.main_view1).setVisibility(visibility);
		findViewById(R.id.hint_layout).setVisibility(visibility);
	}

	public void bindDiscussButton() {
		// Replaces the state button's click handler with the comment opener. refreshView switches
		// it back to the submit handler when the question is unanswered.
		stateButtonLayout.setOnClickListener(new OpenCommentListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only passes the result to the superclass.
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("oncreate main", "oncreate main");
		// The map is created before anything else, because onScoreChanged and getDialog use it.
		dialogs = new EnumMap<DialogType, Refreshable>(DialogType.class);

		createTime = System.currentTimeMillis();
		setContentView(R.layout.main);
		// rootLayout is the same view as mainLayoutParent; applyTheme paints its background.
		rootLayout = findViewById(R.id.main_layout_parent);
		// Found here rather than in findViews; setClickListeners in onResume attaches the analysis
		// handler to it.
		analysisButtonLayout = findViewById(R.id.analysis_button_layout);

		findViews();
		themeMode = ThemeManager.getInstance().getThemeMode();
		lastClickTime = 0;
		touchDownX = 0.0f;
		touchDownY = 0.0f;
		touchStartX = 0.0f;
		touchStartY = 0.0f;
		touchEndX = 0.0f;
		touchEndY = 0.0f;
		// Runs after findViews, because the header, content image and skip image must already be
		// found.
		bindClickListeners();
		time = new Time();
		// FlingListener consumes every fling, so touches routed through onTouchEvent never turn
		// into navigation.
		gestureDetector = new GestureDetector(this, new FlingListener());
		shareManager = new ShareManager(this);
		// Registers the activity for theme changes and sets the mode to its present value once the
		// views exist.
		ThemeManager.getInstance().addListener(this);
		ThemeManager.getInstance().setThemeMode(ThemeManager.getInstance().getThemeMode());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e(TAG, "=======onDestroy======");
		// Removes the score listener that onResume added.
		ScoreManager.removeRefreshListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The back key releases the question and points resources before the default key handling
		// runs.
		case KeyEvent.KEYCODE_BACK:
			releaseResources();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent makes the next onResume read its msgwhat extra instead of the old
		// one.
		setIntent(intent);
		Log.d(TAG, "==== onNewIntent =====");
		refreshView();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e(TAG, "=====onRestart=======");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.e(TAG, "=====onStart=======");
		// Sets this activity as the points listener; onPause clears it again and onResume sets it
		// once more.
		MainApp.getInstance().getPointsManager().setListener(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e(TAG, "=====onStop=======");

	}

	/** 加载器 */
	private static class LoadingDialog extends Dialog {

		/**
		 * A minimal wait dialog: its content is one ImageView running the loading animation, which
		 * starts when the dialog is created.
		 */
		private AnimationDrawable loadingAnimation;

		public LoadingDialog(Context context) {
			super(context, R.style.WaitDialog);
		}

		@Override
		public void dismiss() {
			super.dismiss();
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			ImageView imageView = new ImageView(getContext());
			setContentView(imageView);

			// The loading drawable is cast to AnimationDrawable, so the resource has to be an
			// animation list.
			loadingAnimation = (AnimationDrawable) getContext().getResources().getDrawable(
					R.drawable.loading);

			imageView.setImageDrawable(loadingAnimation);

			loadingAnimation.start();

			// A tap outside closes the loading dialog.
			setCanceledOnTouchOutside(true);
		}
	}

	/**
	 * Builds the request for a question's comments. The base URL is the base_url string resource
	 * plus GetComment, and the channel, app version and the literal os name android are added as
	 * metadata.
	 */
	private class CommentRequest extends UrlBuilder {

		private int puzzleId;
		private int startId;

		public CommentRequest(int puzzleId, int startId) {
			this.puzzleId = puzzleId;
			this.startId = startId;
			this.setBaseUrl(getString(R.string.base_url) + "GetComment");
			this.setAppName(AppUtil.getChannel());
			this.setVersion(AppHolder.getVersionName(MainActivity.this));
			this.setOsName("android");
		}

		@Override
		public String getParams() {
			StringBuilder sb = new StringBuilder();
			// Produces only the two query parameters; puzzleId 12 and startId 0 give
			// puzzleid=12&startid=0.
			sb.append("puzzleid=").append(getPuzzleId()).append("&startid=").append(getStartId());
			return sb.toString();
		}

		public void setPuzzleId(int puzzleId) {
			this.puzzleId = puzzleId;
		}

		public int getPuzzleId() {
			return puzzleId;
		}

		public void setStartId(int startId) {
			this.startId = startId;
		}

		public int getStartId() {
			return startId;
		}

	}

}
