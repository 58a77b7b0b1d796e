/*
 * Comment editor for a puzzle that can also forward the puzzle to QZone and Tencent. onCreate
 * reads the puzzle and comment-mode extras, pre-fills the input with a reply or quote prefix, sets
 * up the platform flags, the saved-state preferences and a CommentRequest for the puzzle id, and
 * wires the listeners. onResume re-reads the mode and picks a display name: from the head of the
 * app's user queue, from the saved "tab_user" name, or a device-hash guest name. It also syncs the
 * platform icons and flags with each platform's OAuth state. shareToPlatforms builds the share
 * text and posts it to each flagged platform, and onDestroy can persist the QZone and Tencent
 * flags.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.FLLibrary.AppHolder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.OauthHelper;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.ShareManager;
import com.rallalix.puzzlemianshiti.ThemeManager;
import com.rallalix.puzzlemianshiti.c.HttpManager;
import com.rallalix.puzzlemianshiti.c.UrlBuilder;
import com.rallalix.puzzlemianshiti.d.Topic;
import com.rallalix.puzzlemianshiti.user.UserInfo;
import com.rallalix.puzzlemianshiti.util.AppUtil;
import com.rallalix.puzzlemianshiti.util.AppUtils;
import com.rallalix.puzzlemianshiti.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class ViewComment extends InterAdActivity implements
ThemeManager.ThemeListener{
	/**
	 * Budget for the remaining-character counter; the input filter set in onCreate allows up to
	 * 200 characters.
	 */
	public static final int MAX_COMMENT_LENGTH = 140;
	UMSocialService socialService;
	private StringBuffer shareContent;
	private StringBuffer shortShareContent;
	private ShareManager textBuilder;
	private Topic puzzleInfo = new Topic();
	HttpManager requester;
	private View contentLayout;
	String quoteText = "";
	String prefixText = "";
	/**
	 * Set by parseCommentArgs: 0 for a plain comment, 1 for a reply to a user, 2 for a quote of a
	 * user's comment.
	 */
	int commentMode = 0;
	String userName;
	EditText commentInput;
	private View bgView;
	View waitView;
	UserInfo currentUser;
	/**
	 * Forwarding flags keyed by the KEY_*_STATE constants; onCreate puts all three keys, so the
	 * Boolean unboxing in shareToPlatforms and onDestroy always finds a value.
	 */
	Map<String, Boolean> platformStates;
	
	private TextView cancelText;
	private TextView commitText;
	ImageView qzoneIcon, tencentIcon;
	/**
	 * onDestroy writes the platform flags to preferences only while this is true.
	 */
	boolean shouldSaveState = false;
	private TextView forwardingTitle;
	public static final String KEY_QZONE_STATE = "qzone_state";
	public static final String KEY_TENCENT_STATE = "tencent_state";
	public static final String KEY_SINA_STATE = "sina_state";
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
	private String puzzleIdText;
	CommentRequest commentRequest;
	/**
	 * The OAuth result goes to AuthResultListener, which receives this activity.
	 */
	void authorize(SHARE_MEDIA platform) {
		socialService.doOauthVerify(this, platform, new AuthResultListener(this));
	}
	TextView counter;
	public static final String NOT_QUOTE = "not_quote";
	public static final String NOT_COMMENT = "not_comment";
	public static final String KEY_PUZZLE_ID = "puzzleid";
	public static final String KEY_PUZZLE_NAME = "puzzlename";
	public static final String KEY_PUZZLE_TIME = "puzzletime";
	public static final String KEY_PUZZLE_TEXT = "puzzletext";
	public static final String KEY_PUZZLE_IMAGE_URL = "puzzleimageurl";
	public static final String KEY_PUZZLE_COMMENT = "puzzlecommend";
	public static final String KEY_PUZZLE_COMMENT_COUNT = "puzzle_comment_count";
	public static final String KEY_FORWARDING_PREFS = "last_forwarding_state";
	public static final String KEY_START_BY = "start_by";
	// XOR of the 4-byte big-endian words, with the trailing bytes packed the same way
	public long hashString(String string) {
		// Example for "abcde": the word 0x61626364 goes into h, the trailing 'e' becomes
		// 0x65000000 in h2, and the result is 0x04626364.
		long h = 0;
		byte[] v = string.getBytes();

		int off = 0;
		// v.length >> 2 counts the whole 4-byte words, so a 5-byte string runs this loop once.
		for (int i = 0; i < v.length >> 2; i++) {
			h ^= v[off] << 24 | v[off + 1] << 16 | v[off + 2] << 8
					| v[off + 3];
			off += 4;
		}

		long h2 = 0;
		// At most three bytes remain, so shift falls from 24 and never goes below 8.
		for (int i = off, shift = 24; i < v.length; i++, shift -= 8) {
			h2 |= v[i] << shift;
		}
		return h ^ h2;
	}
	/**
	 * Same field mapping as ShareLoginView.readPuzzleArgs; prepareShareContent reads the puzzle
	 * text back through getText.
	 */
	public Topic readPuzzleArgs(Bundle bundle){
		Log.e(TAG, "bundle.getString(PUZZLE_COMMEND)=" +  
				bundle.getString(ViewComment.KEY_PUZZLE_COMMENT));  
		Log.e(TAG, "bundle.getString(PUZZLE_IMAHE_URL)=" +  
				bundle.getString(ViewComment.KEY_PUZZLE_IMAGE_URL));  
		puzzleInfo.setCommend(bundle.getString(KEY_PUZZLE_COMMENT));
		puzzleInfo.setImageUrl(bundle.getString(KEY_PUZZLE_IMAGE_URL));
		puzzleInfo.setCommentCount(bundle.getInt(KEY_PUZZLE_COMMENT_COUNT));
		puzzleInfo.setTopicId(bundle.getInt(KEY_PUZZLE_ID));
		puzzleInfo.setType(bundle.getString(KEY_PUZZLE_NAME));
		puzzleInfo.setTime(bundle.getString(KEY_PUZZLE_TIME));
		puzzleInfo.setText(bundle.getString(KEY_PUZZLE_TEXT));
		return puzzleInfo;
	}
	
	/**
	 * A fixed prefix followed by the hash of the device id, so the same device id always gives the
	 * same guest name.
	 */
	public String guestName() {
		return "游客" + hashString(MainApp.deviceId);
	}

	@Override
	public void applyTheme(int id) {
		// 0 selects day colours for both backgrounds; any other id uses the dark page with a
		// button-coloured content area and white text.
		if (id == 0) {
			contentLayout.setBackgroundColor(getResources().getColor(
					R.color.background_day));
			bgView.setBackgroundColor(getResources().getColor(
					R.color.background_day));
			commentInput.setTextColor(Color.BLACK);
			counter.setTextColor(Color.BLACK);
			forwardingTitle.setTextColor(Color.BLACK);
		} else {
			bgView.setBackgroundColor(getResources()
					.getColor(R.color.dark));
			contentLayout.setBackgroundColor(getResources().getColor(
					R.color.button));
			commentInput.setTextColor(Color.WHITE);
			counter.setTextColor(Color.WHITE);
			forwardingTitle.setTextColor(Color.WHITE);
		}
	}
	public String getSavedUserName(){
		// Returns null when no name was stored, which onResume turns into the guest name.
		SharedPreferences prefs = getSharedPreferences("tab_user", Context.MODE_PRIVATE);
		return prefs.getString("user_name", null);
	}
	public String loadCurrentUser(){
		// element() throws on an empty queue, so onResume checks isEmpty before calling; this
		// reads the queue head and always returns null, working only through currentUser and
		// userName.
		currentUser = ((MainApp)AppHolder.app).userQueue.element();
		userName = currentUser.getNickname();
		return null;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_comment);
		cancelText = (TextView)findViewById(R.id.cancel_comment_text);
		commitText = (TextView)findViewById(R.id.commit_comment_text);
		// The extras must be present and carry "user_name", which parseCommentArgs compares
		// without a null check.
		puzzleInfo = readPuzzleArgs(getIntent().getExtras());
		parseCommentArgs(getIntent().getExtras());
		contentLayout = findViewById(R.id.comment_content_layout);
		commentInput = (EditText) findViewById(R.id.edit_comment_content);
		bgView = findViewById(R.id.view_bg_comment);
		forwardingTitle = (TextView) findViewById(R.id.forwarding_bar_title);
		waitView = findViewById(R.id.wait_comment);
		qzoneIcon = (ImageView)findViewById(R.id.forwarding_bar_qq_zone);
		tencentIcon = (ImageView)findViewById(R.id.forwarding_bar_tencent);
		counter = (TextView)findViewById(R.id.counter);
		
		textBuilder = new ShareManager(this);
		
		this.platformStates = new HashMap<String, Boolean>();
		platformStates.put(KEY_QZONE_STATE, false);
		platformStates.put(KEY_TENCENT_STATE, false);
		platformStates.put(KEY_SINA_STATE, false);
    	
    	// The editor is opened once here and committed only in onDestroy.
    	prefs = getSharedPreferences(KEY_FORWARDING_PREFS, Context.MODE_PRIVATE);
    	prefsEditor = prefs.edit();
		socialService = UMServiceFactory
				.getUMSocialService("com.rallalix.IntellectualQuestion");
		// Caps typed text at 200 characters, above the 140 the counter is based on.
		commentInput.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(200)
		});
		requester = new HttpManager();

		Bundle args = getIntent().getExtras();
		// Decimal text of the topic id, e.g. 42 gives "42"; a missing id extra reads as 0.
		puzzleIdText = (new StringBuilder()).append(puzzleInfo.getTopicId()).toString();
		Log.e(TAG, "mHttpManager id=" + puzzleIdText);
		commentRequest = new CommentRequest(puzzleIdText);
		currentUser = new UserInfo();
		ThemeManager.getInstance().addListener(this);
		ThemeManager.getInstance().setThemeMode(ThemeManager.getInstance().getThemeMode());
		cancelText.setOnClickListener(new CommentBackListener(this));
		MobclickAgent.onEvent(this, "incomment");
		// Pre-fills the reply or quote prefix; the counter starts at 140 minus both lengths, e.g.
		// a reply to "bob" has the 6-character prefix "@bob: " and leaves 134.
		commentInput.setText(prefixText + quoteText);
		counter.setText("还可输入"+ (MAX_COMMENT_LENGTH - prefixText.length() - quoteText.length()) + "个字");
		// In quote mode this selects the first character, the leading space of the quote prefix.
		if(commentMode == 2)
		commentInput.setSelection(0, 1);
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
		commitText.setOnClickListener(new CommentSubmitListener(this));
		tencentIcon.setOnClickListener(new TencentToggleListener(this));
		qzoneIcon.setOnClickListener(new QzoneToggleListener(this));
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.view_comment, menu);
		return true;
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		if(shouldSaveState){
			// Only the QZone and Tencent flags are written; the Sina flag is not persisted.
			prefsEditor.putBoolean(KEY_QZONE_STATE, (Boolean)platformStates.get(
					KEY_QZONE_STATE));
			prefsEditor.putBoolean(KEY_TENCENT_STATE, (Boolean)platformStates.get(
					KEY_TENCENT_STATE));
			prefsEditor.commit();
		}
	}

	final boolean isAnyPlatformAuthorized() {
		// True when either QZone or Tencent holds a stored authorization.
		return OauthHelper.isAuthenticated(this, SHARE_MEDIA.QZONE)
				|| OauthHelper.isAuthenticated(this, SHARE_MEDIA.TENCENT);
	}
	private void parseCommentArgs(Bundle args){
		// Mode 0 leaves prefixText and quoteText as they were, and any other name needs a non-null
		// "user_comment" extra. Example: name "bob" with comment NOT_QUOTE gives mode 1 and prefix
		// "@bob: ", while a real comment "hi" gives mode 2 with a quote prefix and quoteText "
		// hi".
		if (args.getString("user_name").equals(NOT_COMMENT)) {
			commentMode = 0;
		} else if(args.getString("user_comment").equals(NOT_QUOTE)){
			prefixText = "@" + args.getString("user_name") + ": ";
			commentMode = 1;
		}else{
			prefixText = " //引用@" + args.getString("user_name") + ":";
			quoteText = " " + args.getString("user_comment");
		commentMode = 2;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Re-parses the extras on each resume; the input text set in onCreate is not rewritten
		// here.
		parseCommentArgs(getIntent().getExtras());
		commentInput.requestFocus();
		// With a platform authorized, the name comes from the user queue, or is the guest name if
		// the queue is empty; otherwise it is the saved name, falling back to the guest name.
		if (this.isAnyPlatformAuthorized()){
			if(((MainApp)AppHolder.app).userQueue.isEmpty()){
				userName = guestName();
			}else{
				loadCurrentUser();
			}
		}
		else{
			String savedUser = getSavedUserName();
			Logger.debug(TAG, "" + (savedUser == null));
			if(savedUser != null){
				userName = savedUser;
			}else{
				userName = guestName();
			}
		}
		refreshShareIcons();
	}
	/**
	 * Flags follow the stored OAuth state on each resume, so an authorized platform is switched on
	 * and an unauthorized one off.
	 */
	private void refreshShareIcons() {
		if (OauthHelper.isAuthenticated(this, SHARE_MEDIA.QZONE)) {
			platformStates
					.put(KEY_QZONE_STATE, true);
			qzoneIcon.setImageResource(R.drawable.qzone_on);
		} else {
			platformStates.put(
					KEY_QZONE_STATE, false);
			qzoneIcon.setImageResource(R.drawable.qzone);
		}
		if (OauthHelper.isAuthenticated(this, SHARE_MEDIA.TENCENT)) {
			platformStates.put(
					KEY_TENCENT_STATE, true);
			tencentIcon.setImageResource(R.drawable.tengxun_oon);
		} else {
			platformStates.put(
					KEY_TENCENT_STATE, false);
			tencentIcon.setImageResource(R.drawable.tengxun);
		}
	}
	final void shareToPlatforms(){
		// Content and image are set on the service before any directShare call, so each platform
		// gets the same text and image.
		prepareShareContent();
		// Each flagged platform gets its own post; with both flags false nothing is sent.
		if(platformStates.get(KEY_QZONE_STATE)){
			this.socialService.directShare(this, SHARE_MEDIA.QZONE, new ShareResultListener());
		}
		if(platformStates.get(KEY_TENCENT_STATE)){
			this.socialService.directShare(this, SHARE_MEDIA.TENCENT, new ShareResultListener());
		}
	}
	private void prepareShareContent(){
		StringBuffer sb = new StringBuffer();
		sb.append(getResources().getString(R.string.test_url));
		// The link is the test_url resource plus the topic id and the device udid as query
		// parameters.
		sb.append("id=" + puzzleInfo.getTopicId() + "&udid=" + AppUtils.getUdid(this));
		String title = puzzleInfo.getText();
		// Needs non-null puzzle text; text of 20 or more characters is cut to its first 20
		// followed by six dots, so a 25-character text yields 26 characters.
		if(title.length() >= 20){
			title = title.substring(0,20) + "......";
		}
		
		// Math.random() is in [0,1), so the cast gives 0 or 1 and tag is 1 or 2 before it is
		// passed to getShareText.
		int tag = (int)(Math.random()*2)+1;
		String content = textBuilder.getShareText(tag, puzzleInfo);
		shortShareContent = new StringBuffer();
		shortShareContent = new StringBuffer();
		shareContent = new StringBuffer();
		// Only shareContent, holding the share text, title and link in that order, is handed to
		// the service; shortShareContent holds the title and link alone.
		shareContent.append(content).append(title).append(sb);
		shortShareContent.append(title).append(sb);
		socialService.setShareContent(shareContent.toString());
		// The app icon is attached as the share image.
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
		UMImage image = new UMImage(this, bitmap);
		socialService.setShareMedia(image);
	}
	/**
	 * Builds the request for the "PubComment" endpoint under base_url, tagged with the app name,
	 * version and OS name.
	 */
	class CommentRequest extends UrlBuilder{
		private String puzzleId;
		public CommentRequest(String puzzleId){
			this.puzzleId = puzzleId;
			setBaseUrl(getString(R.string.base_url) + "PubComment");
			setAppName(AppUtil.getAppName());
			setVersion(AppHolder.getVersion(ViewComment.this));
			setOsName("android");
		}
		@Override
		public String getParams() {
			// Only the puzzle id is sent, e.g. "puzzleid=42".
			StringBuilder builder = new StringBuilder();
			builder.append("puzzleid=").append(this.getPuzzleId());
			return builder.toString();
		}	
		public void setPuzzleId(String puzzleid) {
			this.puzzleId = puzzleid;
		}
		public String getPuzzleId() {
			return puzzleId;
		}
	}
	
	
	class ShareInfoListener implements SocializeListeners.UMDataListener{
		private String puzzleId = null;
		public ShareInfoListener(String puzzleid){
			this.puzzleId = puzzleid;
		}
		@Override
		public void onComplete(int status, Map<String, Object> response) {
			// Only status 200 with a response is accepted; the platform's screen name and avatar
			// URL become a new UserInfo whose id is the puzzle id given to this listener.
			// loadCurrentUser then reads the queue head, which is this user only if the queue was
			// empty.
			if (status == 200 && response != null) {  //此处code一定要为200，才代表请求正常
				UserInfo userInfo = new UserInfo();
				userInfo.setName("");
				userInfo.setNickname((String)response.get("screen_name"));
				userInfo.setAvatar((String)response.get("profile_image_url"));
				userInfo.setId(puzzleId);
				((MainApp)AppHolder.app).userQueue.add(userInfo);
				loadCurrentUser();
			}else {
				Log.d("TestData","发生错误："+status);
			}
		}
		@Override
		public void onStart() {
			
		}

	}
	private class ShareResultListener implements SocializeListeners.SnsPostListener{

		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int eCode,
				SocializeEntity entity) {
			// Counts a share event on every completion, whatever eCode reports.
			MobclickAgent.onEvent(ViewComment.this, "incommentShare");
		}
		
	}
	
	/**
	 * puzzleId must parse as an int, or parseInt throws NumberFormatException; NOT_COMMENT as user
	 * name starts the screen in plain-comment mode, so no "user_comment" extra is needed.
	 */
	public static void start(Context context, String puzzleId){
		Intent start_intent = new Intent(context, ViewComment.class);
		Bundle extras = new Bundle();
		extras.putInt(KEY_PUZZLE_ID, Integer.parseInt(puzzleId));
		extras.putString("user_name", NOT_COMMENT);
		Log.e(TAG, "PUZZLE_ID1=puzzleidid=" + puzzleId);
		start_intent.putExtras(extras);
		context.startActivity(start_intent); 
	}
	private static final String TAG="ViewComment";
	 }
