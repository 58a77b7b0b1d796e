package com.rallalix.puzzlemianshiti.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.FLLibrary.AppHolder;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rallalix.puzzlemianshiti.MainApp;
import com.rallalix.puzzlemianshiti.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * 工具类: 服务器地址(取自字符串资源)、设备标识、尺寸换算
 */
public class AppUtils {
	private static final String PREFS = "app_utils";

	/** 上报的题目状态 */
	public enum ListType {
		favorite, correct, wrong, defaultAnalysis, correctAnalysis, wrongAnalysis, share
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return "";
		}
	}

	/** 题目列表: 某一类别中 index 之后的一页 */
	public static String getQuestionListUrl(Context context, int index, String type) {
		return context.getString(R.string.base_url) + "list?type=" + encode(type) + "&from=" + index;
	}

	/** 题目状态上报 */
	public static String buildReportUrl(Context context, int id, ListType type, String userId) {
		return context.getString(R.string.statistic_url) + "?id=" + id + "&type=" + type + "&user=" + encode(userId);
	}

	/** 每日签到 */
	public static String getCheckinUrl(Context context, String timestamp, String userId) {
		return context.getString(R.string.check_in_base_url) + "?timestamp=" + encode(timestamp) + "&user=" + encode(userId);
	}

	/** 启动上报, 在调用线程上发送 */
	public static void reportStartup(String userId) {
		send(AppHolder.app.getString(R.string.logsvr) + "?event=startup&user=" + encode(userId));
	}

	/** A report: the request is sent and the answer not read. */
	private static void send(String url) {
		try {
			new URL(url).openConnection().getInputStream().close();
		} catch (java.io.IOException e) {
			Logger.d("AppUtils", "not sent: " + url + " " + e);
		}
	}

	public static String getUdid(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id != null ? id : getUuid(context);
	}

	/** 本机用户的唯一编号, 首次使用时生成 */
	public static String getUuid(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String uuid = prefs.getString("uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			prefs.edit().putString("uuid", uuid).commit();
		}
		return uuid;
	}

	public static String toFileName(byte[] data) {
		try {
			StringBuilder name = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				name.append(String.format("%02x", b));
			}
			return name.toString();
		} catch (NoSuchAlgorithmException e) {
			return String.valueOf(java.util.Arrays.hashCode(data));
		}
	}

	public static int dip2px(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 让列表高度等于全部条目的高度(列表放在滚动视图里时) */
	public static void adjustListHeight(Activity activity, ListView list) {
		ListAdapter adapter = list.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, list);
			item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = list.getLayoutParams();
		params.height = height + list.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		list.setLayoutParams(params);
	}

	public static String getVersionName(Context context) {
		return AppHolder.getVersionName(context);
	}

	public static String getChannel(Context context) {
		return context.getString(R.string.channel_alias);
	}

	/** 本机积分变化后, 在后台把新的智力值报给服务器(签到时服务器据此给出总分) */
	public static void updatePoints(final int points) {
		final String url = AppHolder.app.getString(R.string.statistic_url) + "?type=points&points=" + points + "&user="
				+ encode(MainApp.getInstance().getUserInfo().getUserId());
		new Thread() {
			@Override
			public void run() {
				send(url);
			}
		}.start();
	}

	private static SharedPreferences rankPrefs(Context context) {
		return context.getSharedPreferences("rank", Context.MODE_PRIVATE);
	}

	/** 排行榜昵称(首次进入排行榜时填写) */
	public static String getNickname() {
		return rankPrefs(AppHolder.app).getString("name", "");
	}

	/** 已经填写过昵称、上传过智力值 */
	public static boolean isRankAvailable(Context context) {
		return !rankPrefs(context).getBoolean("first_time", true);
	}

	/** 把本机的智力值同步到排行榜 */
	public static void syncScore(int score) {
		Context context = AppHolder.app;
		try {
			JSONObject body = new JSONObject().put("uuid", getUuid(context)).put("score", score).put("user_name", getNickname());
			MainApp.getInstance().requestQueue.add(new JsonObjectRequest(Request.Method.POST,
					context.getString(R.string.base_url) + "api/upload_user_info", body, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							Logger.d("AppUtils", "score synced");
						}
					}, null));
		} catch (JSONException e) {
			Logger.d("AppUtils", "score not synced: " + e);
		}
	}
}
