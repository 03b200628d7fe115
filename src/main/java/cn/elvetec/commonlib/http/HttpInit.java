/*
 * Initializes NoHttp for the application with 30-second connect and read timeouts (30 * 1000 ms)
 * and ties its logging to Configs.DEBUG.
 */
package cn.elvetec.commonlib.http;

import android.app.Application;

import cn.elvetec.commonlib.common.Configs;

import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;

/**
 * 网络初始化
 */

public class HttpInit {

    public static void init(Application context){
        // 设置请求、连接的超时时间都为30s。
        NoHttp.initialize(context, new NoHttp.Config()
                .setConnectTimeout(30 * 1000)
                .setReadTimeout(30 * 1000));

        Logger.setDebug(Configs.DEBUG);     // 是否输出NoHttp的运行时日志，true为显示。
    }
}
