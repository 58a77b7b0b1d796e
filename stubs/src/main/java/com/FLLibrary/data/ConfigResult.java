// Stand-in for the maker's online-config result: the alert it names (none from the local settings).
package com.FLLibrary.data;

public class ConfigResult {
	public static class Alert {
		final String id;

		Alert(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}

	public static class AlertConfig {
		final Alert alert;

		AlertConfig(Alert alert) {
			this.alert = alert;
		}

		public Alert getAlert() {
			return alert;
		}
	}

	private final AlertConfig alertConfig;

	public ConfigResult(String alertId) {
		alertConfig = new AlertConfig(new Alert(alertId));
	}

	public AlertConfig getAlertConfig() {
		return alertConfig;
	}
}
