// Stand-in for the ad SDK: the SDK's start and settings.
package com.dordetro.sdk;

import android.content.Context;

public class MagnetSDK {
	private static boolean initialized;
	private static final Settings settings = new Settings();

	public static void initialize(Context context) {
		initialized = true;
	}

	static boolean isInitialized() {
		return initialized;
	}

	public static Settings getSettings() {
		return settings;
	}

	public static class Settings {
		boolean sound = true;
		boolean testMode;

		public void setSound(boolean sound) {
			this.sound = sound;
		}

		public void setTestMode(boolean testMode) {
			this.testMode = testMode;
		}
	}
}
