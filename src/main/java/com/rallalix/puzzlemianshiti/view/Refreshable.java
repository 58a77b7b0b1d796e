/*
 * Implemented by UI that can re-read and redisplay its data on request.
 */
package com.rallalix.puzzlemianshiti.view;

public interface Refreshable {
	void refreshContent();
}
