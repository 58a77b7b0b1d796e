// Stand-in for Umeng's share configuration: keeps the platforms and the share listeners.
package com.umeng.socialize.bean;

import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

public class SocializeConfig {
	public final List<SnsPostListener> listeners = new ArrayList<SnsPostListener>();
	public SHARE_MEDIA[] platforms = { SHARE_MEDIA.WEIXIN };

	public void setSsoHandler(UMSsoHandler handler) {
	}

	public void setPlatforms(SHARE_MEDIA... platforms) {
		this.platforms = platforms;
	}

	public void registerListener(SnsPostListener listener) {
		listeners.add(listener);
	}

	public void cleanListeners() {
		listeners.clear();
	}
}
