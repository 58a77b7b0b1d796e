// Stand-in for the maker's online-config helper: hands the callback the local settings, shows no alerts.
package com.FLLibrary.server;

import android.content.Context;

import com.FLLibrary.model.AlertInfo;
import com.FLLibrary.server.alert.AlertListener;
import com.FLLibrary.server.alert.ConfigCallback;

public class ServerHelper {
	public ServerHelper(Context context, String appName, String channel) {
	}

	public void setConfigCallback(ConfigCallback callback) {
		callback.onConfigResult(new AlertInfo(""), OnlineConfig.params());
	}

	public void setDialogListener(AlertListener listener) {
	}
}
