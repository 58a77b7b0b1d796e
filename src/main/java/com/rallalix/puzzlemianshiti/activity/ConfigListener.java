/*
 * Applies three online-config parameters when they arrive: two interstitial ad intervals and the
 * per-ad reward threshold. Each key is optional, and an absent key leaves the current setting
 * unchanged.
 */
package com.rallalix.puzzlemianshiti.activity;

import com.FLLibrary.data.ConfigResult;
import com.FLLibrary.server.OnlineConfig.ParamsListener;
import com.rallalix.puzzlemianshiti.ads.AdState;
import com.rallalix.puzzlemianshiti.ads.InterstitialAds;

import java.util.Map;

class ConfigListener implements ParamsListener {
    final SelectActivity activity;

    ConfigListener(SelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParamsReceived(ConfigResult server, Map<String, String> map) {
        //广告提前出现时间间隔
        if (map.get("skip_time_interval") != null) {
            // Each value is parsed with Integer.parseInt. A non-numeric string throws
            // NumberFormatException out of this callback, which skips any keys after it.
            InterstitialAds.setNormalInterval(Integer.parseInt(map.get("skip_time_interval")));
        }

        //加减积分间隔
        if (map.get("updown_time_interval") != null) {
            InterstitialAds.setLongInterval(Integer.parseInt(map.get("updown_time_interval")));
        }

        //每次广告奖励积分
        if (map.get("video_reward_points") != null) {
            AdState.setThreshold(Integer.parseInt(map.get("video_reward_points")));
        }
    }
}
