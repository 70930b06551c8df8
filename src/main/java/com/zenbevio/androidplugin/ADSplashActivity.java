/*
 * Shows a full-screen HMS splash ad and closes itself once the ad is dismissed or fails to load.
 * The view becomes the whole content before load is called, and only the listener's callbacks
 * finish the activity; a successful load by itself leaves it open.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;

public class ADSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SplashView splashView = new SplashView(this);
        setContentView(splashView);

        // Landscape when ADS_KEYS.isHorizontal is true, portrait otherwise.
        int orientation = ADS_KEYS.isHorizontal ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        splashView.load(ADS_KEYS.splash_key, orientation, new AdParam.Builder().build(), new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdLoaded() {
                Log.i("ads_splash", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("ads_splash", "fail to load ad, errorCode is:" + errorCode);
                // Finishing on failure returns to the activity below instead of leaving an empty
                // view on screen.
                finish();
            }

            @Override
            public void onAdDismissed() {
                Log.i("ads_splash", "onAdDismissed");
                finish();
            }
        });
    }
}
