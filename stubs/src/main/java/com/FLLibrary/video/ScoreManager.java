// Stand-in for the maker's rewarded-video ads (also seen as com.FLLibrary.score.ScoreManager). No ad
// network here: a video always fails, unless a test's own call to rewardNextVideo made it reward.
// The result goes to the listener added last: the screen in front.
package com.FLLibrary.video;

public class ScoreManager {
	public interface ScoreRefreshListener {
		void onVideoRewarded();

		void onVideoInterrupted();

		void onVideoFailed();

		void onStateChanged(boolean ready);
	}

	private static ScoreRefreshListener listener;
	private static boolean rewardNext;

	public static boolean isEnabled() {
		return true;
	}

	public static void addRefreshListener(ScoreRefreshListener listener) {
		ScoreManager.listener = listener;
	}

	public static void removeRefreshListener(ScoreRefreshListener listener) {
		if (ScoreManager.listener == listener) {
			ScoreManager.listener = null;
		}
	}

	/** For tests only: the next video plays to its end and rewards. */
	public static void rewardNextVideo() {
		rewardNext = true;
	}

	public static void play() {
		boolean reward = rewardNext;
		rewardNext = false;
		if (listener == null) {
			return;
		}
		if (reward) {
			listener.onVideoRewarded();
		} else {
			listener.onVideoFailed();
		}
	}
}
