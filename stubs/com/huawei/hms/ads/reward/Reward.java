// Stand-in for HMS Ads: the reward that a rewarded ad gives.
package com.huawei.hms.ads.reward;

public class Reward {
}
