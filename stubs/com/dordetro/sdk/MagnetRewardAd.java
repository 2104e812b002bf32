/*
 * Stand-in for the ad SDK: a full-screen reward ad. Showing it closes it; a loaded ad rewards the user. With
 * manual loading, a load waits for retrieveData.
 */
package com.dordetro.sdk;

import android.content.Context;

public class MagnetRewardAd extends MagnetAd {
	private MagnetRewardAd(Context context) {
		super(context);
	}

	public static MagnetRewardAd create(Context context) {
		return new MagnetRewardAd(context);
	}

	private boolean manualLoading, waiting;

	public void enableManualLoading() {
		manualLoading = true;
	}

	public void load(String adUnitId) {
		waiting = manualLoading;
		if (!waiting)
			fetch();
	}

	public void retrieveData() {
		if (waiting) {
			waiting = false;
			fetch();
		}
	}

	public void show(MagnetRewardListener rewardListener) {
		rewardListener.onFinish(loaded);
		stop();
	}
}
