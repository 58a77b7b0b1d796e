package com.rallalix.puzzlemianshiti.ads;

public class AdState {
	public enum EventSource {
		wrong, skip, analysis, redo, notEnough, unknown, mainPage,detailPage,setting;

		public String getLabel() {
			String s;
			switch (this) {
			case wrong:
				s = "wrong";
				break;
			case skip:
				s = "skip";
				break;
			case analysis:
				s = "analysis";
				break;
			case redo:
				s = "redo";
				break;
			case notEnough:
				s = "notEnough";
				break;
			case mainPage:
				s="mainPage";
				break;
			case detailPage:
				s="detailPage";
				break;
			case setting:
				s="setting";
				break;
			default:
				s = "unknown";
				break;
			}
			return s;
		}
	}

	private static int threshold = 20;
	private static EventSource source;

	private static boolean skipBackComeback;

	public static int getThreshold() {
		return threshold;
	}

	public static void setThreshold(int curThreshold) {
		threshold = curThreshold;
	}

	public static void setSource(EventSource curSource) {
		source = curSource;
	}

	/**
	 * Some clicks (dismissing dialog) may cause a back comeback. To avoid the
	 * ads shown as back comeback, set this flag to true after click and reset
	 * it in {@code InterAdActivity}.
	 */
	public static void setSkipBackComeback(boolean state) {
		skipBackComeback = state;
	}

	public static boolean isSkipBackComeback() {
		return skipBackComeback;
	}

	public static String getSourceName() {
		return source == null ? "unknown" : source.getLabel();
	}
}
