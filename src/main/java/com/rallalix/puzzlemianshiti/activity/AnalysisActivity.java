/*
 * Shows the written analysis of one question, chosen by an int id in the launching intent, then
 * marks that question as read and stores it back in the question manager. A back press needs a
 * second press within 3.5 seconds to close the screen. The first press also tries an interstitial
 * ad. The help dialog handed out by getHelpDialog is refreshed whenever the points manager reports
 * a score change, because onResume registers this activity as its listener.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.FLLibrary.AppLog;
import com.FLLibrary.Ad.BannerAd;
import com.umeng.analytics.MobclickAgent;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.ShareManager;
import com.rallalix.puzzlemianshiti.ThemeManager;
import com.rallalix.puzzlemianshiti.ads.AdsFilter;
import com.rallalix.puzzlemianshiti.ads.InterstitialAds;
import com.rallalix.puzzlemianshiti.d.Topic;
import com.rallalix.puzzlemianshiti.points.ActivityListener;
import com.rallalix.puzzlemianshiti.view.ShareSuccessDialog;

public class AnalysisActivity extends InterAdActivity implements ActivityListener,ThemeManager.ThemeListener {
	public static final String TAG="AnalysisActivity";
	
	Topic question;
	private TextView helpButtonText;
	private View backButton;
	private TextView analysisText;	
	private View helpButton;
	ShareManager shareManager;
	private ScrollView scrollView;
	private ShareSuccessDialog helpDialog;
	
	public WindowManager windowManager;
	private boolean exitPending;
	
	/**
	 * The flag makes two presses within 3500 ms close the screen. A later press starts the cycle
	 * again.
	 */
	final void handleBackPress(){
		if(exitPending){
			finish();
		}else{
			exitPending=true;
			// A second press counts only while the hint shows.
			new Handler(getMainLooper()).postDelayed(new Runnable() {
				public void run() {
					exitPending=false;
				}
			}, 3500);

			// The interstitial attempt happens only on the first press. It still goes through
			// showIfAllowed's filter and interval checks, so often nothing appears.
			InterstitialAds.getInstance().showIfAllowed(this,false,"analysis");
	    	Toast.makeText(this, "再按一次退出解析",Toast.LENGTH_LONG).show();

		}
	}
	
	
	
	private void bindClicks(){
		backButton.setOnClickListener(new AnalysisBackClickListener (this));
	
		helpButton.setOnClickListener(new AnalysisHelpClickListener(this));
	}
	
	
	/**
	 * Returns a new, unshown dialog when there is no dialog or the last one is no longer showing.
	 * Returns null while a dialog is on screen, so callers must check for null before calling
	 * show. Each non-null result replaces the dialog that onScoreChanged refreshes.
	 */
	public ShareSuccessDialog getHelpDialog(){		
		if (helpDialog==null || !helpDialog.isShowing()){
			helpDialog=new ShareSuccessDialog (this, question);
			return helpDialog;
		}else{
			return null;
		}
	}
	
	@Override	
	public void onBackPressed(){
		Log.i("on back key", "on back key");
		handleBackPress();
	}
	
	@Override 
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		getIntent();
		setContentView(R.layout.analysis_layout);
	     this.windowManager=(WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
	     shareManager=new ShareManager(this);    
	      helpButtonText=(TextView) findViewById(R.id.help_button_text);
	     
	      backButton = (View) findViewById(R.id.back_btn);
	   
	      analysisText=(TextView) findViewById(R.id.analysis_text);
	      helpButton=(View)findViewById(R.id.help_button_layout);	
	      scrollView=(ScrollView) findViewById(R.id.wrap_layout);
	      
	      LinearLayout adLayout=(LinearLayout) findViewById(R.id.ad_layout);
	      // The banner is built only when the filter reports false; a true filter value means no
	      // banner. If creation fails, the failure is only logged and the screen works without an
	      // ad.
	      if (!AdsFilter.getInstance().isBannerEnabled()){
	      if (!BannerAd.createBanner(this,adLayout)){
	    	 AppLog.log(TAG,"create banner failed");
	     }
	      }
	      Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/mini.ttf");     
	     bindClicks();
	      	     
	     // Falls back to id 0 when the intent has no "questionId" extra.
	     int qid=getIntent().getIntExtra("questionId", 0);
	       question=MainApp.getInstance().questionManager.getQuestion(qid);
	      // An unknown id closes the screen at once, so none of the text or theme setup below
	      // runs.
	      if (question==null){
	    	  finish();
	      }else{
	    	  analysisText.setText(question.getAnalysis());
	    	  // the analysis has been read
	    	  question.setAnalysisRead(1);
	    	  // Storing the question again keeps the read mark set just above.
	    	  MainApp.getInstance().questionManager.addQuestion(question);
	    	  scrollView.scrollTo(0, 0); 
	    	  ThemeManager.getInstance().addListener((ThemeManager.ThemeListener)this);
			 	 // Setting the mode to its current value, then notifying, pushes the present theme
			 	 // to the listeners just registered.
			 	 ThemeManager.getInstance().setThemeMode(ThemeManager.getInstance().getThemeMode());
	
			 	ThemeManager.getInstance().addListener(this);
				ThemeManager.getInstance().notifyListeners();
	      }
	 
	 }
	
	
	@Override
	protected  void onDestroy (){
		super.onDestroy();
	
		BannerAd.destroyBanner();
	}
	
	@Override
	public void onPause() {
	  super.onPause();
	  MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
	  super.onResume();
	  MobclickAgent.onResume(this);
	  // The listener is set on every resume, so score updates reach this screen while it is in
	  // front.
	  MainApp.getInstance().getPointsManager().setListener((ActivityListener) this);
	}
	
	@Override
	public void onStart(){
		super.onStart();
	}




	@Override
	public void applyTheme(int index) {
		
	}
	@Override
	public void onScoreChanged(int score) {
		
		// helpDialog stays set after it is dismissed, so its content is refreshed even when it is
		// not on screen.
		if(helpDialog!=null){			
			helpDialog.refreshContent();
		}
	}


	
}
