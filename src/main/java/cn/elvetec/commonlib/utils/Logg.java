package cn.elvetec.commonlib.utils;

import android.util.Log;

import cn.elvetec.commonlib.common.Configs;

/**
 * 日志: prints only while Configs.DEBUG is true.
 */
public class Logg {

    private static final String TAG = "Logg";

    public static void d(String msg) {
        d(TAG, msg);
    }

    /**
     * msg may be any value (e.g. a count); it is logged as String.valueOf(msg).
     */
    public static void d(String tag, Object msg) {
        if (Configs.DEBUG) Log.d(tag, String.valueOf(msg));
    }
}
