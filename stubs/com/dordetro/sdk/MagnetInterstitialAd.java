// Stand-in for the ad SDK: a full-screen ad; showing it closes it at once.
package com.dordetro.sdk;

import android.content.Context;

public class MagnetInterstitialAd extends MagnetAd {
	private MagnetInterstitialAd(Context context) {
		super(context);
	}

	public static MagnetInterstitialAd create(Context context) {
		return new MagnetInterstitialAd(context);
	}

	public void load(String adUnitId) {
		fetch();
	}

	public void show() {
		if (loaded)
			stop();
	}
}
