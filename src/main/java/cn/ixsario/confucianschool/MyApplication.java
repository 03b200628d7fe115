/*
 * Application subclass that, outside LeakCanary's analyzer process, installs LeakCanary, calls
 * AppSafeCore.inStall, stores itself for getInstance, initialises HTTP and turns Configs.DEBUG
 * off.
 */
package cn.ixsario.confucianschool;

import cn.elvetec.commonlib.MyBaseApplication;
import cn.elvetec.commonlib.common.Configs;
import cn.elvetec.commonlib.http.HttpInit;
import cn.elvetec.commonlib.utils.AppSafeCore;

import com.squareup.leakcanary.LeakCanary;

public class MyApplication extends MyBaseApplication {

    /**
     * 获取全局实例
     */
    public static MyApplication getInstance() {
        // Casts the base class's shared application field. onCreate assigns it only outside the
        // analyzer process.
        return (MyApplication) application;
    }

    public boolean ready = true;
    public boolean userInfoChanged = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // LeakCanary分析进程中不做初始化
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);

            AppSafeCore.inStall(this);

            application = this;
            HttpInit.init(this);

            Configs.DEBUG = false;
        }
    }
}
