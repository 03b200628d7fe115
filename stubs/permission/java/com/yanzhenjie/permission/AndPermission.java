/*
 * Stand-in for the AndPermission library (com.yanzhenjie.permission, not served by any
 * registry): runtime permissions checked and asked through the platform.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class AndPermission {

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        return getDenied(context, permissions).isEmpty();
    }

    static List<String> getDenied(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                denied.add(permission);
        }
        return denied;
    }

    /**
     * A request to be filled with requestCode, permission and callback, then start(). The
     * activity must be a FragmentActivity (the answer comes back through a fragment).
     */
    public static Request with(Activity activity) {
        return new Request(activity);
    }

    /**
     * A dialog whose positive button opens this app's page in the system settings with
     * startActivityForResult(intent, requestCode).
     */
    public static SettingDialog defaultSettingDialog(Activity activity, int requestCode) {
        return new SettingDialog(activity, requestCode);
    }
}
