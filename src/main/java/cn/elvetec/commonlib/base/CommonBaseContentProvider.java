/*
 * Abstract content provider base whose TAG is the concrete subclass's simple name.
 */
package cn.elvetec.commonlib.base;

import android.content.ContentProvider;

/**
 * 数据提供者父类
 */

abstract public class CommonBaseContentProvider extends ContentProvider {
    protected final String TAG = getClass().getSimpleName();
}
