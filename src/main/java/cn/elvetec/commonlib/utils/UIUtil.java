/*
 * Every helper goes through getContext, so all of them need MyBaseApplication.application set
 * first.
 */
package cn.elvetec.commonlib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import cn.elvetec.commonlib.MyBaseApplication;

/**
 * UI工具: resources, toasts and the main thread, through the application context.
 */
public class UIUtil {

    /**
     * Is null until the app assigns MyBaseApplication.application.
     */
    public static Context getContext() {
        return MyBaseApplication.application;
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static void showToastShort(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 在主线程延时执行
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        // Bound to the main looper, so the runnable runs on the main thread even when posted from
        // a worker, as ImgLoadUtil.clear does.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /**
     * dp转px, rounded to the nearest pixel.
     */
    public static int dip2px(float dp) {
        // Adding 0.5 before the cast rounds instead of truncating: 5 dp at density 1.5 gives 7.5 +
        // 0.5 = 8 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
