// Stand-in for the push service: it is not rebuilt, so a registration reports failure.
package com.push.client;

import android.content.Context;

public class PushClient {
	public static void register(Context context, PushCallback callback) {
		callback.onFailure("no push service");
	}
}
