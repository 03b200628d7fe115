/*
 * Stand-in for the NoHttp library (com.yanzhenjie.nohttp, not served by any registry): the
 * entry point the app's http package calls.
 */
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * Initialisation and queue factory.
 */
public class NoHttp {

    private static Config sConfig = new Config();

    /**
     * Keeps the configuration; this stand-in keeps no cookies or cache, so it needs no context.
     */
    public static void initialize(Context context, Config config) {
        sConfig = config;
    }

    public static Config getConfig() {
        return sConfig;
    }

    /**
     * A request queue with three worker threads.
     */
    public static RequestQueue newRequestQueue() {
        return new RequestQueue(3);
    }

    public static DownloadQueue newDownloadQueue(int threadPoolSize) {
        return new DownloadQueue();
    }

    /**
     * Timeouts in milliseconds, 10 s each unless set.
     */
    public static class Config {
        private int mConnectTimeout = 10 * 1000;
        private int mReadTimeout = 10 * 1000;

        public Config setConnectTimeout(int timeout) {
            mConnectTimeout = timeout;
            return this;
        }

        public Config setReadTimeout(int timeout) {
            mReadTimeout = timeout;
            return this;
        }

        public int getConnectTimeout() {
            return mConnectTimeout;
        }

        public int getReadTimeout() {
            return mReadTimeout;
        }
    }
}
