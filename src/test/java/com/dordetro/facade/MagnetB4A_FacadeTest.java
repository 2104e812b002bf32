package com.dordetro.facade;

import static org.junit.Assert.assertEquals;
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

/** The facade's events reach the calling module's subs, each with its ad unit id (one process: the facade is a singleton). */
@RunWith(RobolectricTestRunner.class)
public class MagnetB4A_FacadeTest {
	@Test
	public void eventsReachTheModule() {
		Module module = Robolectric.buildActivity(Module.class).setup().get();
		BA ba = module.activityBA;
		MagnetB4A_Facade.LoadInterstitial(ba, "early");
		MagnetB4A_Facade.Initialize(ba);
		MagnetB4A_Facade.LoadInterstitial(ba, "inter");
		MagnetB4A_Facade.ShowInterstitial(ba);
		MagnetB4A_Facade.LoadRewardAd(ba, "reward");
		MagnetB4A_Facade.ShowRewardAd(ba);
		MagnetB4A_Facade.ShowRewardAd(ba);
		FrameLayout container = new FrameLayout(module);
		MagnetB4A_Facade.LoadMobileBanner(ba, "banner", container);
		assertEquals(1, container.getChildCount());
		MagnetB4A_Facade.StopMobileBanner(ba);
		assertEquals(0, container.getChildCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("on_ad_receive_fail early", "on_preload inter", "on_ad_available inter",
				"on_ad_close inter", "on_preload reward", "on_ad_available reward", "on_finish true", "on_ad_close reward",
				"on_finish false", "on_ad_close reward", "on_ad_available banner"), Module.events);
	}
}
