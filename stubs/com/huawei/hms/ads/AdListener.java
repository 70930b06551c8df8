// Stand-in for HMS Ads: the listener of a banner or interstitial ad.
package com.huawei.hms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdFailed(int errorCode) {}
    public void onAdOpened() {}
    public void onAdClicked() {}
    public void onAdLeave() {}
    public void onAdClosed() {}
    public void onAdImpression() {}
}
