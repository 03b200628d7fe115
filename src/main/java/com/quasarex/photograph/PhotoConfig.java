/*
 * Holds the settings of one photo session and assembles them through a fluent Builder whose
 * start() hands the finished config to the PhotoManager singleton and returns that manager as
 * PhotoActions. A Builder value replaces a default only when it is usable: a non-empty directory
 * or a positive maxSize. Activity, callback and compress are copied as they are. PhotoManager
 * reads the package-private getters during the session.
 */
package com.quasarex.photograph;

import android.app.Activity;

import com.quasarex.photograph.callback.PhotoActions;
import com.quasarex.photograph.callback.ResultListener;

import java.io.File;

/**
 * Settings for one photo session. PhotoManager joins relative directories onto the storage root
 * and uses absolute ones as they are.
 */
public class PhotoConfig {
    private String compressDir = "DemoApp/photograph/compresspath";      //默认压缩文件存放地址
    private String imageDir = "DemoApp/photograph/imagepath";            //默认原图文件存放地址
    /**
     * A limit in bytes, 1024 * 1024 = 1,048,576. compressToSize lowers JPEG quality until the
     * encoded image is no larger than this.
     */
    private long maxSize = 1024 * 1024;                                 //默认压缩文件的大小 1024*1024
    private Activity activity;
    private boolean compress;
    private ResultListener<File> callback;

    private PhotoConfig() {
        compress = true;
    }

    public static class Builder {
        private Activity activity;
        private long maxSize;
        private ResultListener<File> callback;
        private String compressDir;
        private String imageDir;
        private boolean compress = true;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Being private, build can only run through start(), so every config reaches
         * PhotoManager.init.
         */
        private PhotoConfig build() {
            PhotoConfig config = new PhotoConfig();
            if (compressDir != null && !"".equals(compressDir)) config.compressDir = compressDir;
            if (imageDir != null && !"".equals(imageDir)) config.imageDir = imageDir;
            // The Builder's maxSize starts at 0, so skipping setMaxSize or passing zero or a
            // negative number keeps the 1,048,576-byte default.
            if (this.maxSize > 0) config.maxSize = this.maxSize;
            config.activity = this.activity;
            config.callback = this.callback;
            config.compress = this.compress;
            return config;
        }

        public PhotoActions start() {
            // Each start replaces the singleton's config, so only the most recent session's
            // callback and directories are used.
            return PhotoManager.getInstance().init(build());
        }

        /**
         * description:
         * 设置最大字节数
         */
        public Builder setMaxSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /**
         * description:
         * 设置回调接口
         */
        public Builder setCallback(ResultListener<File> callback) {
            this.callback = callback;
            return this;
        }

        /**
         * description:
         * 设置压缩文件存放路径
         */
        public Builder setCompressDir(String compressDir) {
            this.compressDir = compressDir;
            return this;
        }

        /**
         * When true, PhotoManager deletes the camera's original file once a compressed copy has
         * been produced.
         */
        public Builder setCompress(boolean compress) {
            this.compress = compress;
            return this;
        }

        public Builder setImageDir(String imageDir) {
            this.imageDir = imageDir;
            return this;
        }

    }

    String getCompressDir() {
        return compressDir;
    }

    String getImageDir() {
        return imageDir;
    }

    long getMaxSize() {
        return maxSize;
    }

    Activity getActivity() {
        return activity;
    }

    boolean isCompress() {
        return compress;
    }

    ResultListener<File> getCallback() {
        return callback;
    }
}
