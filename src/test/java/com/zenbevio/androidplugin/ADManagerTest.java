/*
 * Tests ADManager's static calls from the game's side under Robolectric. Each test starts from
 * setUp, which builds the activity, hands it to ADManager and calls UMengStart. Messages to the
 * game are read back from the "Unity" log through sent(), which first runs the main looper because
 * ad callbacks are posted there, then clears the log so the next call sees only newer messages.
 * Most tests call sent() first to drop the startup messages; started intents are read with
 * started() and checked with assertStore.
 */
package com.zenbevio.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.cooking.StarCookingRestaurant.huawei.UnityPlayerActivity;
import com.huawei.hms.ads.banner.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ADManagerTest {
    /**
     * The same permission string APPListManager asks for.
     */
    private static final String GET_INSTALLED_APPS = "com.android.permission.GET_INSTALLED_APPS";
    private UnityPlayerActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        new ADManager().setActivity(activity);
        // The startup ad loads answer on the main looper, so their messages appear only at the
        // first sent().
        ADManager.UMengStart();
        // Drops intents started during startup so started() sees only the test's own.
        shadowOf(activity).clearNextStartedActivities();
    }

    /** The messages that the game got since the last look, once the main looper has run. */
    private static List<String> sent() {
        // idle runs every task due now but not delayed ones, such as a reward video's close 30 s
        // later.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        // UnityPlayer.UnitySendMessage logs each message under tag Unity as
        // "object.method(argument)".
        ShadowLog.getLogsForTag("Unity").forEach(item -> messages.add(item.msg));
        // Clearing also drops entries that logged() would otherwise find.
        ShadowLog.clear();
        return messages;
    }

    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
    }

    /**
     * Pops the next started intent; null when none is left.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertStore(String link, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
        // Every store link is expected to open in the com.huawei.appmarket package.
        assertEquals("com.huawei.appmarket", intent.getPackage());
    }

    @Test
    public void umengStartStartsAnalyticsAndLoadsAds() {
        assertTrue(logged("UMConfigure", "init " + ADS_KEYS.umeng_key + " channel Huawei"));
        assertTrue(logged("HiAnalytics", "getInstance UnityPlayerActivity"));
        // Startup loads one interstitial and one reward ad, and both report ready.
        assertEquals(Arrays.asList("MyADManager.ADInterIsReady()", "MyADManager.RewardSuccess()"), sent());
    }

    @Test
    public void showBannerAddsItAtTheBottomAndHideBannerRemovesIt() {
        sent();
        ADManager.ShowBanner();
        // The reported height must equal the height of the banner's layout params.
        int height = ADManager._banner.__height;
        assertEquals(Collections.singletonList("MyADManager.getBannerHeight(" + height + ")"), sent());
        BannerView banner = ADManager._banner.bannerView;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(height, params.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);

        ADManager.HideBanner();
        assertNull(banner.getParent());

        // shown again, then hidden before it has loaded
        ADManager.ShowBanner();
        banner = ADManager._banner.bannerView;
        // Hidden before the looper runs, so the banner's posted onAdLoaded has not arrived yet; it
        // must still be removed from its parent.
        ADManager.HideBanner();
        assertNull(banner.getParent());
    }

    @Test
    public void interstitialShowsAndReloads() {
        sent();
        ADManager.ShowAdmobInterstitial();
        // Each show sends the finish message on close, then the next ad's ready message, so a new
        // ad is loaded after each one closes.
        assertEquals(Arrays.asList("MyADManager.HuaWeiInterFinish()", "MyADManager.ADInterIsReady()"), sent());
        // ShowChartBoostInterstitial is expected to behave exactly like ShowAdmobInterstitial.
        ADManager.ShowChartBoostInterstitial();
        assertEquals(Arrays.asList("MyADManager.HuaWeiInterFinish()", "MyADManager.ADInterIsReady()"), sent());
        ADManager.IsInterViewReady();
        assertEquals(Collections.singletonList("MyADManager.ADInterIsReady()"), sent());
        ADManager.InterReload();
        assertEquals(Collections.singletonList("MyADManager.ADInterIsReady()"), sent());
    }

    @Test
    public void rewardVideoRewardsAndReloads() {
        sent();
        ADManager.ShowRewardVideo();
        // the next ad loads while the video plays
        assertEquals(Collections.singletonList("MyADManager.RewardSuccess()"), sent());
        // RewardAd.show posts the reward and the close 30000 ms later; idleFor moves the clock
        // past them and RewardFinish follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(Collections.singletonList("MyADManager.RewardFinish()"), sent());
        ADManager.IsRewardVideoReady();
        assertEquals(Collections.singletonList("MyADManager.RewardSuccess()"), sent());
        ADManager.RewardReload();
        assertEquals(Collections.singletonList("MyADManager.RewardSuccess()"), sent());
    }

    @Test
    public void aRewardAdThatFailsToLoadIsAskedForAgainLater() {
        sent();
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the next reward load fails with error code 2.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ADManager.RewardReload();
        // runOneTask runs only the posted failure.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(logged("ads_reward", "fail to load ad, errorCode is:2"));
        // Nothing is due right away, so any retry after the failure must be delayed.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Within 10 s the delayed retry loads again, now with the network back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Collections.singletonList("MyADManager.RewardSuccess()"), sent());
    }

    @Test
    public void adsNotLoadedYetAreNotReadyAndNotShown() {
        // Clears the log without running the looper, so the startup loads have not answered and
        // neither ad is loaded yet.
        ShadowLog.clear();
        ADManager.IsRewardVideoReady();
        ADManager.IsInterViewReady();
        // An ad that is not ready sends nothing at all, not a not-ready message.
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());

        ADManager.ShowRewardVideo();
        List<String> messages = sent();
        assertFalse(messages.contains("MyADManager.RewardFinish()"));
        // Exactly two RewardSuccess messages are expected, one of them from the startup load, and
        // no RewardFinish since no video played.
        assertEquals(2, Collections.frequency(messages, "MyADManager.RewardSuccess()"));
    }

    @Test
    public void getParaSendsThePackageName() {
        sent();
        ADManager.GetPara();
        assertEquals(Collections.singletonList("MyADManager.SetPara(" + activity.getPackageName() + ")"), sent());
    }

    @Test
    public void onAppOpensTheStorePage() {
        ADManager.onApp("com.example.game");
        assertStore("market://details?id=com.example.game", started());
        ADManager.onApp("market://details?id=com.example.other");
        assertStore("market://details?id=com.example.other", started());
        ADManager.onApp("");
        assertNull(started());
    }

    @Test
    public void showCommonAndShowExitAskTheUser() {
        ADManager.ShowCommon();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("如果您喜欢，请评价我们的应用程序!", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A dialog button reaches its listener through a posted message, so the looper must run
        // before the intent appears.
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the store page of this game's own package.
        assertStore("market://details?id=" + activity.getPackageName(), started());

        ADManager.ShowExit();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
    }

    @Test
    public void getAppListAsksForThePermissionThenSendsTheApps() {
        ShadowActivity shadow = shadowOf(activity);
        // Kept so the assert below can tell a request made by GetAppList from whatever was asked
        // earlier.
        ShadowActivity.PermissionsRequest atStart = shadow.getLastRequestedPermission();
        sent();
        ADManager.GetAppList();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertNotSame(atStart, request);
        assertEquals(1024, request.requestCode);
        assertEquals(GET_INSTALLED_APPS, request.requestedPermissions[0]);
        // Without the permission nothing is sent; the call only asks.
        assertTrue(sent().isEmpty());

        // refused: nothing is sent, and nothing is asked again
        activity.onRequestPermissionsResult(1024, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The activity passes the denial to AppListCheckAndRequestPermission2, which logs the
        // refusal without making a new request.
        assertSame(request, shadow.getLastRequestedPermission());
        assertTrue(sent().isEmpty());

        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(activity.getPackageManager()).installPackage(game);
        shadowOf(activity.getApplication()).grantPermissions(GET_INSTALLED_APPS);
        // With request code 1 instead of 1024, nothing is expected to be sent even though the
        // permission is now granted.
        ADManager.AppListCheckAndRequestPermission2(1);
        assertTrue(sent().isEmpty());
        // The 1024 answer, with the permission granted, must send exactly one SetAppList.
        activity.onRequestPermissionsResult(1024, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        List<String> messages = sent();
        assertEquals(1, messages.size());
        // The installed package may sit anywhere in the comma-separated list among the device's
        // other packages.
        assertTrue(messages.get(0).matches("MyADManager\\.SetAppList\\((.*,)?com\\.example\\.game(,.*)?\\)"));
    }

    @Test
    public void onDownAppOpensTheAppGalleryLink() {
        ADManager.onDownApp("market://details?id=com.example.game");
        assertStore("appmarket://details?id=com.example.game", started());
        ADManager.onDownApp("market://details?id=");
        assertNull(started());
    }

    @Test
    public void showOpenShowsTheSplashThenCloses() {
        ADManager.showOpen();
        Intent intent = started();
        // showOpen starts ADSplashActivity by an explicit component.
        assertEquals(ADSplashActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs onCreate and the main looper, so the posted loaded and dismissed callbacks
        // have already finished the splash by the assert.
        ADSplashActivity splash = Robolectric.buildActivity(ADSplashActivity.class, intent).setup().get();
        // Landscape here means ADS_KEYS.isHorizontal is true.
        assertTrue(logged("SplashView", "load " + ADS_KEYS.splash_key + " orientation " + ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        assertTrue(splash.isFinishing());
    }
}
