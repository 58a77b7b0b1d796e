/*
 * Shows the question categories as a list, opens a question list for the tapped category, and
 * records that choice as an analytics event. onCreate starts the update, online-config and
 * server-client services. It then binds ClassListAdapter to the subject list from QuestionManager,
 * minus its first entry, so list positions and classList indexes match. The points manager starts
 * in onStart with this activity as its score listener, a sign-in runs on each onResume, and
 * onDestroy releases the shared ad, points and score instances.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.FLLibrary.Ad.AdController;
import com.FLLibrary.Ad.AdLoader;
import com.FLLibrary.score.ScoreManager;
import com.FLLibrary.server.ServerClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.QuestionManager;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.SignInManager;
import com.rallalix.puzzlemianshiti.d.Record;
import com.rallalix.puzzlemianshiti.points.ActivityListener;
import com.rallalix.puzzlemianshiti.view.SignInRewardDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectActivity extends InterAdActivity implements AdapterView.OnItemClickListener,ActivityListener{
	ListView classListView;
	private ServerClient serverClient;
	ImageView settingImage;
	ArrayList<Record> classList;
	Typeface typeface;
	AdController adController;
	SignInRewardDialog signInDialog;
	/**
	 * Fixed recommended entry above the list, and the only view here that gets the custom
	 * typeface.
	 */
	View hotItemView;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Runs before setContentView because it only starts services and touches no views.
		initServices();
		setContentView(R.layout.activity_select);
		ListView listView = (ListView)findViewById(R.id.question_class_list);
		classList = QuestionManager.getInstance().getSubjects();
		// the first category is not listed
		classList.remove(0);
		// The adapter holds this same list object, so onItemClick can index classList with the
		// adapter position.
		listView.setAdapter(new ClassListAdapter(classList));
		listView.setDivider(null);
		// With the default divider removed, the 7-pixel divider height leaves a blank gap between
		// rows.
		listView.setDividerHeight(7);
		listView.setOnItemClickListener(this);
		listView.setVerticalScrollBarEnabled(false);
		// Loaded from assets once; only the hot item's name uses it, so rows drawn by
		// ClassListAdapter keep the default font.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/mini.ttf");
		hotItemView = findViewById(R.id.hot_item);
		hotItemView.setOnClickListener(new RecommendClickListener(this));
		TextView nameView = (TextView)hotItemView.findViewById(R.id.class_name);
		nameView.setTypeface(typeface);
		settingImage = (ImageView)findViewById(R.id.setting_image);
		settingImage.setOnClickListener(new SettingClickListener(this));
	}
	private void initServices() {
		UmengUpdateAgent.update(this);
		MobclickAgent.updateOnlineConfig(this);
		// The client is keyed by the English app name and the "all" argument; the config and
		// analytics listeners both receive this activity.
		serverClient = new ServerClient(this, getResources().getString(R.string.app_name_en), "all");
		serverClient.setConfigListener(new ConfigListener(this));
		serverClient.setAnalyticsListener(new AnalyticsListener(this));
	}
	@Override
	public void onScoreChanged(int score) {
		// Called back through the points manager registered in onStart; it does nothing while
		// signInDialog is null.
		if(signInDialog != null){
			signInDialog.refreshContent();
		}
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// These shared instances are reached through static calls, so destroying this activity
		// tears down ads, points and scores for everything that uses them.
		AdLoader.release();
		AdController.getInstance().destroy();
		MainApp.getInstance().getPointsManager().release();
		ScoreManager.release(this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View child, int position,
	long id){
		// position maps straight onto classList because the adapter wraps that list; getType, not
		// the display name, is passed on as the "class" extra and reported.
		String className = classList.get(position).getType();
		reportClassEnter(className);
		Intent intent=new Intent();
		intent.setClass(SelectActivity.this, QuestionListActivity.class);
		intent.putExtra("class", className);
		startActivity(intent);
	}
	@Override
	public void onPause(){
		super.onPause();
		Log.d("Mysetting","======onPause======");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
		// Runs on every resume, not just the first, with a fresh SignInManager each time.
		signIn();
	}
	@Override
	protected void onStart(){
		super.onStart();
		// Paired with the release in onDestroy; registering this activity routes score changes to
		// onScoreChanged.
		MainApp.getInstance().getPointsManager().init(this);
		MainApp.getInstance().getPointsManager().setListener(this);
	}
	/**
	 * Renders each Record as a row with an optional icon, an optional badge and the record's name.
	 */
	private class ClassListAdapter extends BaseAdapter{
		private ArrayList<Record> items;
		public ClassListAdapter(ArrayList<Record> items){
			this.items = items;
		}
		@Override
		public int getCount(){
			return items.size();
		}
		@Override
		public Object getItem(int position){
			return items.get(position);
		}
		@Override
		public long getItemId(int position){
			// The position doubles as the row id, which onItemClick does not use.
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			View resultView;
			// Reuses a recycled row when the ListView offers one, otherwise inflates a new one
			// without a parent.
			if(convertView != null){
				resultView = convertView;
			}else{
				LayoutInflater inflater = LayoutInflater.from(SelectActivity.this);
				resultView = inflater.inflate(R.layout.question_class_item,null);
			}
			ImageView iconView = (ImageView)resultView.findViewById(R.id.icon);
			TextView textView = (TextView)resultView.findViewById(R.id.class_name);
			ImageView recomView = (ImageView)resultView.findViewById(R.id.badge);
			Record record = items.get(position);
			// A resource id of 0 means no image; both branches set visibility because a recycled
			// row may still hold the previous record's state, and the badge below follows the same
			// rule.
			if(record.getIconRes() != 0) {
				iconView.setImageResource(record.getIconRes());
				iconView.setVisibility(View.VISIBLE);
			}
			else iconView.setVisibility(View.GONE);
			if(record.getBadgeRes() != 0) {
				recomView.setImageResource(record.getBadgeRes());
				recomView.setVisibility(View.VISIBLE);
			}
			else {
				recomView.setVisibility(View.GONE);
			}
			textView.setText(record.getName());
			return resultView;
		}
	}
	/**
	 * Sends an "enter_class" analytics event with the category type under the key "class".
	 */
	final void reportClassEnter(String className){
		Map <String,String> eventParam = new HashMap <String,String>(); 
		eventParam.put("class", className);
		MobclickAgent.onEvent(this, "enter_class", eventParam);
	}
	private void signIn() {
		new SignInManager(this).signIn(new SelectSignInCallback(this));
	}
}
