/*
 * Session actions returned by start(): launch the camera or gallery, forward activity results, and
 * clear the config.
 */
package com.quasarex.photograph.callback;

import android.content.Intent;

public interface PhotoActions {
    /**
     * description:只能在选择图片调用结束后，手动调用。也可以手动获取图片相关不到的返回值通过requestCode进行判断并处理
     */
    void onActivityResult(int requestCode, Intent data);

    /**
     * description:调用系统相机
     */
    void takePhoto();

    /**
     * description:调用系统相册
     */
    void pickImage();

    /**
     * description:释放资源
     */
    void release();
}
