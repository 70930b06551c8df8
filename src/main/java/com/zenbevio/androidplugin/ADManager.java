/*
 * Static bridge that Unity calls to start and drive the ad, analytics and app-list helpers on the
 * host activity. setActivity must run before any other method, since every entry point uses the
 * shared static activity, and UMengStart must run next to build the helper objects the other entry
 * points look up. Most entry points post their work to the UI thread with runOnUiThread and skip
 * it while the helper is still null, so a call made before start is ignored rather than failing.
 * Store links open through a view intent limited to one store app, and a missing store is only
 * logged.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.huawei.hms.ads.HwAds;
import com.huawei.openalliance.ad.inter.HiAd;
import com.unity3d.player.UnityPlayer;

public class ADManager {

    /**
     * Static and shared by every method; set by setActivity and handed on to each helper in
     * loadAD.
     */
    private static Activity _activity;

    public static AnalyticsUMENGManager _analyticsUMENGManager;
    public static AnalyticsManager _analy;

    public static ADBannerManager _banner;
    public static ADInterstialManager _interstial;
    public static ADRewardVideoManager _rewardvideo;
    public static APPListManager _appListManager;

    public void setActivity(Activity mainActivity) {

        Log.i("Ads_ad", "ADManager setActivity");
        _activity = mainActivity;
    }

    /**
     * Initializes the ads SDK with the activity, enables user info on the ad instance, then
     * creates each helper and gives it the activity; it only builds objects and requests no ad.
     */
    private static void loadAD() {

        Log.i("Ads_ad", "ADManager loadAD");

        HwAds.init(_activity);
        HiAd.getInstance(_activity).enableUserInfo(true);

        _analyticsUMENGManager = new AnalyticsUMENGManager();
        _analyticsUMENGManager.setActivity(_activity);


        _banner = new ADBannerManager();
        _banner.setActivity(_activity);

        _interstial = new ADInterstialManager();
        _interstial.setActivity(_activity);

        _rewardvideo = new ADRewardVideoManager();
        _rewardvideo.setActivity(_activity);

        _appListManager = new APPListManager();
        _appListManager.setActivity(_activity);
    }

    public static void UMengStart() {

        // The helpers must exist before the Start calls below; loadAD runs on the caller's thread.
        loadAD();

        // The analytics manager is created on the UI thread, so it may not exist yet when this
        // method returns, while the Start calls below run at once on the calling thread.
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                Log.i("Ads_ad", "openness_config_tag 初始化开始");

                _analy = new AnalyticsManager();
                _analy.setActivity(_activity);
                _analy.Start();
            }
        });

       _analyticsUMENGManager.umeng_init();

        // Banner Start computes the banner size, which must happen before any ShowBanner builds
        // the view; interstitial and reward Start each begin their first ad load.
        _banner.Start();
        _interstial.Start();

        _rewardvideo.Start();

        _appListManager.Start();

    }

    public static void IsRewardVideoReady() {
        Log.i("Ads_ad", "show IsRewardVideoReady");
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_rewardvideo != null) {
                    _rewardvideo.RewardVideoReady();
                }
            }
        });
    }

    public static void IsInterViewReady() {
        Log.i("Ads_ad", "show IsInterViewReady");
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_interstial != null) {
                    _interstial.IsReady();
                }
            }
        });
    }

    public static void InterReload() {
        Log.i("Ads_ad", "InterReload");
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_interstial != null) {
                    _interstial.Reload();
                }
            }
        });
    }

    public static void GetAppList()
    {
        Log.i("Ads_ad", "GetAppList");
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_appListManager != null) {
                    _appListManager.getAppList();
                }
            }
        });
    }

    public static void AppListCheckAndRequestPermission2(int requestCode){
        // Runs on the calling thread, unlike the other entry points, and forwards only request
        // code 1024; any other code is ignored.
        if(requestCode == 1024)
        {
            if (_appListManager != null) {
                _appListManager.checkAndRequestPermission2();
            }
        }

    }

    public static void GetPara() {
        Log.i("ADS", "GetPara:" + _activity.getPackageName());
        // Unity receives the host package name through the SetPara method of MyADManager.
        UnityPlayer.UnitySendMessage("MyADManager", "SetPara", _activity.getPackageName());
    }

    public static void onApp(String varApp) {

        Log.i("ADS", "onApp:" + varApp );
        // An empty argument does nothing.
        if(varApp.isEmpty())
            return;

        if(!varApp.startsWith("market"))
            varApp = "market://details?id=" + varApp;


        // 华为应用商店跳转
        try {
            Uri uri = Uri.parse(varApp);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Limiting the intent to one store package means startActivity throws
            // ActivityNotFoundException if that app is absent, which is caught and logged.
            intent.setPackage("com.huawei.appmarket");
            _activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Log.i("app", "store no found!" );
        }
    }

    public static void onDownApp(String varApp) {
        Log.i("ADS", "onDownApp:" + varApp );

        String packname = varApp.substring( varApp.lastIndexOf('=')+1  ,varApp.length());
        if(packname.isEmpty())
            return;

        // The link is rebuilt from the package name by the static APPListManager.getAppLink, but
        // only once start has created the app-list helper; before that the method returns without
        // opening anything.
        if (_appListManager != null){
            varApp = APPListManager.getAppLink(packname);
        }else{
            return;
        }
        try {
            // 华为应用商店跳转
            Uri uri = Uri.parse(varApp);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.huawei.appmarket");
            _activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Log.i("app", "store no found!" );
        }
    }

    public static void ShowRewardVideo() {
        Log.i("Ads_ad", "show rewardvideo");
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_rewardvideo != null) {
                    _rewardvideo.showRewardVideo();
                }
            }
        });
    }

    public static void RewardReload() {
        Log.i("Ads_ad", "RewardReload");
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_rewardvideo != null) {
                    _rewardvideo.Reload();
                }
            }
        });
    }

    public static void showOpen() {
        Log.i("Ads_ad", "showOpen unity调用android");
        _activity.runOnUiThread(new Runnable() {
            public void run() {

                // Opens the splash activity on top of the current one.
                Intent intent = new Intent(_activity, ADSplashActivity.class);
                _activity.startActivity(intent);
            }
        });
    }

    public static void showOpenBack() {
        Log.i("Ads_ad", "showOpenBack unity调用android");
        _activity.runOnUiThread(new Runnable() {
            public void run() {

            }
        });
    }

    public static void ShowChartBoostInterstitial() {
        Log.i("Ads_ad", "show cb interstial");
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_interstial != null) {
                    // Shares the interstitial manager with ShowAdmobInterstitial; both entry
                    // points just call showInterstial.
                    _interstial.showInterstial();
                }
            }
        });
    }

    public static void HideBanner() {
        Log.i("Ads_ad", "hide banner");
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_banner != null) {
                    // Hiding may remove the banner view, and in that case a later ShowBanner
                    // builds and loads a new one through initBanner.
                    _banner.setVisible(false);
                }
            }
        });
    }

    public static void ShowBanner() {
        Log.i("Ads_ad", "show banner from unity");
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_banner != null) {
                    _banner.setVisible(true);
                }
            }
        });
    }

    public static void ShowAdmobInterstitial() {
        Log.i("Ads_ad", "show admob intersitial");
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_interstial != null) {
                    _interstial.showInterstial();
                }
            }
        });
    }

    public static void ShowExit() {
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                // The dialog is built on the UI thread; No has no listener and just dismisses it.
                new AlertDialog.Builder(_activity)
                        .setTitle("")
                        .setMessage("Are you sure to exit this game?")
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Ends the whole process at once rather than finishing the
                                        // activity.
                                        System.exit(0);
                                    }
                                }
                        )
                        .setNegativeButton("No", null)
                        .show();
            }
        });

    }

    public static void ShowCommon() {
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(_activity)
                        .setTitle("评价")
                        .setMessage("如果您喜欢，请评价我们的应用程序!")
                        .setPositiveButton("去评价",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The positive button opens this app's own store page
                                        // through onCommon.
                                        onCommon();
                                    }
                                }
                        )
                        .setNegativeButton("取消", null)
                        .show();
            }
        });

    }

    public static void onCommon() {
        // Links to the store listing of the app's own package; RateUs builds the same link and
        // intent.
        String link = ("market://details?id=" + _activity.getPackageName());

        try {
            Uri uri = Uri.parse(link);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.huawei.appmarket");
            _activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Log.i("common", "store no found!");
        }
    }

    public static void RateUs() {
        String link = ("market://details?id=" + _activity.getPackageName());
        try {
            Uri uri = Uri.parse(link);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.huawei.appmarket");
            _activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Log.i("app", "store no found!" );
        }
    }
}
