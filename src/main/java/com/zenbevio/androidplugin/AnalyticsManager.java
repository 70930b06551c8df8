/*
 * Turns on HiAnalytics logging and gets the analytics instance for the activity given to
 * setActivity, which must be called before Start.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.huawei.hms.analytics.HiAnalyticsTools;

public class AnalyticsManager {
    /**
     * Static, so shared by all instances.
     */
    private static Activity _activity;
    private HiAnalyticsInstance instance;

    public void setActivity(Activity mainActivity) {
        _activity = mainActivity;
    }

    public void Start() {
        Log.i("Ads_analytics", "HiAnalytics start");
        HiAnalyticsTools.enableLog();
        instance = HiAnalytics.getInstance(_activity);
    }
}
