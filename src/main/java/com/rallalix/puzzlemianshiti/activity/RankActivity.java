/*
 * Shows a score ranking fetched with Volley, either the top entries or the entries around this
 * device's uuid, 21 at a time. onCreate builds the handler, the loading dialog, the list and the
 * header's two buttons (tags 1 and 2), then calls loadInitialRank. That method picks the top list
 * and a nickname prompt on first run, and the user's own position otherwise. Requests go to the
 * application's shared queue, and replies go to RankResponseListener or RankErrorListener.
 * RankHandler, created on the main thread, adds or removes the score footer when it gets a
 * message. rankList is the list handed to the adapter, and refreshList redraws it.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.umeng.analytics.MobclickAgent;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.R;
import com.rallalix.puzzlemianshiti.d.RankData;
import com.rallalix.puzzlemianshiti.util.AppUtils;
import com.rallalix.puzzlemianshiti.view.RankListFooter;
import com.rallalix.puzzlemianshiti.view.RankListHeader;

import java.util.ArrayList;

import org.json.JSONObject;

public class RankActivity extends InterAdActivity {
    /**
     * Sent as the "range" parameter of both rank requests.
     */
    private static final int PAGE_SIZE = 21;
    public static final String API_BASE_PATH = "api/";
    public static final String RANK_PATH = "get_rank?";
    public static final String TOP_RANK_PATH = "get_rank_top?";
    ListView listView;
    RankListHeader header;
    private RankListFooter footer;
    /**
     * Handed to the adapter in initList; after rankList changes, refreshList redraws the rows.
     */
    final ArrayList<RankData> rankList = new ArrayList<RankData>();
    private ImageButton topButton;
    private ImageButton myPositionButton;
    Handler handler;
    AlertDialog nameDialog;
    private com.rallalix.puzzlemianshiti.b.RankAdapter rankAdapter;
    com.rallalix.puzzlemianshiti.view.LoadingDialog loadingDialog;
    /**
     * Set when the top button is tapped.
     */
    boolean loadingTop = false;
    int lastRequestRank = -1;


    public static final String PREFS_NAME = "rank";
    public static final String KEY_NAME = "name";


    class RankHandler extends Handler {
        public static final int MSG_SHOW_SCORE = 1;
        public static final int MSG_HIDE_FOOTER = 2;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_SCORE:
                    final int score = msg.arg1;
                    listView.removeFooterView(footer);
                    if (listView.getFooterViewsCount() == 0
                    && AppUtils.isRankAvailable(RankActivity.this)) {
                        footer.setScores(String.valueOf(score));
                        listView.addFooterView(footer, null, false);
                    }
                    break;
                case MSG_HIDE_FOOTER:
                    listView.removeFooterView(footer);
                    break;
            }
        }
    }


    class RankButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            loadingDialog.show();
            // The button's tag must be an Integer (1 for the top list, 2 for the user's position),
            // or the cast throws.
            switch ((Integer) v.getTag()) {
                case 1:
                    loadingTop = true;
                    // The footer shows again with the gap once the top ranks arrive.
                    handler.sendEmptyMessage(RankHandler.MSG_HIDE_FOOTER);
                    header.setTopBtnSelected(true);
                    header.setMyPositionBtnSelected(false);
                    loadRank(PAGE_SIZE, null, TOP_RANK_PATH);
                    break;
                case 2:
                    handler.sendEmptyMessage(RankHandler.MSG_HIDE_FOOTER);
                    header.setTopBtnSelected(false);
                    header.setMyPositionBtnSelected(true);
                    loadRank(PAGE_SIZE, AppUtils.getUuid(getApplicationContext()), RANK_PATH);
                    break;
            }
        }
    }

    final void refreshList() {
        rankAdapter.notifyDataSetChanged();
    }


    /**
     * Builds a URL such as base_url + API_BASE_PATH + "get_rank?range=21&uuid=<uuid>". With a null uuid it
     * builds base_url + API_BASE_PATH + "get_rank_top?range=21". The dialog is shown only if it is not already
     * up, because the click listener may have shown it already.
     */
    final void loadRank(int pageSize, String uuid, String path) {

        StringBuilder url = new StringBuilder(getString(R.string.base_url) + API_BASE_PATH);
        url.append(path).append("range=").append(pageSize);
        if (uuid != null) {
            url.append("&uuid=").append(uuid);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // The URL is used as a GET request, and replies come back on the main thread to the two
        // listeners.
        final JsonRequest<JSONObject> rankRequest = new JsonObjectRequest(
                url.toString(),
                new RankResponseListener(this),
                new RankErrorListener(this)
        );
        rankRequest.setRetryPolicy(new DefaultRetryPolicy());
        MainApp.getInstance().requestQueue.add(rankRequest);
    }


    /**
     * The field is filled with the saved nickname. Because the dialog cannot be cancelled, the
     * back key does not close it; only the confirm button, through NameDialogClickListener, does.
     */
    final void showNameDialog(String name) {
        EditText et = new EditText(this);
        et.setText(AppUtils.getNickname());
        nameDialog = new AlertDialog.Builder(this)
                .setTitle("请输入一个昵称")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(et)
                .setPositiveButton("确定", new NameDialogClickListener(this, et))
                .show();
        nameDialog.setCancelable(false);
    }


    /**
     * On older Android versions a footer must be added before setAdapter so the list wraps the
     * adapter for footers. Adding one and then removing it lets RankHandler add the footer later.
     */
    private void initList() {
        listView.setOnItemClickListener(new RankItemClickListener(this));
        listView.addFooterView(footer);
        listView.setEmptyView(findViewById(R.id.empty_info));
        rankAdapter = new com.rallalix.puzzlemianshiti.b.RankAdapter(this);
        rankAdapter.setRanks(rankList);
        listView.setAdapter(rankAdapter);
        listView.removeFooterView(footer);
    }


    /**
     * The "first_time" flag defaults to true and is not written in this method.
     */
    private void loadInitialRank() {

        final SharedPreferences
                settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        final boolean firstTime = settings.getBoolean("first_time", true);

        if (firstTime) {
            header.setMyPositionBtnSelected(false);
            header.setTopBtnSelected(true);
            loadRank(PAGE_SIZE, null, TOP_RANK_PATH);
            // The top list loads while the nickname prompt is open, because there is no name yet
            // for a personal position.
            showNameDialog(null);
        } else {
            header.setMyPositionBtnSelected(true);
            header.setTopBtnSelected(false);
            header.setName(AppUtils.getNickname());
            loadRank(PAGE_SIZE, AppUtils.getUuid(this), RANK_PATH);
            // Sends the local score so the server has it for later rank requests.
            AppUtils.syncScore(MainApp.getInstance().getUserInfo().getScore());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        // The handler and the loading dialog are created before loadInitialRank, because loadRank
        // shows the dialog and the replies post to the handler.
        handler = new RankHandler();
        loadingDialog = new com.rallalix.puzzlemianshiti.view.LoadingDialog(this);
        listView = (ListView) findViewById(R.id.activity_rank_list);
        header = (RankListHeader) findViewById(R.id.activity_rank_info);
        footer = new RankListFooter(this);
        // The header shows the local score before any rank data arrives.
        header.setScores(String.valueOf(MainApp.getInstance().getUserInfo().getScore()));
        topButton = header.getTopBtn();
        myPositionButton = header.getMyPositionBtn();
        findViewById(R.id.back_btn).setOnClickListener(new CloseClickListener(this));
        topButton.setTag(1);
        topButton.setOnClickListener(new RankButtonClickListener());
        myPositionButton.setTag(2);
        myPositionButton.setOnClickListener(new RankButtonClickListener());
        initList();
        loadInitialRank();
        MobclickAgent.onEvent(this, "rank");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shown dialogs, hidden ones too, are dismissed here so that they do not outlive the
        // activity's window.
        if (nameDialog != null) {
            nameDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
