// Stand-in for HMS Analytics Kit: turning its log on.
package com.huawei.hms.analytics;

import android.util.Log;

public class HiAnalyticsTools {
    public static void enableLog() {
        Log.i("HiAnalytics", "enableLog");
    }
}
