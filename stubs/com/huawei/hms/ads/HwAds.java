// Stand-in for HMS Ads: the SDK's start, which has nothing to set up here.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    public static void init(Context context) {}
}
