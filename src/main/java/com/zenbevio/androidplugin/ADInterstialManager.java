/*
 * Keeps one interstitial ad loaded for the host activity and tells the Unity object MyADManager
 * when an ad is ready and when a display or load attempt ends. initInterstial creates the ad and
 * starts a load. Every show request starts a new load so the next ad is fetched, and Reload
 * discards the current ad object and begins again.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

public class ADInterstialManager {
    private static Activity _activity;
    private InterstitialAd interstitialAd;
    private AdListener adListener = null;

    public void setActivity(Activity mainActivity) {
        _activity = mainActivity;
    }

    public void Start() {
        initInterstial();
    }

    public void initInterstial() {
        interstitialAd = new InterstitialAd(_activity);
        interstitialAd.setAdId(ADS_KEYS.interstial_key);

        loadInterstial();
    }

    public void loadInterstial() {
        AdParam adParam = new AdParam.Builder().build();
        interstitialAd.loadAd(adParam);

        // A new listener is created on every load and replaces the previous one on the same ad
        // object.
        adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                // 获取广告成功处理。
                Log.i("ads_inter", "获取广告成功，loaded:" + interstitialAd.isLoaded());
                UnityPlayer.UnitySendMessage("MyADManager", "ADInterIsReady", "");
            }
            @Override
            public void onAdFailed(int errorCode) {
                // 获取广告失败处理。
                Log.i("ads_inter", "获取广告失败，errorCode：" + errorCode);
                // A failed load sends the same finish message as a closed ad, so Unity gets one
                // end signal either way.
                UnityPlayer.UnitySendMessage("MyADManager", "HuaWeiInterFinish", "");
            }

            @Override
            public void onAdOpened() {
                // 广告打开处理。
            }
            @Override
            public void onAdClicked() {
                // 广告点击事件
            }
            @Override
            public void onAdLeave() {
                // 离开APP
            }
            @Override
            public void onAdClosed() {
                // 广告关闭，无奖励
                UnityPlayer.UnitySendMessage("MyADManager", "HuaWeiInterFinish", "");
            }
            @Override
            public void onAdImpression() {
                // 广告展示
            }

        };
        Log.i("ads_inter", "开始获取广告");
        interstitialAd.setAdListener(adListener);
    }

    public void showInterstial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show(_activity);
            Log.i("ads_inter", "show");
            // Starts fetching the next ad right after show is called on the current one.
            loadInterstial();
        } else {
            Log.i("ads_inter", "show error");
            // With nothing loaded, a load is started and isLoaded is checked again at once, so the
            // second show runs only if an ad is already loaded at that moment.
            loadInterstial();
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show(_activity);
                Log.i("ads_inter", "show");
            }
        }
    }

    public void IsReady() {
        // Sends nothing when no ad is loaded, so Unity hears about readiness but never about its
        // absence.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            Log.i("ads_inter", "激励广告 插页准备完成");
            UnityPlayer.UnitySendMessage("MyADManager", "ADInterIsReady", "");
        }
    }

    public void Reload() {
        interstitialAd = null;
        initInterstial();
    }
}
