// Stand-in for the ad SDK: a native express ad, in four sizings.
package com.dordetro.sdk;

import android.content.Context;
import android.view.ViewGroup;

public class MagnetNativeExpress extends MagnetAd {
	private MagnetNativeExpress(Context context) {
		super(context);
	}

	public static MagnetNativeExpress create(Context context) {
		return new MagnetNativeExpress(context);
	}

	public void load(String adUnitId, ViewGroup container) {
		fetchInto(container, 0, 250);
	}

	public void load(String adUnitId, ViewGroup container, int height) {
		fetchInto(container, 0, height);
	}

	public void load(String adUnitId, ViewGroup container, AdSize size) {
		fetchInto(container, size.width, size.height);
	}
}
