// Stand-in for HMS Ads: the listener of a rewarded ad's showing.
package com.huawei.hms.ads.reward;

public abstract class RewardAdStatusListener {
    public void onRewardAdOpened() {}
    public void onRewardAdFailedToShow(int errorCode) {}
    public void onRewardAdClosed() {}
    public void onRewarded(Reward reward) {}
}
