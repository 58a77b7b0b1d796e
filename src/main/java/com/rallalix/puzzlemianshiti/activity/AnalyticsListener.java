/*
 * Turns the three callbacks of an online-config dialog into analytics events. Each event is tagged
 * with the alert id and logged against the select activity as its context.
 */
package com.rallalix.puzzlemianshiti.activity;

import com.FLLibrary.data.ConfigResult;
import com.FLLibrary.server.OnlineConfig.DialogListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class AnalyticsListener implements DialogListener {
    final SelectActivity activity;

    AnalyticsListener(SelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogShown(ConfigResult server) {
        Map<String, String> map = new HashMap<>();
        // On display, the id is read from the alert inside the server's config result. The
        // satisfied and click callbacks receive the id directly.
        map.put("alertId", server.getAlertConfig().getAlert().getId());
        MobclickAgent.onEvent(activity, "show_dialog", map);
    }

    @Override
    public void onDialogSatisfied(String alertId) {
        Map<String, String> map = new HashMap<>();
        map.put("alertId", alertId);
        MobclickAgent.onEvent(activity, "satisfied_show_dialog", map);
    }

    @Override
    public void onDialogClicked(String alertId, boolean yes) {
        Map<String, String> map = new HashMap<>();
        map.put("alertId", alertId);
        // Both answers share the one event name "show_dialog_click" and differ only by "yes" or
        // "no" under the "dialog" key.
        if (yes) {
            map.put("dialog", "yes");
        } else {
            map.put("dialog", "no");
        }
        MobclickAgent.onEvent(activity, "show_dialog_click", map);
    }
}
