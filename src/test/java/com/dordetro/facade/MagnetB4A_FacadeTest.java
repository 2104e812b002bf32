/*
 * Checks the facade's callbacks by the strings that the example Module appends to its static
 * events list, in the exact order they arrive.
 */
package com.dordetro.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;

import java.util.Arrays;

import example.Module;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The facade's events reach the calling module's subs, each with its ad unit id (one process: the facade is a singleton);
 * once that module's activity is destroyed, ads are made for the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class MagnetB4A_FacadeTest {
	@Test
	public void eventsReachTheModule() {
		ActivityController<Module> first = Robolectric.buildActivity(Module.class).setup();
		Module module = first.get();
		BA ba = module.activityBA;
		// Loading before Initialize is expected to fail at once, with on_ad_receive_fail for that
		// unit.
		MagnetB4A_Facade.LoadInterstitial(ba, "early");
		MagnetB4A_Facade.Initialize(ba);
		MagnetB4A_Facade.LoadInterstitial(ba, "inter");
		MagnetB4A_Facade.ShowInterstitial(ba);
		MagnetB4A_Facade.LoadRewardAd(ba, "reward");
		// The first show of the reward ad ends with on_finish true; showing it again reports
		// on_finish false before the close.
		MagnetB4A_Facade.ShowRewardAd(ba);
		MagnetB4A_Facade.ShowRewardAd(ba);
		FrameLayout container = new FrameLayout(module);
		MagnetB4A_Facade.LoadMobileBanner(ba, "banner", container);
		// The banner becomes the only child of the given container, and StopMobileBanner removes
		// it again.
		assertEquals(1, container.getChildCount());
		MagnetB4A_Facade.StopMobileBanner(ba);
		assertEquals(0, container.getChildCount());
		// Idles the main looper so that every event posted to it has been delivered before the
		// list is compared.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("on_ad_receive_fail early", "on_preload inter", "on_ad_available inter",
				"on_ad_close inter", "on_preload reward", "on_ad_available reward", "on_finish true", "on_ad_close reward",
				"on_finish false", "on_ad_close reward", "on_ad_available banner"), Module.events);
		// After the first activity is destroyed, a banner loaded through the new activity's BA
		// must be built with that activity as its context.
		first.pause().stop().destroy();
		Module recreated = Robolectric.buildActivity(Module.class).setup().get();
		FrameLayout next = new FrameLayout(recreated);
		MagnetB4A_Facade.LoadMobileBanner(recreated.activityBA, "banner", next);
		assertSame(recreated, next.getChildAt(0).getContext());
	}
}
