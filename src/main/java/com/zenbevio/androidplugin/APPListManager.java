/*
 * Collects the package names of installed apps and sends them to the Unity object MyADManager as
 * one comma-separated string, asking for GET_INSTALLED_APPS first when it is not granted.
 * setActivity must come before any other call, since every permission check and the app query use
 * the static activity.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

public class APPListManager {
    /**
     * Static, so the last activity set is shared by all instances.
     */
    private static Activity _activity;
    private static final String GET_INSTALLED_APPS = "com.android.permission.GET_INSTALLED_APPS";

    public void setActivity(Activity mainActivity) {
        _activity = mainActivity;
    }

    public void Start() {
        if (!hasPermission()) {
            Log.i("app_list", "request permission");
            // The answer arrives in the activity's onRequestPermissionsResult;
            // checkAndRequestPermission2 then sends the list only if granted, and never asks
            // again.
            _activity.requestPermissions(new String[]{GET_INSTALLED_APPS}, 1024);
        }
    }

    public void checkAndRequestPermission2() {
        if (hasPermission()) {
            getAppList();
        } else {
            Log.i("app_list", "permission refused");
        }
    }

    public void getAppList() {
        if (!hasPermission()) {
            Start();
            return;
        }
        List<String> names = new ArrayList<>();
        for (PackageInfo info : _activity.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        // Packages a and b give "a,b"; an empty list sends an empty string.
        UnityPlayer.UnitySendMessage("MyADManager", "SetAppList", TextUtils.join(",", names));
    }

    public static String getAppLink(String packname) {
        return "appmarket://details?id=" + packname;
    }

    private boolean hasPermission() {
        return _activity.checkSelfPermission(GET_INSTALLED_APPS) == PackageManager.PERMISSION_GRANTED;
    }
}
