package cn.elvetec.commonlib.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.elvetec.commonlib.manager.AppManager;

import java.lang.ref.WeakReference;

/**
 * Activity父类
 */
abstract public class CommonBaseActivity extends AppCompatActivity {
    /**
     * Uses the runtime subclass name, so each activity logs under its own tag.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * The reference under which this activity is kept in AppManager.
     */
    protected WeakReference<Activity> activityWeakReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityWeakReference = new WeakReference<Activity>(this);
        AppManager.getAppManager().addActivity(activityWeakReference);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(activityWeakReference);
        super.onDestroy();
    }
}
