// Stand-in for HMS Ads: the parameters of an ad request (none are used here).
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
