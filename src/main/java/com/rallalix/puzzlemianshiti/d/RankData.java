/*
 * Holds one ranking row: score, user name, rank, trend and uuid. fromJson fills each absent key
 * with a default instead of failing, and getTrendSign reduces trend to -1, 0 or 1. The output of
 * toString is meant for logging.
 */
package com.rallalix.puzzlemianshiti.d;

import org.json.JSONException;
import org.json.JSONObject;

public class RankData {
    public static final int RANK_UP = 1;
    public static final int RANK_DOWN = -1;
    public static final int RANK_SAME = 0;
    private static final int DEFAULT_TREND = 0;
    private int score;
    private String userName;
    private long rank;
    private int trend = DEFAULT_TREND;
    private String uuid;

    public RankData() {
    }

    /**
     * 从json对象中解析到ranking对象
     *
     * @param json 需要解析的json对象
     * @return 解析好的ranking对象，解析失败时返回 null
     */
    public static RankData fromJson(JSONObject json) {
        RankData rankDataEntity = new RankData();

        try {
            // Each key falls back when absent. For example, {"score":5,"trend":-3} gives score 5,
            // user name "", rank -1, trend -3 and uuid "".
            rankDataEntity.setScore(json.has("score") ? json.getInt("score") : 0);
            rankDataEntity.setUserName(json.has("user_name") ? json.getString("user_name") : "");
            rankDataEntity.setRank(json.has("rank") ? json.getInt("rank") : -1);
            rankDataEntity.setTrend(json.has("trend") ? json.getInt("trend") : DEFAULT_TREND);
            rankDataEntity.setUuid(json.has("uuid") ? json.getString("uuid") : "");
        } catch (JSONException e) {
            // A key that is present but has a value that cannot be read as the requested type
            // throws. The partly filled object is then dropped and null is returned, so callers
            // must check for null.
            rankDataEntity = null;
            e.printStackTrace();
        }
        return rankDataEntity;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setTrend(int trend) {
        this.trend = trend;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getRank() {
        return rank;
    }

    // 返回趋势的符号：1 上升，-1 下降，0 不变
    public int getTrendSign() {
        // Examples: trend 0 gives 0, trend -3 gives -1, and trend 7 gives 1.
        if (0 == trend) return RANK_SAME;
        if (trend < 0) return RANK_DOWN;
        else if (trend > 0) return RANK_UP;
        else return trend;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        // Output looks like RankDataEntity{score=5, username='', rankNum=-1, tend=-3, uuid=''}.
        final StringBuilder sb = new StringBuilder("RankDataEntity{");
        sb.append("score=").append(score);
        sb.append(", username='").append(userName).append('\'');
        sb.append(", rankNum=").append(rank);
        sb.append(", tend=").append(trend);
        sb.append(", uuid='").append(uuid).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
