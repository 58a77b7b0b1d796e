/*
 * Volley success callback for the nickname upload that only closes the dialogs and does not read
 * the response body. The name dialog is dismissed, while the loading dialog is hidden, which keeps
 * its instance for later show() calls.
 */
package com.rallalix.puzzlemianshiti.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class UploadSuccessListener implements Response.Listener<JSONObject> {
    final NameDialogClickListener parent;

    UploadSuccessListener(NameDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (parent.activity.nameDialog != null && parent.activity.nameDialog.isShowing()) {
            parent.activity.nameDialog.dismiss();
        }
        if (parent.activity.loadingDialog != null && parent.activity.loadingDialog.isShowing()) {
            parent.activity.loadingDialog.hide();
        }
    }
}
