/*
 * Shows one puzzle's question (type, difficulty, text, an optional cached image and its answer
 * rows) above a server-backed comment list that loads page by page. onCreate reads the intent
 * extras into a Topic, takes the header values from it, then swaps in the question held by
 * MainApp's questionManager for the body, builds a CommentRequest starting at id 0 and starts
 * CommentLoadTask. When the list stops scrolling with its last row visible and hasMore set,
 * CommentRefreshTask fetches more. A returned result code equal to REQUEST_CODE_REPLY starts
 * CommentInitTask. The activity is a ThemeManager listener and recolours its views in applyTheme.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.FLLibrary.AppHolder;
import com.FLLibrary.AppLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.OauthHelper;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.ThemeManager;
import com.rallalix.puzzlemianshiti.c.UrlBuilder;
import com.rallalix.puzzlemianshiti.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PuzzleComment extends InterAdActivity implements OnScrollListener,com.rallalix.puzzlemianshiti.ThemeManager.ThemeListener{
	public static final String TAG = "PuzzleComment";
	/**
	 * When false, reaching the end of the comment list starts no further request.
	 */
	boolean hasMore;
	/**
	 * Set to 1 in onCreate, then to the index of the last list row each time a page load is
	 * triggered.
	 */
	private int loadIndex;
	/**
	 * Cleared every time scrolling goes idle, before the load-more check runs.
	 */
	private boolean isLoading;
	private String commentText;
	private int scrollState;
	private View tabLayout;
	private View rootView = null;
	/**
	 * onActivityResult compares this value with the result code it receives, not with the request
	 * code.
	 */
	public static final int REQUEST_CODE_REPLY = 101;
	public static final int REQUEST_CODE_WRITE_COMMENT = 102;
	private ScrollView middleLayout;
	private View backButton;
	private View writeCommentLayout;
	private View replyCommentView;
	private View tabLine;
	View waitView;
	TextView writeCommentText = null;

	private TextView typeText;
	private TextView difficultyText;
	private TextView contentText;
	private TextView pleaseSelectionText;
	private ImageView contentImage;
	private ListView answersList;

	private List<TextView> textViews = new ArrayList<TextView>();
	

	/**
	 * Must run after onCreate has assigned backButton, writeCommentLayout and commentListView, or
	 * the calls hit null fields; onCreate calls it last.
	 */
	private void setClickListeners() {
		backButton.setOnClickListener(new CloseCommentClickListener(this));
		writeCommentLayout.setOnClickListener(new ViewCommentClickListener(this));
		commentListView.setOnScrollListener(this);
	}

	ListView commentListView;
	/**
	 * Holds the Topic built from the intent extras until onCreate replaces it with the
	 * questionManager copy that has the same topic id.
	 */
	com.rallalix.puzzlemianshiti.d.Topic questionInfo;
	private String puzzleType;
	private int puzzleDifficulty;
	CommentRequest commentRequest;
	com.rallalix.puzzlemianshiti.c.CommentListAdapter commentAdapter;
	com.rallalix.puzzlemianshiti.c.HttpManager httpManager;
	com.rallalix.puzzlemianshiti.c.DataParser dataParser;
	
	/**
	 * 当前页面请求评论的首评论id
	 */
	int startId;
	List<com.rallalix.puzzlemianshiti.c.Comment> comments;
	List<com.rallalix.puzzlemianshiti.c.Comment> newComments;
	private int puzzleId;
	private MySetting settings;
	
	/**
	 * Inner class, not static, because its constructor uses the activity's getString and passes
	 * the activity to AppHolder.getVersionName; the URL is the base_url string resource followed
	 * by "GetComment".
	 */
	public class CommentRequest extends UrlBuilder{

		private int puzzleId;
		private int startId;

		public CommentRequest(int puzzleId, int startId) {
			super();
			this.puzzleId = puzzleId;
			this.startId = startId;
			setBaseUrl(getString(R.string.base_url) + "GetComment");
			setAppName(com.rallalix.puzzlemianshiti.util.AppUtil.getAppName());
			setVersion(AppHolder.getVersionName(PuzzleComment.this));
			setOsName("android");
		}

		@Override
		public String getParams() {
			// For puzzleId 42 and startId 0 this yields "puzzleid=42&startid=0"; the values are
			// appended without encoding.
			StringBuilder sBuilder = new StringBuilder();
			sBuilder.append("puzzleid=").append(this.getPuzzleId())
					.append("&startid=").append(this.getStartId());
			return sBuilder.toString();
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

	/**
	 * Reads the extras keys "puzzleType", "puzzleDiffculty" (spelled as the sender must spell it),
	 * "puzzleid" and "puzzlecommentcount". A null Bundle throws here. The difficulty is kept as a
	 * String, and onCreate later parses it with Integer.parseInt, so it must hold a decimal
	 * integer.
	 */
	public com.rallalix.puzzlemianshiti.d.Topic createQuestionInfo(Bundle extras){
		com.rallalix.puzzlemianshiti.d.Topic questionEntity=new com.rallalix.puzzlemianshiti.d.Topic();

		
		Log.e(TAG,"bundle.getString"+ extras.getString("puzzleType")+"setDiffculty="+extras.getString("puzzleDiffculty")+"id="+extras.getInt("puzzleid"));
        questionEntity.setType(extras.getString("puzzleType"));
        questionEntity.setDifficulty(extras.getString("puzzleDiffculty"));
        questionEntity.setTopicId(extras.getInt("puzzleid"));
        questionEntity.setCommentCount(extras.getInt("puzzlecommentcount"));

        return questionEntity;
	}

	/**
	 * Relies on view fields assigned in onCreate. Any non-zero theme takes the dark branch. The
	 * day branch uses plain black text, while the dark branch reads dark_font. contentImage and
	 * answersList are not recoloured.
	 */
	@Override
	public void applyTheme(int theme) {
		// 0 is the day theme
		if(theme==0){
			rootView.setBackgroundColor(getResources().getColor(R.color.background_day));
			writeCommentLayout.setBackgroundColor(getResources().getColor(R.color.background_day));
			middleLayout.setBackgroundColor(getResources().getColor(R.color.background_day));
			replyCommentView.setBackgroundResource(R.drawable.reply_comment);
			tabLine.setBackgroundColor(getResources().getColor(R.color.background_day));
			typeText.setTextColor(Color.BLACK);
			difficultyText.setTextColor(Color.BLACK);
			contentText.setTextColor(Color.BLACK);
			pleaseSelectionText.setTextColor(Color.BLACK);

		}else{
			rootView.setBackgroundColor(getResources().getColor(R.color.dark));
			writeCommentLayout.setBackgroundColor(getResources().getColor(R.color.dark));
			replyCommentView.setBackgroundResource(R.drawable.dark_reply_comment);
			middleLayout.setBackgroundColor(getResources().getColor(R.color.dark));
			tabLine.setBackgroundColor(getResources().getColor(R.color.dark));

			typeText.setTextColor(getResources().getColor(R.color.dark_font));
			difficultyText.setTextColor(getResources().getColor(R.color.dark_font));
			contentText.setTextColor(getResources().getColor(R.color.dark_font));
			pleaseSelectionText.setTextColor(getResources().getColor(R.color.dark_font));
		}
	}

	/**
	 * Left empty because paging is driven only from onScrollStateChanged, so it fires once per
	 * stop rather than on every scroll frame.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int _scrollState) {
		this.scrollState = _scrollState;
		// Pages load only once the fling or drag has ended. With 10 rows and the last visible
		// position at 9 (count - 1), loadIndex becomes 9 and a refresh task starts. If the last
		// row is not fully reached, nothing loads.
		if (_scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			isLoading = false;
			AppLog.e("LOADMORE", "hasMore:" + hasMore);
			if (hasMore
					&& view.getLastVisiblePosition() == view.getCount() - 1) {
				loadIndex = view.getCount() - 1;
				CommentRefreshTask commentRefreshTask = new CommentRefreshTask(this);
				commentRefreshTask.execute();
			}
		}

	}


	/**
	 * True if the Umeng OauthHelper reports authorisation for any one of QZONE, TENCENT or SINA.
	 */
	public boolean isThirdPartyLoggedIn(){
		return OauthHelper.isAuthenticated(this,SHARE_MEDIA.QZONE)
				||OauthHelper.isAuthenticated(this,SHARE_MEDIA.TENCENT)
				||OauthHelper.isAuthenticated(this,SHARE_MEDIA.SINA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		AppLog.log(TAG, "(RESULT_DIFINE == requestCode):" + (REQUEST_CODE_REPLY == requestCode)+resultCode+":"+REQUEST_CODE_REPLY);
		if (REQUEST_CODE_REPLY == resultCode) {
			AppLog.log(TAG, "(RESULT_DIFINE == requestCode):" + (REQUEST_CODE_REPLY == requestCode)+resultCode+":"+REQUEST_CODE_REPLY);
			// Reloads the comment list from scratch after the reply screen returns that code.
			// super is called afterwards either way.
			new CommentInitTask(this).execute();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_joke_comment);

		middleLayout = (ScrollView)findViewById(R.id.main_layout_middle);

		replyCommentView = (View) findViewById(R.id.reply_comment);

		typeText = (TextView)findViewById(R.id.type_text);
		difficultyText = (TextView)findViewById(R.id.difficuty_grade_text);
		contentText= (TextView)findViewById(R.id.content_text);
		contentImage= (ImageView)findViewById(R.id.content_image);
        answersList=(ListView)findViewById(R.id.anwsers);
        pleaseSelectionText=(TextView)findViewById(R.id.please_selection_text);
		commentListView = (ListView) findViewById(R.id.comment_list);
		backButton = findViewById(R.id.back_title_joke_comment);
		waitView = findViewById(R.id.wait_joke_comment);
		tabLayout = findViewById(R.id.rl_tab_joke_comment);
		tabLine = findViewById(R.id.rl_tab_joke_comment_line);
		writeCommentText = (TextView) findViewById(R.id.write_comment);
		writeCommentLayout = findViewById(R.id.write_comment_layout);
		rootView = findViewById(R.id.root_of_details);
		// Paging state starts here: loadIndex 1 and an empty comments list; startId is set to 0 a
		// few lines below.
		loadIndex = 1;
		comments = new ArrayList<com.rallalix.puzzlemianshiti.c.Comment>();
		httpManager = new com.rallalix.puzzlemianshiti.c.HttpManager();
		dataParser = new com.rallalix.puzzlemianshiti.c.DataParser();
		settings = new MySetting();
		questionInfo = createQuestionInfo(getIntent().getExtras());
		puzzleType = questionInfo.getType();
		// Throws NumberFormatException if the "puzzleDiffculty" extra is missing or not an
		// integer.
		puzzleDifficulty=Integer.parseInt(questionInfo.getDifficulty());
		newComments = new ArrayList<com.rallalix.puzzlemianshiti.c.Comment>();
		MobclickAgent.onEvent(PuzzleComment.this, "anlysis");

		// The listener is registered before setThemeMode is called, and both happen only after
		// every findViewById above, so applyTheme finds its views assigned.
		ThemeManager.getInstance().addListener(this);

		ThemeManager.getInstance().setThemeMode(ThemeManager.getInstance().getThemeMode());
		startId = 0;


		puzzleId = questionInfo.getTopicId();
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/mini.ttf");
        // puzzleType and puzzleDifficulty were already read from the extras version, so the header
        // shows the extras values while the text, image and answers come from the questionManager
        // copy.
        questionInfo = MainApp.getInstance().questionManager.getQuestion(questionInfo.getTopicId());

		difficultyText.setText("当前难度值："+puzzleDifficulty);
        typeText.setText(puzzleType);
        contentText.setText(questionInfo.getText());
        // The image is shown only for a non-null, non-empty URL. The bitmap comes from MainApp's
        // imageCache keyed by that URL; otherwise the view is GONE and takes no space.
        if(questionInfo.getImageUrl()!=null&&!"".equals(questionInfo.getImageUrl())){
            contentImage.setVisibility(View.VISIBLE);
            Log.e(TAG,"questionEntity.getPhoto()="+ questionInfo.getImageUrl());
            Bitmap bitmap;
            bitmap = MainApp.getInstance().imageCache.getImage(questionInfo.getImageUrl());
            contentImage.setImageBitmap(bitmap);
        }else{
            contentImage.setVisibility(View.GONE);
        }

        answersList.setAdapter(new com.rallalix.puzzlemianshiti.AnswerAdapter(questionInfo,this));

        // Runs after setAdapter because the answers list sits inside the middleLayout ScrollView
        // and is sized from its adapter's rows. The scroll to 0,0 then keeps the question at the
        // top.
        AppUtils.adjustListHeight(this, answersList);

        middleLayout.scrollTo(0,0);

		// The first request always asks from startid 0 for this puzzle.
		commentRequest = new CommentRequest(puzzleId,startId);
		CommentLoadTask commentLoadTask = new CommentLoadTask(this);
		commentLoadTask.execute();

		// Sends comments.size() as read right after the load task is started, before any result
		// from that task is handled.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Count", String.valueOf(comments.size()));
		MobclickAgent.onEvent(PuzzleComment.this, "commentCount", map);
		setClickListeners();
	
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ThemeManager.getInstance().removeListener(commentAdapter);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	public static final String KEY_PUZZLE_ID = "puzzleid";
	public static final String KEY_MARK = "mark";

	public static final String KEY_COMMENT_COUNT = "puzzle_comment_count";

	public static final String KEY_PUZZLE_NAME = "puzzlename";
	public static final String KEY_PUZZLE_TIME = "puzzletime";
	public static final String KEY_PUZZLE_TEXT = "puzzletext";
	public static final String KEY_PUZZLE_IMAGE_URL="puzzleimageurl";
	public static final String KEY_PUZZLE_COMMEND="puzzlecommend";
	public static final String KEY_USER_NAME = "user_name";
	public static final String KEY_USER_COMMENT = "user_comment";

	public static final int PAGE_SIZE = 10;

}
