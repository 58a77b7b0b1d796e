// Stand-in for Umeng's share and sign-in service. No social platform is reachable here: a share is
// recorded and reported as done (200) to every listener registered, which stay until cleaned; a sign-in
// succeeds with one local profile, which then stays signed in for the process.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.utils.OauthHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {
	public static final String LOCAL_UID = "10001";
	public static final String LOCAL_NAME = "本机用户";
	/** Every share made in this process: platform, text and media. */
	public static final List<String> shared = new ArrayList<String>();

	private final SocializeConfig config = new SocializeConfig();
	private final SocializeEntity entity;
	private String content = "";
	private UMediaObject media;

	UMSocialService(String descriptor) {
		entity = new SocializeEntity(descriptor);
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
		this.content = content;
	}

	public void setShareMedia(UMediaObject media) {
		this.media = media;
	}

	public void openShare(android.app.Activity activity, boolean forceLogin) {
		SHARE_MEDIA platform = config.platforms.length > 0 ? config.platforms[0] : SHARE_MEDIA.WEIXIN;
		List<SocializeListeners.SnsPostListener> waiting = new ArrayList<SocializeListeners.SnsPostListener>(config.listeners);
		for (SocializeListeners.SnsPostListener l : waiting) {
			post(platform, l);
		}
	}

	public void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		post(platform, listener);
	}

	private void post(SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		shared.add(platform + ": " + content + (media == null ? "" : " " + media));
		listener.onComplete(platform, 200, entity);
	}

	public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
		listener.onStart(platform);
		OauthHelper.signedIn.add(platform);
		Bundle bundle = new Bundle();
		bundle.putString("uid", LOCAL_UID);
		listener.onComplete(bundle, platform);
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
		listener.onStart();
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("uid", LOCAL_UID);
		info.put("screen_name", LOCAL_NAME);
		info.put("profile_image_url", "");
		listener.onComplete(200, info);
	}
}
