/*
 * Application object that builds the app-wide services once at startup and exposes them through
 * public fields and getters, reached via getInstance. It also tracks leaving the app: activities
 * report pauses and starts, and a delayed main-thread task sets wasInBackground only if no start
 * or dialog arrives within two seconds.
 */
package com.rallalix.puzzlemianshiti;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.FLLibrary.AppHolder;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.rallalix.puzzlemianshiti.ads.AdsFilter;
import com.rallalix.puzzlemianshiti.c.CommentImageManager;
import com.rallalix.puzzlemianshiti.points.AnswerStats;
import com.rallalix.puzzlemianshiti.points.PointsManager;
import com.rallalix.puzzlemianshiti.points.PointsManagerFactory;
import com.rallalix.puzzlemianshiti.user.UserInfo;
import com.rallalix.puzzlemianshiti.util.AppUtils;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 应用: 持有全局对象(题目管理器、积分、用户、图片缓存、网络队列)
 */
public class MainApp extends Application {
	/** 离开应用超过这段时间(毫秒)才算进入后台 */
	private static final long BACKGROUND_DELAY = 2000;

	/**
	 * Set in onCreate; null before the application is created.
	 */
	private static MainApp instance;
	public static String deviceId;

	public QuestionManager questionManager;
	public AnswerStats answerStats;
	public CommentImageManager imageCache;
	public RequestQueue requestQueue;
	/** 登录的第三方用户 */
	public Queue<UserInfo> userQueue = new LinkedList<UserInfo>();
	/** 设置页的头像 */
	public Bitmap bitmap;
	/**
	 * Read by callers to tell a return from background; cleared on every activity start.
	 */
	public boolean wasInBackground;

	private UserInfo userInfo;
	private PointsManager pointsManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable enterBackground = new Runnable() {
		@Override
		public void run() {
			wasInBackground = true;
		}
	};

	public static MainApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The instance and AppHolder.app are set before any service is initialized, so code
		// reached from those init calls can already find the application.
		instance = this;
		AppHolder.app = this;
		deviceId = AppUtils.getUdid(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		questionManager = QuestionManager.getInstance();
		questionManager.init(this, null);
		answerStats = AnswerStats.getInstance(this);
		imageCache = CommentImageManager.getInstance();
		imageCache.init(this);
		requestQueue = Volley.newRequestQueue(this);
		userInfo = new UserInfo();
		pointsManager = PointsManagerFactory.getManager(this);
		pointsManager.init(this);
		AdsFilter.getInstance().load(this);
		startService(new Intent(this, CoreService.class));
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public PointsManager getPointsManager() {
		return pointsManager;
	}

	public void onActivityPaused() {
		// Example: a pause at t=0 with no start by t=2000 ms sets wasInBackground; a start at
		// t=1500 ms cancels it.
		handler.postDelayed(enterBackground, BACKGROUND_DELAY);
	}

	public void onActivityStarted() {
		handler.removeCallbacks(enterBackground);
		wasInBackground = false;
	}

	/** 弹出对话框不算离开应用 */
	public void onDialogStart() {
		// Cancels the pending switch but, unlike onActivityStarted, leaves an already set
		// wasInBackground untouched.
		handler.removeCallbacks(enterBackground);
	}
}
