/*
 * Holds the ad unit identifiers and settings read elsewhere: banner_key by the banner manager,
 * interstial_key by the interstitial manager and reward_key by the reward manager. Every field is
 * a static final constant, so changing one means rebuilding the plugin.
 */
package com.zenbevio.androidplugin;

public class ADS_KEYS {

    /**
     * applaction_id
     */
    public static final String applaction_id = "YOUR_APPLICATION_ID";

    public static final String applaction_screct = "YOUR_APPLICATION_SECRET";

    /**
     * splash id
     */
    public static final String splash_key = "YOUR_SPLASH_AD_ID";

    /**
     * BANNER key
     */
    public static final String  banner_key     = "YOUR_BANNER_AD_ID";

    /**
     * Interstial key
     */
    public static final String  interstial_key = "YOUR_INTERSTITIAL_AD_ID";

    /**
     * Reward key
     */
    public static final String  reward_key     = "YOUR_REWARD_AD_ID";

    /**
     * splash拉起APP横竖屏
     */
    public static final boolean isHorizontal    = true;  //true横屏  false竖屏


    /**
     * umeng key
     */
    public static final String umeng_key = "YOUR_UMENG_APP_KEY";


}
