// Stand-in for the maker's online-config client: hands the listener the local settings, shows no dialogs.
package com.FLLibrary.server;

import android.content.Context;

import com.FLLibrary.data.ConfigResult;

public class ServerClient {
	public ServerClient(Context context, String appName, String channel) {
	}

	public void setConfigListener(OnlineConfig.ParamsListener listener) {
		listener.onParamsReceived(new ConfigResult(""), OnlineConfig.params());
	}

	public void setAnalyticsListener(OnlineConfig.DialogListener listener) {
	}
}
