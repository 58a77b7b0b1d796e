/*
 * Volley error callback for the nickname upload. It shows a network error toast, dismisses the
 * name dialog and hides the loading dialog. The name and first-time flag were saved before the
 * request, so they stay set after a failed upload.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UploadErrorListener implements Response.ErrorListener {
    final NameDialogClickListener parent;

    UploadErrorListener(NameDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(parent.activity.getApplicationContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        if (parent.activity.nameDialog != null && parent.activity.nameDialog.isShowing()) {
            parent.activity.nameDialog.dismiss();
        }
        if (parent.activity.loadingDialog != null && parent.activity.loadingDialog.isShowing()) {
            parent.activity.loadingDialog.hide();
        }
    }
}
