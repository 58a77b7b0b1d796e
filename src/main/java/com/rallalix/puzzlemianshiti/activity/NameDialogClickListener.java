/*
 * Handles the positive button of the rank nickname dialog. An empty name hides the open dialogs,
 * shows a toast and reopens the name dialog. A non-empty name shows a confirmation dialog and
 * saves the name and a cleared first-time flag in the "rank" preferences. It then writes the name
 * into the header through the handler, reloads the top of the ranking, and posts the device uuid,
 * local points and name to the upload_user_info endpoint with Volley. UploadSuccessListener and
 * UploadErrorListener then close the name and loading dialogs.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class NameDialogClickListener implements DialogInterface.OnClickListener {
    final RankActivity activity;
    final EditText nameInput;

    NameDialogClickListener(RankActivity activity, EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = nameInput.getText().toString();

        // Nothing happens unless the name dialog is still showing, so a click arriving after it
        // closed is dropped.
        if (activity.nameDialog != null && activity.nameDialog.isShowing()) {
            if (name == null || name.isEmpty()) {
                if (activity.nameDialog != null && activity.nameDialog.isShowing()) {
                    activity.nameDialog.hide();
                }
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }
                Toast.makeText(activity, "请输入一个昵称!", Toast.LENGTH_SHORT).show();
                // Passing null reopens the name dialog. The return below skips saving and
                // uploading.
                activity.showNameDialog(null);
                return;
            } else {
                View contentView = LayoutInflater.from(activity).inflate(R.layout.rank_alert_dialog_layout, null);
                Dialog alertDialog = new Dialog(activity, R.style.QuestionAlertDialog);

                // This confirmation dialog does not depend on the upload. It shows before the
                // request is sent and closes only through its own ensure button.
                contentView.findViewById(R.id.ensure_button).setOnClickListener(new DismissDialogListener(this, alertDialog));

                alertDialog.setContentView(contentView);
                alertDialog.show();
            }

            String uuid = AppUtils.getUuid(MainApp.getInstance());
            // The score sent is the local points total at the moment of the click.
            int score = MainApp.getInstance().getPointsManager().getPoints();

            JSONObject jsonData = new JSONObject();

            try {
                jsonData.put("uuid", uuid)
                        .put("score", score)
                        .put("user_name", name);
            } catch (JSONException e) {
                e.printStackTrace();

                // A JSON failure closes the dialogs and returns before anything is saved, so the
                // stored name and first-time flag stay as they were.
                if (activity.nameDialog != null && activity.nameDialog.isShowing()) {
                    activity.nameDialog.dismiss();
                }

                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hide();
                }

                return;
            }

            SharedPreferences pref = activity.getSharedPreferences("rank", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();

            // commit() writes synchronously, so the name and flag are stored before the rank
            // reload below starts.
            editor.putBoolean("first_time", false);
            editor.putString("name", name);
            editor.commit();
            // The header update is posted to the activity's handler rather than made directly.
            activity.handler.post(new NameSetter(this, name));

            // The reload of the top 21 entries starts before the upload request is queued, and the
            // two requests run independently.
            activity.loadRank(21, null, "get_rank_top?");

            Log.v("upload_rank_data", "name=" + name + "  score=" + score + " uuid=" + uuid);

            Response.Listener<JSONObject> listener = new UploadSuccessListener(this);
            Response.ErrorListener errorListener = new UploadErrorListener(this);

            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST,
                    activity.getString(R.string.base_url) + "api/upload_user_info", jsonData, listener, errorListener);

            // The request explicitly gets Volley's default retry policy.
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy());
            // Adding the request to the shared app queue sends it. Volley delivers the result on
            // the main thread to the two listeners.
            MainApp.getInstance().requestQueue.add(request);
        }
    }
}
