/*
 * Loads a reward video ad, reloads it after failures and after each show, and reports load, reward
 * and close events to the Unity object MyADManager. Each load creates a fresh RewardAd and
 * replaces the field, so the listeners of a shown ad keep running while rewardAd already points at
 * the next one. The flag _is_ready records whether an ad was loaded, and RewardVideoReady lets
 * Unity ask for that state again.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.unity3d.player.UnityPlayer;

public class ADRewardVideoManager {

    private static Activity _activity;

    public RewardAd rewardAd;
    private boolean isComplete = false;
    private boolean isTest = false;
    private boolean _is_complete = false;
    private boolean _is_ready = false;

    public void setActivity(Activity mainActivity) {
        _activity = mainActivity;
    }

    public void Start() {
        loadRewardVideo();
    }

    public void loadRewardVideo() {
        String adId = ADS_KEYS.reward_key;

        // Always replaces the current ad object, so whatever was loaded before is dropped.
        rewardAd = new RewardAd(_activity, adId);

        if (rewardAd == null) {
            rewardAd = new RewardAd(_activity, adId);
        }

        RewardAdLoadListener rewardAdLoadListener = new RewardAdLoadListener() {

            @Override
            public void onRewardedLoaded() {

                onRewardVideoSuccess();

                Log.i("ads_reward", "onRewardVideoSuccess");
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {

                Log.i("ads_reward", "fail to load ad, errorCode is:" + errorCode);

                onRewardVideoFailed();

                // Retries the load ten seconds later on the main thread, and keeps retrying at
                // that interval for as long as loads fail.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        loadRewardVideo();
                    }
                }, 10000);
            }

        };
        rewardAd.loadAd(new AdParam.Builder().build(), rewardAdLoadListener);
    }

    public void showRewardVideo() {
        Log.i("ads_reward", "showRewardVideo");

        // Reset for each show; onRewarded sets it so the close callback can tell whether the
        // reward was earned.
        isComplete = false;
        if (rewardAd != null && rewardAd.isLoaded()) {
            rewardAd.show(_activity, new RewardAdStatusListener() {

                @Override
                public void onRewardAdOpened() {
                }

                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    onRewardVideoFailed();
                    Log.i("ads_reward", "激励广告展示失败");
                }

                @Override
                public void onRewardAdClosed() {
                    // When onRewarded fired before the close, RewardFinish has already been sent
                    // and no RewardClose follows.
                    if (!isComplete) {
                        onRewardVideoClose();
                        Log.i("ads_reward", "激励广告任务未完成，不发放奖励");
                    }
                }

                @Override
                public void onRewarded(Reward reward) {
                    Log.i("ads_reward", "激励广告任务完成，发放奖励");
                    isComplete = true;

                    onRewardVideoCloseComplete();
                }

            });
        } else {
            onRewardVideoFailed();
        }
        // Runs whether or not an ad was shown, starting the next load right after show is called.
        loadRewardVideo();
    }

    public void Reload() {
        rewardAd = null;
        _is_ready = false;
        loadRewardVideo();
    }

    public void onRewardVideoClose() {
        Log.i("Ads_rewardvideo", "Admob RewardedVideo RewardClose");
        UnityPlayer.UnitySendMessage("MyADManager", "RewardClose", "");

        // Reads isLoaded on the ad object that is current at close time, which is the one
        // loadRewardVideo created after the show.
        _is_ready = rewardAd.isLoaded();
    }

    public void onRewardVideoCloseComplete() {
        Log.i("Ads_rewardvideo", "Admob RewardedVideo RewardFinish");

        UnityPlayer.UnitySendMessage("MyADManager", "RewardFinish", "");

        _is_ready = rewardAd.isLoaded();
    }

    public void onRewardVideoSuccess() {
        Log.i("Ads_rewardvideo", "Admob RewardedVideo Success");

        UnityPlayer.UnitySendMessage("MyADManager", "RewardSuccess", "");

        _is_ready = true;
    }

    public void RewardVideoReady() {
        // When nothing is ready, Unity gets no reply.
        if (_is_ready) {
            Log.i("Ads_rewardvideo", "Admob RewardedVideo Success");
            UnityPlayer.UnitySendMessage("MyADManager", "RewardSuccess", "");
        }
    }

    public void onRewardVideoFailed() {
    }
}
