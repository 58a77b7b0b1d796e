package com.rallalix.puzzlemianshiti;

import com.rallalix.puzzlemianshiti.util.Logger;

import java.net.URL;
import java.net.URLConnection;

/**
 * Sends one GET to the given URL on its own thread; the response body is never read, only closed.
 */
class StateSender extends Thread {
    final String url;
    final ShareManager shareManager;
    StateSender(ShareManager shareManager, String url) {
        this.shareManager = shareManager;
        this.url = url;
    }

    @Override
    public void run() {
        super.run();
        try {
            URLConnection conn = new URL(url).openConnection();
            conn.getInputStream().close();
        } catch (Exception e) {
            Logger.d("sendStateToServer","error");
            e.printStackTrace();
        }

    }
}
