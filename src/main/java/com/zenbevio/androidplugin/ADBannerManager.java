/*
 * Places a single banner ad at the bottom centre of the host activity's content view and reports
 * its lifecycle to the Unity object MyADManager. Start must run first, because it computes the
 * view's pixel width and height from the screen size; initBanner then builds the view with those
 * sizes, adds it, loads an ad and attaches the listener. The shared flag is_close_banner decides
 * whether a close event tears the view down: an open event clears it so the close that follows
 * keeps the banner, and setVisible(false) checks the same flag before removing the view.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.unity3d.player.UnityPlayer;

public class ADBannerManager {
    /**
     * Static, so every instance of this class uses whichever activity was set last.
     */
    private static Activity _activity;

    public BannerView bannerView;
    boolean banner_visible = false; // 广告是否显示
    /**
     * True while a close event or a hide request may remove the banner; cleared by onAdOpened and
     * by setVisible(false).
     */
    boolean is_close_banner = true;

    public int __width, __height;
    private FrameLayout.LayoutParams __layoutParams = null;
    private boolean _isLoad = false;
    private AdListener adListener = null;

    public void setActivity(Activity mainActivity) {
        _activity = mainActivity;
    }

    public void Start() {

        Point screenSize = new Point();
        _activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Width is the longer screen side divided by 2.5, and height keeps a 6.4 to 1 ratio,
        // truncated; a 1920x1080 screen gives 768 by 120 pixels.
        __width = (int) Math.round(Math.max(screenSize.x, screenSize.y) / 2.5);

        __height = (int) (__width / 6.4);

        Log.i("__width__height", "screenSize.x" + screenSize.x + "screenSize.y" + screenSize.y + "__width:" + __width + "__height:" + __height);

    }

    /**
     * Top margin in pixels that changeBannerY writes into the layout params and that
     * getBannerHeight adds to the height.
     */
    public int _banner_y = 0;

    public void initBanner() {
        // Stops a second banner view from being stacked when show is requested while one exists;
        // the removal paths set bannerView back to null so the next call builds a fresh one.
        if (bannerView != null) {
            return;
        }

        _isLoad = true;
        is_close_banner = true;
        bannerView = new BannerView(_activity);
        bannerView.setAdId(ADS_KEYS.banner_key);
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        bannerView.setBannerRefresh(60);

        __layoutParams = new FrameLayout.LayoutParams(__width, __height);
        __layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The layout params are kept in a field so changeBannerY can later edit the same instance
        // the view was added with.
        _activity.addContentView(bannerView, __layoutParams);

        AdParam adParam = new AdParam.Builder().build();
        bannerView.loadAd(adParam);

        adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("ads_banner", "获取广告成功");

                onBannerSuccess();

                loadBanner();

                is_close_banner = true;
            }

            @Override
            public void onAdFailed(int errorCode) {
                _isLoad = false;
                Log.i("ads_banner", "获取广告失败:" + errorCode);
            }

            @Override
            public void onAdOpened() {
                is_close_banner = false;

                Log.i("ads_banner", "onAdOpened");
            }

            @Override
            public void onAdClicked() {
                Log.i("ads_banner", "onAdClicked");
            }

            @Override
            public void onAdLeave() {
                Log.i("ads_banner", "onAdLeave");
            }

            @Override
            public void onAdClosed() {
                Log.i("ads_banner", "onAdClosed");
                // Removes the view only when no open event came before this close; either way the
                // flag is reset to true afterwards.
                if (is_close_banner) {
                    ViewGroup vp = (ViewGroup) bannerView.getParent();
                    vp.removeView(bannerView);
                    _isLoad = false;
                    bannerView = null;
                    onBannerClose();
                }

                is_close_banner = true;
            }
        };
        bannerView.setAdListener(adListener);

    }

    public void loadBanner() {
        changeBannerY();
        Log.i("ads_banner", "width = " + __width + "----height = " + __height);
    }

    /**
     * 显示或隐藏Banner
     *
     * @param isVisible
     */
    void setVisible(boolean isVisible) {
        banner_visible = isVisible;
        if (banner_visible == false) {

            if (is_close_banner) {
                if (bannerView != null) {
                    ViewGroup vp = (ViewGroup) bannerView.getParent();
                    vp.removeView(bannerView);
                    _isLoad = false;
                    bannerView = null;
                    Log.i("ads_banner", "HideBanner 2");
                }
            }

            // Cleared after the check whether or not a view was removed, so the next close event
            // from the listener keeps the view and only resets the flag.
            is_close_banner = false;

        } else {
            initBanner();
        }
    }

    public int getBannerHeight() {
        return __height + _banner_y;
    }

    public int getBannerWidth()
    {
        return __width;
    }

    public static int dip2px(Activity context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 50 dp at density
        // 2.75 is 137.5 + 0.5, giving 138 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Activity context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public void changeBannerY() {
        Log.i("ads_banner", "change Admob Banner Y" + _banner_y);
        if (__layoutParams != null) {
            __layoutParams.topMargin = _banner_y;
        }
    }

    public void onBannerSuccess() {
        // Sends the plain banner height without _banner_y, unlike getBannerHeight.
        UnityPlayer.UnitySendMessage("MyADManager", "getBannerHeight", String.valueOf(__height));
    }

    public void onBannerClose() {
        UnityPlayer.UnitySendMessage("MyADManager", "CloseBanner", "");
    }
}
