// Stand-in for HMS Ads: an interstitial ad with no network. A load answers on the main looper;
// show plays it there, opened then closed, and a shown ad is loaded no more.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    /**
     * The id is ignored in this stub, unlike HMS Ads, which loads for it.
     */
    public void setAdId(String adId) {}

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdParam adParam) {
        main.post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity) {
        loaded = false;
        main.post(() -> {
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}
