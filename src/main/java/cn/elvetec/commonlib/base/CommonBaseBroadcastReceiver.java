/*
 * Abstract broadcast receiver base whose TAG is the concrete subclass's simple name.
 */
package cn.elvetec.commonlib.base;

import android.content.BroadcastReceiver;

/**
 * 广播接受者父类
 */

abstract public class CommonBaseBroadcastReceiver extends BroadcastReceiver {
    protected final String TAG =  getClass().getSimpleName();
}
