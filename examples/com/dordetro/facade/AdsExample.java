/*
 * Drives the ad facade under Robolectric. It builds the Module activity and hands the activity's
 * BA to every facade call, in this order: Initialize, SetTestMode, then loading and showing an
 * interstitial and a reward ad, then loading a banner into a new FrameLayout.
 */
package com.dordetro.facade;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;

import example.Module;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Example: a module with a BA uses the ad facade on the ad SDK's stand-in; its subs print each event. */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {
	@Test
	public void run() {
		Module module = Robolectric.buildActivity(Module.class).setup().get();
		BA ba = module.activityBA;
		MagnetB4A_Facade.Initialize(ba);
		MagnetB4A_Facade.SetTestMode(true);
		MagnetB4A_Facade.LoadInterstitial(ba, "interstitial-1");
		MagnetB4A_Facade.ShowInterstitial(ba);
		MagnetB4A_Facade.LoadRewardAd(ba, "reward-1");
		MagnetB4A_Facade.ShowRewardAd(ba);
		FrameLayout container = new FrameLayout(module);
		MagnetB4A_Facade.LoadMobileBanner(ba, "banner-1", container);
		// Runs the work queued on the main looper, so that anything posted to the main thread
		// happens before the container's child count is printed.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("views in the banner's container: " + container.getChildCount());
	}
}
