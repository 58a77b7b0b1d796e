/*
 * Settings screen that wires each entry to its own click listener in onCreate and shows the user's
 * current points on every resume. When a third-party user has signed in, it asks the social
 * service for the QZONE profile; a successful answer starts a background download of the portrait
 * shown in portraitView.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.FLLibrary.AppHolder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.ads.AdState;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置: 收藏、错题、排行榜、清除缓存、意见反馈、看视频得智力值; 连点三下标题显示版本信息
 */
public class MySetting extends Activity {
	int clickCount;
	long lastAdTime;
	long lastTapTime;
	ImageView portraitView;
	SettingImageHandler handler;

	/** The signed-in user's profile: its portrait is downloaded and shown. */
	class PlatformInfoListener implements SocializeListeners.UMDataListener {
		final MySetting settingActivity = MySetting.this;

		@Override
		public void onStart() {
		}

		/**
		 * Only status 200 starts the download; any other status leaves the portrait unchanged. The
		 * info map is not read here.
		 */
		@Override
		public void onComplete(int status, Map<String, Object> info) {
			if (status == 200) {
				// Downloading on a new thread keeps network work off the main thread.
				new Thread(new ImageDownloadRunnable(this)).start();
			}
		}
	}

	/**
	 * Every event carries the current ad source name as its entrance, so reports can be split by
	 * where the user came from.
	 */
	void reportEvent(String status) {
		Map<String, String> reportMap = new HashMap<String, String>();
		reportMap.put("entrance", AdState.getSourceName());
		MobclickAgent.onEvent(this, status, reportMap);
	}

	void showVersionDialog() {
		// The title is the app name and the message the installed version name.
		new AlertDialog.Builder(this).setTitle(R.string.app_name)
				.setMessage("版本 " + AppHolder.getVersionName(this))
				.setPositiveButton("确定", new EmptyDialogClickListener(this)).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_setting);
		handler = new SettingImageHandler(this);
		portraitView = (ImageView) findViewById(R.id.user_portrait);
		findViewById(R.id.setting_return).setOnClickListener(new BackFinishListener(this));
		findViewById(R.id.setting_text).setOnClickListener(new VersionInfoClickListener(this));
		findViewById(R.id.my_collection).setOnClickListener(new OpenCollectionListener(this));
		findViewById(R.id.my_error_collection).setOnClickListener(new OpenErrorCollectionListener(this));
		findViewById(R.id.rank).setOnClickListener(new OpenRankClickListener(this));
		findViewById(R.id.clean).setOnClickListener(new ClearCacheClickListener(this));
		findViewById(R.id.communication).setOnClickListener(new FeedbackClickListener(this));
		findViewById(R.id.video_ad_button).setOnClickListener(new VideoAdClickListener(this));
		// The profile is requested only when userQueue holds a signed-in third-party user;
		// otherwise no network call is made.
		if (!MainApp.getInstance().userQueue.isEmpty()) {
			UMServiceFactory.getUMSocialService("com.rallalix.IntellectualQuestion").getPlatformInfo(this, SHARE_MEDIA.QZONE,
					new PlatformInfoListener());
		}
	}

	/**
	 * Reading points on each resume shows points earned on other screens, for example from a video
	 * ad, as soon as the user returns.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		((TextView) findViewById(R.id.intel_value)).setText(String.valueOf(MainApp.getInstance().getPointsManager().getPoints()));
	}
}
