/*
 * Handles the rank list JSON returned by Volley. A result other than "ok" empties the list with a
 * toast. Otherwise each entry of data.rank_data is parsed, and the entry whose uuid matches this
 * device gets the local nickname and updates the header. The list then scrolls to the top or near
 * the user's row. After a top load, the handler also receives a message holding the gap between
 * the first score and the local points.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.d.RankData;
import com.rallalix.puzzlemianshiti.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RankResponseListener implements Response.Listener<JSONObject> {
    final RankActivity activity;

    RankResponseListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // The loading dialog is hidden first, so it closes on both result branches and even if
            // parsing fails later.
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }

            if (!response.getString("result").equals("ok")) {
                Toast.makeText(activity.getApplicationContext(), "暂无数据，请等待排行榜更新...", Toast.LENGTH_SHORT).show();
                activity.rankList.clear();
                activity.refreshList();
                activity.loadingTop = false;
            } else {
                JSONObject data = response.getJSONObject("data");
                JSONArray array = data.getJSONArray("rank_data");

                activity.rankList.clear();
                // -1 marks that this device's uuid has not been found in this response.
                activity.lastRequestRank = -1;
                for (int i = 0; i < array.length(); i++) {
                    RankData rankItem = RankData.fromJson(array.getJSONObject(i));

                    // If the uuid matches several rows, the last one becomes lastRequestRank, and
                    // a header update is posted for each match.
                    if (rankItem.getUuid().equals(AppUtils.getUuid(activity.getApplicationContext()))) {
                        activity.lastRequestRank = i;
                        rankItem.setUserName(AppUtils.getNickname());
                        activity.handler.post(new RankNumberUpdater(this, rankItem));
                    }

                    activity.rankList.add(rankItem);
                }

                activity.refreshList();

                // Top loads and lists without the user scroll to row 0. The size check skips
                // scrolling an empty list.
                if (activity.lastRequestRank == -1 || activity.loadingTop) {
                    if (activity.rankList.size() != 0) {
                        activity.listView.smoothScrollToPosition(0);
                    }
                } else {
                    // scroll a few rows past the user's own entry when the list is long enough
                    if (activity.lastRequestRank + 3 >= activity.rankList.size()
                            || activity.rankList.get(activity.lastRequestRank + 3) == null) {
                        // For example, with 10 rows and the user at index 8, index 11 is past the
                        // end, so the list scrolls to 8. With the user at index 4, it scrolls to
                        // 7.
                        activity.listView.smoothScrollToPosition(activity.lastRequestRank);
                    } else {
                        activity.listView.smoothScrollToPosition(activity.lastRequestRank + 3);
                    }
                }

                if (activity.loadingTop) {
                    // Only with at least one row. For example, a top score of 500 and a local
                    // score of 320 send 180 in arg1.
                    if (activity.rankList.size() != 0) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.arg1 = activity.rankList.get(0).getScore() - MainApp.getInstance().getPointsManager().getPoints();
                        activity.handler.sendMessage(msg);
                    }
                    // Cleared after use so later responses are not handled as top loads.
                    activity.loadingTop = false;
                }
            }
        } catch (JSONException e) {
            // A malformed response is only logged. The list keeps whatever entries were added
            // before the failure and is not refreshed, and loadingTop is left as it was.
            e.printStackTrace();
        }
    }
}
