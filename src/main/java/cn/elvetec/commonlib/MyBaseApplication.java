package cn.elvetec.commonlib;

import android.app.Application;

/**
 * 应用父类
 */
public class MyBaseApplication extends Application {

    /**
     * 全局实例, set by the app in its onCreate.
     */
    public static MyBaseApplication application;

    /**
     * Taken when the application object is created, i.e. when the app process starts.
     */
    private final long startTime = System.currentTimeMillis();

    /**
     * 获取应用启动时间(ms)
     */
    public long getStartTime() {
        return startTime;
    }
}
