/*
 * Process-wide holder of two ad switches, one for banners and one for interstitials, fetched from
 * a remote XML file. Both stay false until load starts a FilterLoadTask and that task writes them
 * on its background thread. Readers on the UI thread see whatever has arrived so far.
 */
package com.rallalix.puzzlemianshiti.ads;

import android.content.Context;
import android.util.Log;

import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.util.AppUtils;

/**
 * A simple filter to control whether to show banner and interstitial ads of a certain version.
 */
public class AdsFilter {
	private static AdsFilter instance = null;

	private Context context;
	/**
	 * volatile because FilterLoadTask writes these on a worker thread while activities read them
	 * on the main thread.
	 */
	volatile boolean bannerEnabled=false;
	volatile boolean interstitialEnabled=false;
	static String bannerKey="banner_filter";
	static String interstitialKey="instl_filter";
	private AdsFilter(){}
	
	public synchronized static AdsFilter getInstance(){
		if(instance==null){
			instance=new AdsFilter();
		}
		
		return instance;
	}
	
	/**
	 * Needs context, so load must run first. The result looks like
	 * base?appname=A&version=V&platform=android&channel=C, with every value added as it is.
	 */
	final  String buildFilterUrl (){
		StringBuilder sb=new StringBuilder (context.getString(R.string.ads_filter_url));
		sb.append("?appname=").append(context.getString(R.string.app_name_en));
		sb.append("&version=").append(AppUtils.getVersionName(context));
		sb.append("&platform=").append("android");
		sb.append("&channel=").append(AppUtils.getChannel(context));
		
		return sb.toString();
	}
	
	/**
	 * Keeps the given context for buildFilterUrl and returns at once. The flags change later, when
	 * the task finishes.
	 */
	public void load(Context context){
		this.context=context;
		new FilterLoadTask(this).execute();
	}
	
	
	public boolean isBannerEnabled(){	
		Log.i("GET ADS FILTER BANNER", String.valueOf(bannerEnabled));
		return bannerEnabled;
	}
	
	public boolean isInterstitialEnabled(){
		Log.i("GET ADS FILTER INSTL", String.valueOf(interstitialEnabled));
		return interstitialEnabled;
	}
}
