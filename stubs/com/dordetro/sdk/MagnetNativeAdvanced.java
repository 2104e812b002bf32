// Stand-in for the ad SDK: a native ad that fills the views of a layout.
package com.dordetro.sdk;

import android.content.Context;
import android.view.ViewGroup;

public class MagnetNativeAdvanced extends MagnetAd {
	private MagnetNativeAdvanced(Context context) {
		super(context);
	}

	public static MagnetNativeAdvanced create(Context context) {
		return new MagnetNativeAdvanced(context);
	}

	private ViewGroup layout;

	/** The ad will show in the layout whose views the binder names. */
	public void buildNativeAdView(ViewGroup layout, MagnetNativeViewBinder binder) {
		this.layout = binder == null ? null : layout;
	}

	public void load(String adUnitId, ViewGroup container) {
		fetch();
		if (loaded && layout != null && layout.getParent() == null)
			container.addView(layout);
	}
}
