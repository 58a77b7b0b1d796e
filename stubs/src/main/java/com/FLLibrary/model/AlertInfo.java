// Stand-in for the maker's server alert description.
package com.FLLibrary.model;

public class AlertInfo {
	public static class Template {
		final String alertId;

		Template(String alertId) {
			this.alertId = alertId;
		}

		public String getAlertId() {
			return alertId;
		}
	}

	public static class Dialog {
		final Template template;

		Dialog(Template template) {
			this.template = template;
		}

		public Template getTemplate() {
			return template;
		}
	}

	private final Dialog dialog;

	public AlertInfo(String alertId) {
		dialog = new Dialog(new Template(alertId));
	}

	public Dialog getDialog() {
		return dialog;
	}
}
