package com.rallalix.puzzlemianshiti.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.FLLibrary.score.ScoreManager;
import com.FLLibrary.server.ServerHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.SignInManager;
import com.rallalix.puzzlemianshiti.view.QuestionClassView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Category menu screen. onCreate gives five QuestionClassView buttons a drawable each and this
 * activity as their click handler. The rank and settings icons get their own listeners. It also
 * creates a ServerHelper with config and dialog callbacks and asks UmengUpdateAgent for an update
 * check. A click maps the button id to a class key, schedules StartQuestionListTask 50 ms later on
 * a fresh Timer, and records an "enter_class" event. onResume signs in each time the screen comes
 * forward; onDestroy releases the ad, interstitial, image cache and score resources.
 */
public class QuestionClassActivity extends InterAdActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_class);
		setupClassButtons();
		loadServerData();
		UmengUpdateAgent.update(this);
	}

	/**
	 * btn_rank gets an OpenRankListener rather than this activity, so its click goes there and not
	 * through onClick.
	 */
	private void setupClassButtons() {
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/mini.ttf");
		QuestionClassView btnLogicReasoning = (QuestionClassView) findViewById(R.id.btn_logic);
		btnLogicReasoning.setBitmapResources(R.drawable.type_logic_reasoning);
		btnLogicReasoning.setOnClickListener(this);
		QuestionClassView btnMathReasoning = (QuestionClassView) findViewById(R.id.btn_math);
		btnMathReasoning.setBitmapResources(R.drawable.type_math_reasoning);
		btnMathReasoning.setOnClickListener(this);
		QuestionClassView btnPictureReasoning = (QuestionClassView) findViewById(R.id.btn_picture);
		btnPictureReasoning.setBitmapResources(R.drawable.type_picture_reasoning);
		btnPictureReasoning.setOnClickListener(this);
		QuestionClassView btnAllPuzzleClasses = (QuestionClassView) findViewById(R.id.btn_all);
		btnAllPuzzleClasses.setBitmapResources(R.drawable.type_all_category);
		btnAllPuzzleClasses.setOnClickListener(this);
		QuestionClassView btnDailyRecommend = (QuestionClassView) findViewById(R.id.btn_daily_recommend);
		btnDailyRecommend.setBitmapResources(R.drawable.type_daily_recommend);
		btnDailyRecommend.setOnClickListener(this);
		ImageView btnRank = (ImageView) findViewById(R.id.btn_rank);
        btnRank.setOnClickListener(new OpenRankListener(this));
		TextView title_textView=((TextView)findViewById(R.id.title_text));
		ImageView settingImageView = (ImageView) findViewById(R.id.setting_image);
        settingImageView.setOnClickListener(new OpenSettingListener(this));
	}
	
	/**
	 * Records the Umeng event "enter_class" with the chosen key under the "class" parameter.
	 */
	private void trackEnterClass(String puzzleClass) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("class", puzzleClass);
		MobclickAgent.onEvent(this, "enter_class", map);
	}
	
    /**
     * The ServerHelper is built with the English app name and "all". Its config and dialog
     * callbacks are attached after construction.
     */
    private void loadServerData() {
        ServerHelper serverHelper = new ServerHelper(this, getResources().getString(R.string.app_name_en), "all");
        serverHelper.setConfigCallback(new ConfigUpdateCallback(this));
        serverHelper.setDialogListener(new DialogEventListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.FLLibrary.Ad.AdManager.destroy();
        com.rallalix.puzzlemianshiti.ads.InterstitialAds.getInstance().dismiss();
        MainApp.getInstance().imageCache.release();
        ScoreManager.release(this);
    }

    /**
     * Called from onResume, so a sign-in attempt is made every time the screen returns to the
     * foreground, not only once.
     */
    private void signIn() {
        SignInManager signInManager = new SignInManager(this);
        signInManager.signIn(new ClassSignInCallback(this));
    }

	@Override
	public void onClick(View v) {
		// For example, btn_math gives "best_math". An id not listed leaves the builder empty, and
		// the empty key is still scheduled and tracked.
		StringBuilder sBuilder = new StringBuilder();
		switch (v.getId()) {
		case R.id.btn_logic:{
			sBuilder.append("i_am_detective");
			break;
		}
		case R.id.btn_math:{
			sBuilder.append("best_math");
			break;
		}
		case R.id.btn_picture:{
			sBuilder.append("no_pic_say_what");
			break;
		}
		case R.id.btn_all:{
			sBuilder.append("all");
			break;
		}
		case R.id.btn_daily_recommend:{
			sBuilder.append("recommend");
			break;
		}
		case R.id.btn_rank:{
			sBuilder.append("rank");
			break;
		}
		default:
			break;
		}
		// A new Timer is made per click and ended by its task. The task runs 50 ms later on the
		// Timer's thread, not the UI thread.
		Timer timer = new Timer();
		// The builder itself and the Timer are passed in, so the task reads the key and can end
		// the Timer it runs on.
		timer.schedule(new StartQuestionListTask(this, sBuilder, timer), 50);
		trackEnterClass(sBuilder.toString());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onPause and onResume pair the Umeng session calls.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		signIn();
	}
}
