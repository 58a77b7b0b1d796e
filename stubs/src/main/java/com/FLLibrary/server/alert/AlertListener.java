// Stand-in for the maker's server-alert listener.
package com.FLLibrary.server.alert;

import com.FLLibrary.model.AlertInfo;

public interface AlertListener {
	void onAlertShown(AlertInfo info);

	void onSatisfiedAlertShown(String alertId);

	void onAlertClicked(String alertId, boolean positive);
}
