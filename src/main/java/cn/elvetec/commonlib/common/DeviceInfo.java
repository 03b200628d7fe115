package cn.elvetec.commonlib.common;

import android.content.Context;

/**
 * 设备信息
 */
public class DeviceInfo {

    /**
     * Called once the app may run (splash, after the permission check). The app reads no device
     * fact from this class, so none is read or kept here.
     */
    public static void init(Context context) {
    }
}
