// Stand-in for HMS Ads: a rewarded ad with no ad server. A load answers on the main looper, failed when the
// phone has no network; show plays a 30 s video there, opened, then rewarded and closed, and a shown ad is
// loaded no more.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;

public class RewardAd {
    private static final int NETWORK_ERROR = 2;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private boolean loaded;

    /**
     * adId is ignored in this stub, unlike HMS Ads, which loads that ad.
     */
    public RewardAd(Context context, String adId) {
        this.context = context;
    }

    public void loadAd(AdParam adParam, RewardAdLoadListener listener) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        main.post(() -> {
            if (network == null || !network.isConnected()) {
                listener.onRewardAdFailedToLoad(NETWORK_ERROR);
                return;
            }
            loaded = true;
            listener.onRewardedLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        loaded = false;
        main.post(listener::onRewardAdOpened);
        main.postDelayed(() -> {
            listener.onRewarded(new Reward());
            listener.onRewardAdClosed();
        }, 30000);
    }
}
