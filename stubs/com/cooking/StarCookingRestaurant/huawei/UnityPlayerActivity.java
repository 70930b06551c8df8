// Stand-in for the game's Unity activity: it hands its permission answers on to the plug-in.
package com.cooking.StarCookingRestaurant.huawei;

import android.app.Activity;

import com.zenbevio.androidplugin.ADManager;

public class UnityPlayerActivity extends Activity {
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ADManager.AppListCheckAndRequestPermission2(requestCode);
    }
}
