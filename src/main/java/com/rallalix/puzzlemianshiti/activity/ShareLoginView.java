/*
 * Lets the user pick QZone or Tencent to authorize, carrying the puzzle details the screen was
 * started with. onCreate reads the puzzle extras into puzzleInfo, binds the views, gets a social
 * service and then themes the screen. A click on a platform button starts OAuth verification
 * through ShareAuthListener, while the back button and back text close the screen.
 * fetchPlatformInfo asks the same service for the user's platform profile and hands the answer to
 * ShareDataListener. The screen registers with ThemeManager, so applyTheme is its entry point for
 * theme changes.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.ThemeManager;
import com.rallalix.puzzlemianshiti.d.Topic;

public class ShareLoginView extends InterAdActivity implements ThemeManager.ThemeListener {

	public static final String KEY_PUZZLE_ID = "puzzleid";
	public static final String KEY_PUZZLE_NAME = "puzzlename";
	public static final String KEY_PUZZLE_TIME = "puzzletime";
	public static final String KEY_PUZZLE_TEXT = "puzzletext";
	public static final String KEY_PUZZLE_IMAGE_URL = "puzzleimageurl";
	public static final String KEY_PUZZLE_COMMENT = "puzzlecommend";
	public static final String KEY_PUZZLE_COMMENT_COUNT = "puzzle_comment_count";
	private static final String TAG = "ShareLoginView";
	/**
	 * Holds the same key string as KEY_PUZZLE_ID, so both constants read the same extra.
	 */
	public static final String KEY_PUZZLE_ID_COPY = "puzzleid";
	/**
	 * Filled in place by readPuzzleArgs, which returns this same object.
	 */
	Topic puzzleInfo = new Topic();

	private View loginContent;
	private ImageButton backButton;
	private Button qzoneButton, tencentButton;
	private View loginParent;
	private TextView chooseText;
	private TextView backText;
	private UMSocialService socialService;

	/**
	 * The answer does not come back here; it goes to ShareDataListener, which receives this
	 * activity.
	 */
	void fetchPlatformInfo(SHARE_MEDIA platform) {
		socialService.getPlatformInfo(this, platform,
				new ShareDataListener(this));
	}

	/**
	 * Starts OAuth for the chosen platform; the outcome goes to ShareAuthListener rather than back
	 * to the caller.
	 */
	private void authorize(SHARE_MEDIA platform) {
		socialService.doOauthVerify(this, platform, new ShareAuthListener(this));
	}

	/**
	 * Extras land in the Topic fields of the same meaning: commend, image URL, comment
	 * count, time and text. args must not be null; missing int keys read as 0 and missing strings as null.
	 */
	public Topic readPuzzleArgs(Bundle args) {
		Log.e(TAG, "bundle.getString(PUZZLE_COMMEND)="
				+ args.getString(KEY_PUZZLE_COMMENT));
		Log.e(TAG, "bundle.getString(PUZZLE_IMAHE_URL)="
				+ args.getString(KEY_PUZZLE_IMAGE_URL));
		// A missing "setting" extra yields 0, the id applyTheme treats as day; onCreate itself
		// themes from ThemeManager, not from this field.
		themeMode = args.getInt("setting");
		puzzleInfo.setCommend(args.getString(KEY_PUZZLE_COMMENT));
		puzzleInfo.setImageUrl(args.getString(KEY_PUZZLE_IMAGE_URL));
		puzzleInfo.setCommentCount(args.getInt(KEY_PUZZLE_COMMENT_COUNT));
		puzzleInfo.setTopicId(args.getInt(KEY_PUZZLE_ID));
		puzzleInfo.setType(args.getString(KEY_PUZZLE_NAME));
		puzzleInfo.setTime(args.getString(KEY_PUZZLE_TIME));
		puzzleInfo.setText(args.getString(KEY_PUZZLE_TEXT));
		return puzzleInfo;
	}

	/**
	 * Theme id taken from the "setting" extra by readPuzzleArgs.
	 */
	int themeMode;
	
	@Override
	public void applyTheme(int id) {
		// 0 selects the day colours; every other id gets the dark background with white text.
		if (id == 0) {
			ShareLoginView.this.loginParent
					.setBackgroundColor(this.getResources().getColor(
							R.color.background_day));
			chooseText.setTextColor(Color.BLACK);
			tencentButton.setTextColor(Color.BLACK);
			qzoneButton.setTextColor(Color.BLACK);
		} else {
			ShareLoginView.this.loginParent
					.setBackgroundColor(getResources().getColor(R.color.dark));
			chooseText.setTextColor(Color.WHITE);
			tencentButton.setTextColor(Color.WHITE);
			qzoneButton.setTextColor(Color.WHITE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_login);
		ThemeManager.getInstance().addListener(this);
		// Runs before the views are bound and needs non-null extras, because readPuzzleArgs reads
		// the bundle directly.
		puzzleInfo = readPuzzleArgs(getIntent().getExtras());
		loginParent = findViewById(R.id.login_parent);
		chooseText = (TextView) findViewById(R.id.login_chose);
		loginContent = findViewById(R.id.login_content);
		backButton = (ImageButton) findViewById(R.id.login_return);
		qzoneButton = (Button) findViewById(R.id.login_qzone);
		tencentButton = (Button) findViewById(R.id.login_tencent);
		backText = (TextView) findViewById(R.id.login_back_txt);
		// The service is looked up by a fixed descriptor string; authorize and fetchPlatformInfo
		// both go through this instance.
		socialService = UMServiceFactory
				.getUMSocialService("com.rallalix.IntellectQuestion");
		backButton.setOnClickListener(new ShareCloseListener(this));
		// One shared listener tells the three views apart by their ids.
		LoginClickListener clickListener = new LoginClickListener();
		qzoneButton.setOnClickListener(clickListener);
		tencentButton.setOnClickListener(clickListener);
		backText.setOnClickListener(clickListener);
		// Must stay after the findViewById calls, since applyTheme touches loginParent,
		// chooseText and both buttons.
		applyTheme(ThemeManager.getInstance().getThemeMode());
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_share_login_view, menu);
		return true;
	}

	/**
	 * These lifecycle overrides only delegate to the superclass.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private final class LoginClickListener implements View.OnClickListener {
		/**
		 * Kept between clicks; each of the three registered views either sets it or returns before
		 * it is read.
		 */
		private SHARE_MEDIA platform;

		@Override
		public void onClick(View v) {
			int buttonId = v.getId();
			switch (buttonId) {
			case R.id.login_qzone:
					platform = SHARE_MEDIA.QZONE;
					break;
			case R.id.login_tencent:
					platform = SHARE_MEDIA.TENCENT;
					break;
			// The back text closes the screen without authorizing, hence the return instead of a
			// break.
			case R.id.login_back_txt:
					ShareLoginView.this.finish();
					return;
			}
			ShareLoginView.this.authorize(platform);
		}
	}

}
