/*
 * Background job that fetches the ad-filter XML from the URL built by AdsFilter. It reads the
 * banner_filter and instl_filter child elements of the root and writes each result straight into
 * the owner's volatile flags. A flag becomes true only if its element's text is exactly "1".
 */
package com.rallalix.puzzlemianshiti.ads;

import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

class FilterLoadTask extends AsyncTask<Void, Void, Void> {
	final AdsFilter owner;
	FilterLoadTask(AdsFilter owner){
		this.owner=owner;
	}

	@Override
	protected Void doInBackground(Void... params) {
		InputStream is = null;
		
		try {
			URL url=new URL(owner.buildFilterUrl());
			Log.i("LOAD ADS FILTER URL", owner.buildFilterUrl());
			is=url.openConnection().getInputStream();
			
			SAXReader reader=new SAXReader();
			// the response is plain XML; refuse DOCTYPE declarations and external entities
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document doc=reader.read(is);
			Element root=doc.getRootElement();
			// A missing element leaves its flag at its old value, which is false unless an earlier
			// load set it.
			if (root!=null){
				Element filter=root.element(AdsFilter.bannerKey);
				if(filter!=null){
					owner.bannerEnabled=filter.getStringValue().equals("1");
				Log.i("LOAD ADS FILTER BANNER", String.valueOf(owner.bannerEnabled));
				}
				
				filter=root.element(AdsFilter.interstitialKey);
				if (filter!=null){
					owner.interstitialEnabled=filter.getStringValue().equals("1");
					Log.i("INSLT ADS FILTER BANNER", String.valueOf(owner.interstitialEnabled));
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}

}
