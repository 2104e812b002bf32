// Stand-in for the ad SDK: a banner ad.
package com.dordetro.sdk;

import android.content.Context;
import android.view.ViewGroup;

public class MagnetMobileBannerAd extends MagnetAd {
	private MagnetMobileBannerAd(Context context) {
		super(context);
	}

	public static MagnetMobileBannerAd create(Context context) {
		return new MagnetMobileBannerAd(context);
	}

	public void load(String adUnitId, ViewGroup container) {
		fetchInto(container, 320, 50);
	}
}
