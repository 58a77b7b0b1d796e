/*
 * Volley error callback for rank loading. It hides the loading dialog and clears loadingTop, so a
 * later response is not handled as a top load. It then shows a network error toast through the
 * application context.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rallalix.puzzlemianshiti.MainApp;

class RankErrorListener implements Response.ErrorListener {
    final RankActivity activity;

    RankErrorListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.hide();
        }
        activity.loadingTop = false;
        Toast.makeText(MainApp.getInstance(), "数据获取失败,请检查网络配置!", Toast.LENGTH_SHORT).show();
    }
}
