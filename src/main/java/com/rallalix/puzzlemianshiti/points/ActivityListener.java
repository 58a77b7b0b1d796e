/*
 * Callback that receives a points manager's new balance after it changes.
 */
package com.rallalix.puzzlemianshiti.points;

public interface ActivityListener
{
	void onScoreChanged(int currentScore);
}
