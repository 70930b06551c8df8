// Stand-in for HMS Ads: a splash ad view with no network. It logs what it loads, then on the
// main looper answers loaded and dismissed, as when the splash's time runs out.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.huawei.hms.ads.AdParam;

public class SplashView extends View {
    public SplashView(Context context) {
        super(context);
    }

    public void load(String adId, int orientation, AdParam adParam, SplashAdLoadListener listener) {
        Log.i("SplashView", "load " + adId + " orientation " + orientation);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdLoaded();
            listener.onAdDismissed();
        });
    }

    public abstract static class SplashAdLoadListener {
        public void onAdLoaded() {}
        public void onAdFailedToLoad(int errorCode) {}
        public void onAdDismissed() {}
    }
}
