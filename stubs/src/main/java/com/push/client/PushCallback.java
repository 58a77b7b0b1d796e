// Stand-in for the push service's callback interface.
package com.push.client;

public interface PushCallback {
	void onSuccess(Object... args);

	void onFailure(Object... args);
}
