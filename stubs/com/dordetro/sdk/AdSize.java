// Stand-in for the ad SDK: an ad's size in dp.
package com.dordetro.sdk;

public class AdSize {
	final int width;
	final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
