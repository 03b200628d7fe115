/*
 * Stand-in for the NoHttp library (com.yanzhenjie.nohttp, not served by any registry): its
 * runtime log switch.
 */
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {

    private static final String TAG = "NoHttp";
    private static boolean sDebug = false;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void e(Object msg) {
        if (sDebug)
            Log.e(TAG, String.valueOf(msg));
    }
}
