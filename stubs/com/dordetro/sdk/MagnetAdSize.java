// Stand-in for the ad SDK: the SDK's predefined ad sizes.
package com.dordetro.sdk;

public class MagnetAdSize extends AdSize {
	public static final MagnetAdSize SIZE_300_600 = new MagnetAdSize(300, 600);
	public static final MagnetAdSize SIZE_MEDIUM_RECTANGLE = new MagnetAdSize(300, 250);
	public static final MagnetAdSize SIZE_MOBILE_BANNER = new MagnetAdSize(320, 50);
	public static final MagnetAdSize SIZE_FULL_BANNER = new MagnetAdSize(468, 60);
	public static final MagnetAdSize SIZE_LEADER_BOARD = new MagnetAdSize(728, 90);

	private MagnetAdSize(int width, int height) {
		super(width, height);
	}
}
