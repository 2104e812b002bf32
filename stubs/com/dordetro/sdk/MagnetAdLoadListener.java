// Stand-in for the ad SDK: what an ad tells about its loading and closing.
package com.dordetro.sdk;

public interface MagnetAdLoadListener {
	void onPreload(int code, String message);

	void onReceive();

	void onFail(int code, String message);

	void onClose();
}
