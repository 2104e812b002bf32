/*
 * Stand-in for the ad SDK: what every ad does. A load answers at once: received once the SDK is initialized,
 * else failed. An ad shown in a container is a plain grey view of its size.
 */
package com.dordetro.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public abstract class MagnetAd {
	final Context context;
	MagnetAdLoadListener listener;
	boolean loaded;
	private View shown;

	MagnetAd(Context context) {
		this.context = context;
	}

	public void setAdLoadListener(MagnetAdLoadListener listener) {
		this.listener = listener;
	}

	void fetch() {
		loaded = MagnetSDK.isInitialized();
		if (loaded) {
			listener.onPreload(0, "preloaded");
			listener.onReceive();
		} else {
			listener.onFail(1, "the SDK is not initialized");
		}
	}

	/** Loads an ad into the container, as wide and high in dp as asked (0: the container's width). */
	void fetchInto(ViewGroup container, int width, int height) {
		fetch();
		if (!loaded)
			return;
		float density = context.getResources().getDisplayMetrics().density;
		shown = new View(context);
		shown.setBackgroundColor(Color.GRAY);
		container.addView(shown, new ViewGroup.LayoutParams(width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT
				: (int) (width * density), (int) (height * density)));
	}

	/** Ends the ad: it leaves its container and reports closed. */
	public void stop() {
		if (shown != null)
			((ViewGroup) shown.getParent()).removeView(shown);
		shown = null;
		loaded = false;
		listener.onClose();
	}
}
