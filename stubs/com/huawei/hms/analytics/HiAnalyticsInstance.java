// Stand-in for HMS Analytics Kit: an app's analytics (no events are sent here).
package com.huawei.hms.analytics;

public class HiAnalyticsInstance {
}
