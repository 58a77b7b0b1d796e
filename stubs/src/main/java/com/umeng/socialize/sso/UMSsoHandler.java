// Stand-in for Umeng's single-sign-on handlers: no platform app is on this device, nothing to register.
package com.umeng.socialize.sso;

public class UMSsoHandler {
	public void addToSocialSDK() {
	}
}
