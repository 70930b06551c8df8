/*
 * Drives ADManager from standard input the way the game calls it and prints what follows each
 * call. main runs play through JUnitCore so that RobolectricTestRunner supplies the Android
 * environment. After each call the loop runs the main looper to its end, answers any new
 * permission request with a grant, prints any new dialog, and launches started activities that
 * name a component. The last seen request and dialog are remembered so that each is handled only
 * once.
 */
package com.zenbevio.androidplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.cooking.StarCookingRestaurant.huawei.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * The start: plays the game's part under Robolectric. It starts the game's activity, hands it to ADManager
 * as the game's C# does, then calls ADManager's static methods typed one a line on standard input
 * ("ShowBanner", "onApp com.example.game"), as AndroidJavaClass.CallStatic does, and prints what the game
 * and the phone would show. Run by: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    public static void main(String[] args) {
        // The exit code is 0 only when play succeeded; each failure's trace is printed first.
        Result result = JUnitCore.runClasses(GameExample.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        // Log lines, Unity messages among them, print to standard output as they happen.
        ShadowLog.stream = System.out;
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        new ADManager().setActivity(activity);
        ShadowActivity shadow = shadowOf(activity);
        AlertDialog shownDialog = null;
        ShadowActivity.PermissionsRequest askedPermission = null;

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // Splits into a name and at most one argument: "onApp com.example.game" gives [onApp,
            // com.example.game], and an argument with spaces stays whole.
            String[] call = line.trim().split("\\s+", 2);
            // A blank line trims to "", which splits to [""] and is skipped.
            if (call[0].isEmpty()) {
                continue;
            }
            call(call);
            // runToEndOfTasks also runs delayed tasks, so a reward video's 30 s close happens
            // before the next line is read.
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();

            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            // getLastRequestedPermission keeps returning the last request, so only one not seen
            // before is answered.
            if (request != null && request != askedPermission) {
                askedPermission = request;
                System.out.println("permission asked: " + Arrays.toString(request.requestedPermissions) + " code " + request.requestCode + ", allowed");
                // Granted before the result is delivered, so a permission check made inside the
                // callback reads granted.
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                int[] grants = new int[request.requestedPermissions.length];
                Arrays.fill(grants, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // The latest dialog stays the same until another is shown, hence the comparison with
            // the one already printed.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog != shownDialog) {
                shownDialog = dialog;
                System.out.println("dialog: " + shadowOf(dialog).getMessage()
                        + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()
                        + "] [" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
            }

            // Drains every started intent; only intents with a component, such as the splash, are
            // built and run, while store links are just printed.
            for (Intent intent; (intent = shadow.getNextStartedActivity()) != null; ) {
                System.out.println("started: " + intent.toUri(0));
                if (intent.getComponent() != null) {
                    Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
        }
    }

    private static void call(String[] call) {
        // Matches by name, static modifier and argument count; the first match is called.
        for (Method method : ADManager.class.getMethods()) {
            if (method.getName().equals(call[0]) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == call.length - 1) {
                try {
                    if (call.length == 1) {
                        method.invoke(null);
                    } else {
                        // A single argument becomes an int when the parameter is int, else it is
                        // passed as a string; "AppListCheckAndRequestPermission2 1024" passes
                        // 1024, and a non-number lands in the catch below.
                        method.invoke(null, method.getParameterTypes()[0] == int.class ? Integer.parseInt(call[1]) : call[1]);
                    }
                } catch (Exception e) {
                    // invoke wraps the method's own exception in InvocationTargetException, so its
                    // cause is printed to show the real error.
                    System.out.println(call[0] + " failed: " + (e.getCause() != null ? e.getCause() : e));
                }
                return;
            }
        }
        // Reached when no static method has that name and argument count.
        System.out.println("unknown call: " + String.join(" ", call));
    }
}
