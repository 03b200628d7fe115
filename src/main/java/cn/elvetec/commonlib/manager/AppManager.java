/*
 * Keeps weak references to open activities so they can be finished together, or all but one.
 */
package cn.elvetec.commonlib.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity管理: keeps a weak reference to every open CommonBaseActivity (main thread only).
 */
public class AppManager {

    private static AppManager appManager;

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (appManager == null) {
            appManager = new AppManager();
        }
        return appManager;
    }

    /**
     * 添加Activity(onCreate)
     */
    public void addActivity(WeakReference<Activity> activity) {
        activities.add(activity);
    }

    /**
     * 移除Activity(onDestroy)
     */
    public void removeActivity(WeakReference<Activity> activity) {
        // WeakReference does not override equals, so this removes only the very reference object
        // that was added; a new reference to the same activity removes nothing.
        activities.remove(activity);
    }

    /**
     * 结束除指定Activity外的所有Activity
     */
    public void finishOtherActivity(WeakReference<Activity> keep) {
        Activity kept = keep == null ? null : keep.get();
        // Iterates over a copy so entries can be removed meanwhile; every entry but the kept one
        // leaves the list, including references whose activity is already gone.
        for (WeakReference<Activity> reference : new ArrayList<>(activities)) {
            Activity activity = reference.get();
            if (activity == kept && kept != null) continue;
            if (activity != null && !activity.isFinishing()) activity.finish();
            activities.remove(reference);
        }
    }

    /**
     * 结束所有Activity
     */
    public void removeAll() {
        for (WeakReference<Activity> reference : new ArrayList<>(activities)) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) activity.finish();
        }
        activities.clear();
    }
}
