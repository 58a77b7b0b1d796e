// Stand-in for the maker's online-config callback.
package com.FLLibrary.server.alert;

import com.FLLibrary.model.AlertInfo;

import java.util.Map;

public interface ConfigCallback {
	void onConfigResult(AlertInfo info, Map<String, String> config);
}
