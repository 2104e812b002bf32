// Stand-in for the ad SDK: a medium rectangle ad.
package com.dordetro.sdk;

import android.content.Context;
import android.view.ViewGroup;

public class MagnetMRectAd extends MagnetAd {
	private MagnetMRectAd(Context context) {
		super(context);
	}

	public static MagnetMRectAd create(Context context) {
		return new MagnetMRectAd(context);
	}

	public void load(String adUnitId, ViewGroup container, MagnetAdSize size) {
		fetchInto(container, size.width, size.height);
	}
}
