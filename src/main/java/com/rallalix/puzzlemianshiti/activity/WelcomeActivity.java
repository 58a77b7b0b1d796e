package com.rallalix.puzzlemianshiti.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.push.client.PushClient;
import com.rallalix.puzzlemianshiti.R;

import java.util.Timer;

/**
 * 启动页: 加载题目, 加载完成后稍候进入分类首页
 */
public class WelcomeActivity extends Activity {
	/** 启动页停留的时间(毫秒) */
	static final long SPLASH_DELAY = 1000;

	Handler splashHandler;

	/** Takes the message of the finished load and schedules the jump to the home screen. */
	static class SplashHandler extends Handler {
		final WelcomeActivity activity;
		int lastWhat;

		SplashHandler(WelcomeActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			lastWhat = msg.what;
			new Timer().schedule(new WelcomeJumpTask(this), SPLASH_DELAY);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		splashHandler = new SplashHandler(this);
		PushClient.register(this, new PushTokenListener(this));
		new Thread(new SplashLoadRunnable(this)).start();
	}
}
