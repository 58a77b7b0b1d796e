/*
 * Thread that reports a state to the server by opening the given URL and closing the response
 * stream without reading it, since only the request matters. Any failure, including a malformed or
 * null URL, is logged and dropped.
 */
package com.rallalix.puzzlemianshiti.activity;

import com.rallalix.puzzlemianshiti.util.Logger;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class StateReportThread extends Thread {
	final MainActivity activity;
	final String url;

	StateReportThread(MainActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	public void run() {

		super.run();
		try {
			URL sendurl = new URL(url); // 建立url对象
			URLConnection conn = sendurl.openConnection(); // 打开相应联接
			InputStream is = conn.getInputStream();
			is.close();
		} catch (Exception e) {
			Logger.d("sendStateToServer", "error");
			e.printStackTrace();
		}
	}
}
