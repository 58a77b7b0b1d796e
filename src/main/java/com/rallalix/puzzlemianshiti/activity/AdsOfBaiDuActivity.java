/*
 * Shows a full-screen WebView with JavaScript turned on, letting page scripts open new windows
 * without a user gesture; onCreate only configures the view and starts a load.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.rallalix.puzzlemianshiti.R;

public class AdsOfBaiDuActivity extends Activity {
	private WebView webView=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.ads_of_baidu_layout);
		 webView = (WebView) findViewById(R.id.webView);
		 WebSettings webSettings = webView.getSettings(); 
		 webSettings.setJavaScriptEnabled(true);
		 webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		 webView.loadUrl("");
		
	}

}
