/*
 * Process-wide holder of the theme mode that pushes every change to registered listeners;
 * getInstance creates the single instance lazily under a lock.
 */
package com.rallalix.puzzlemianshiti;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题管理: 日间(0)/夜间(其他值)模式和字体大小模式, 模式变化时通知各监听者
 */
public class ThemeManager {
	public interface ThemeListener {
		void applyTheme(int themeMode);
	}

	private static ThemeManager instance;
	private final List<ThemeListener> listeners = new ArrayList<ThemeListener>();
	private int themeMode;
	private int textSizeMode;

	public static synchronized ThemeManager getInstance() {
		if (instance == null) {
			instance = new ThemeManager();
		}
		return instance;
	}

	public void addListener(ThemeListener listener) {
		// Registering twice is ignored, so a listener is called once per change.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(ThemeListener listener) {
		listeners.remove(listener);
	}

	public int getThemeMode() {
		return themeMode;
	}

	/**
	 * Listeners are told even if the mode did not change.
	 */
	public void setThemeMode(int themeMode) {
		this.themeMode = themeMode;
		notifyListeners();
	}

	public int getTextSizeMode() {
		return textSizeMode;
	}

	public void notifyListeners() {
		// Iterating a copy lets a listener remove itself inside applyTheme without breaking the
		// loop.
		for (ThemeListener listener : new ArrayList<ThemeListener>(listeners)) {
			listener.applyTheme(themeMode);
		}
	}
}
