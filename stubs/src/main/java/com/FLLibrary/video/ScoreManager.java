// Stand-in for the maker's rewarded-video ads (also seen as com.FLLibrary.score.ScoreManager). No ad
// network here: a video always fails, unless a test's own call to rewardNextVideo made it reward.
package com.FLLibrary.video;

import java.util.ArrayList;
import java.util.List;

public class ScoreManager {
	public interface ScoreRefreshListener {
		void onVideoRewarded();

		void onVideoInterrupted();

		void onVideoFailed();

		void onStateChanged(boolean ready);
	}

	private static final List<ScoreRefreshListener> listeners = new ArrayList<ScoreRefreshListener>();
	private static boolean rewardNext;

	public static boolean isEnabled() {
		return true;
	}

	public static void addRefreshListener(ScoreRefreshListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** For tests only: the next video plays to its end and rewards. */
	public static void rewardNextVideo() {
		rewardNext = true;
	}

	public static void play() {
		boolean reward = rewardNext;
		rewardNext = false;
		for (ScoreRefreshListener l : new ArrayList<ScoreRefreshListener>(listeners)) {
			if (reward) {
				l.onVideoRewarded();
			} else {
				l.onVideoFailed();
			}
		}
	}

	public static void release() {
		listeners.clear();
	}
}
