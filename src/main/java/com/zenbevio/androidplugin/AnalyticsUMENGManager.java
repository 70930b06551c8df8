/*
 * Starts UMeng analytics for the activity set through setActivity, with the ADS_KEYS key, channel
 * "Huawei", the phone device type and an empty push secret.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

public class AnalyticsUMENGManager {
    private static Activity _activity;

    public void setActivity(Activity mainActivity) {
        _activity = mainActivity;
    }

    public void umeng_init() {
        Log.i("Ads_umeng", "umeng_init");
        UMConfigure.init(_activity, ADS_KEYS.umeng_key, "Huawei", UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
