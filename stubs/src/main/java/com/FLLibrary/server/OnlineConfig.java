// Stand-in for the maker's online-config listener interfaces, and the local settings that replace
// its server: the properties file stubs/online-config.properties (on the class path).
package com.FLLibrary.server;

import com.FLLibrary.data.ConfigResult;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class OnlineConfig {
	public interface ParamsListener {
		void onParamsReceived(ConfigResult result, Map<String, String> params);
	}

	public interface DialogListener {
		void onDialogShown(ConfigResult result);

		void onDialogSatisfied(String alertId);

		void onDialogClicked(String alertId, boolean positive);
	}

	static Map<String, String> params() {
		Map<String, String> map = new HashMap<String, String>();
		Properties p = new Properties();
		try (InputStream in = OnlineConfig.class.getResourceAsStream("/online-config.properties")) {
			if (in != null) {
				p.load(in);
			}
		} catch (java.io.IOException e) {
			// no settings: the app keeps its defaults
		}
		for (String key : p.stringPropertyNames()) {
			map.put(key, p.getProperty(key));
		}
		return map;
	}
}
