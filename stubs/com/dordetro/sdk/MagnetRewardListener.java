// Stand-in for the ad SDK: whether a reward ad's user earned the reward.
package com.dordetro.sdk;

public interface MagnetRewardListener {
	void onFinish(boolean isUserRewarded);
}
