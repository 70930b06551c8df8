// Stand-in for HMS Analytics Kit: the analytics of an app, started for a context and logged.
package com.huawei.hms.analytics;

import android.content.Context;
import android.util.Log;

public class HiAnalytics {
    public static HiAnalyticsInstance getInstance(Context context) {
        Log.i("HiAnalytics", "getInstance " + context.getClass().getSimpleName());
        return new HiAnalyticsInstance();
    }
}
