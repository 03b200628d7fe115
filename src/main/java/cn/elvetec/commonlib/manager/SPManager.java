/*
 * Static get, save and remove calls on the default preferences of the application context; saves
 * and removals use apply, so they return before the write reaches disk.
 */
package cn.elvetec.commonlib.manager;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.elvetec.commonlib.utils.UIUtil;

/**
 * SharedPreferences管理: the app's default preferences file.
 */
public class SPManager {

    /**
     * Looked up on every call, so UIUtil's context must be set first.
     */
    private static SharedPreferences getSP() {
        return PreferenceManager.getDefaultSharedPreferences(UIUtil.getContext());
    }

    public static String getString(String key, String defValue) {
        return getSP().getString(key, defValue);
    }

    public static void saveString(String key, String value) {
        getSP().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getSP().getInt(key, defValue);
    }

    public static void saveInt(String key, int value) {
        getSP().edit().putInt(key, value).apply();
    }

    public static void remove(String key) {
        getSP().edit().remove(key).apply();
    }
}
