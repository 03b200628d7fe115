/*
 * Shows a full-screen splash, then opens the main screen when a login token is stored or the login
 * screen otherwise. Once AppSafeCore.checkLegal passes, init waits until WAIT_TIME has passed
 * since the application start time, then checks write access to external storage. With that
 * permission granted, next prepares the app directory, device info and stored version code before
 * navigating. A denial shows a settings dialog, and returning from settings runs the check again.
 */
package cn.ixsario.confucianschool.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.elvetec.commonlib.common.DeviceInfo;
import cn.elvetec.commonlib.manager.AppManager;
import cn.elvetec.commonlib.manager.SPManager;
import cn.elvetec.commonlib.utils.AppSafeCore;
import cn.elvetec.commonlib.utils.FileStorageUtil;
import cn.elvetec.commonlib.utils.PackageManagerUtil;
import cn.elvetec.commonlib.utils.UIUtil;
import cn.ixsario.confucianschool.MyApplication;
import cn.ixsario.confucianschool.base.BaseRequestActivity;
import cn.ixsario.confucianschool.util.Navigator;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class SplashActivity extends BaseRequestActivity {

    /**
     * Request code for the settings dialog, matched in onActivityResult; the permission request
     * itself uses 100.
     */
    private final int REQUEST_CODE_SETTING = 300;
    /**
     * Minimum splash time in milliseconds, counted from the application start time rather than
     * from this activity's creation.
     */
    private final long WAIT_TIME = 1600;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(option);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (AppSafeCore.checkLegal("2020-06-08")) init();
    }

    public void init() {
        // Subtracts the time already elapsed. With the app started 1000 ms ago the delay is 600
        // ms; at 2000 ms it would be -400, clamped to 0.
        long left = WAIT_TIME - (System.currentTimeMillis() - MyApplication.getInstance().getStartTime());
        if (left <= 0) left = 0;
        UIUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPermissions();
            }
        }, left);
    }

    private void checkPermissions() {
        // If the permission is already held, next runs directly; otherwise the request's answer
        // arrives through listener.
        if (AndPermission.hasPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) next();
        else
            AndPermission.with(this).requestCode(100).permission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).callback(listener).start();
    }

    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            next();
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            AndPermission.defaultSettingDialog(SplashActivity.this, REQUEST_CODE_SETTING)
                    .setNegativeButton("退出", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The exit button hands off to AppManager.removeAll.
                            AppManager.getAppManager().removeAll();
                        }
                    })
                    .show();
        }
    };

    private void next() {
        FileStorageUtil.initAppDir();
        DeviceInfo.init(this);
        isFirstApp();

        if (isLogin()) Navigator.openMain(this);
        else Navigator.openLogin(this);
    }

    /**
     * app版本号如果大于上一次。则isFirstApp 返回true
     */
    private boolean isFirstApp() {
        // Compares the installed version code with the one saved under "lastVersionCode", default
        // 0. A fresh install of version 5 sees 5 > 0, saves 5 and returns true; later launches of
        // that version return false.
        boolean isFirst = false;
        int cur = PackageManagerUtil.getPackageVersionCode(UIUtil.getContext());
        int last = SPManager.getInt("lastVersionCode", 0);
        if (cur > last) {
            SPManager.saveInt("lastVersionCode", cur);
            isFirst = true;
        }
        return isFirst;
    }


    /**
     * 判断是否登录(依据token)
     */
    private boolean isLogin() {
        // Any non-empty stored token counts as logged in; nothing here checks the token with a
        // server.
        String token = SPManager.getString("token", "");
        return !TextUtils.isEmpty(token);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the settings request code is handled, and the permission check re-runs whatever the
        // result code.
        switch (requestCode) {
            case REQUEST_CODE_SETTING:
                checkPermissions();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press calls AppManager.removeAll and returns false, leaving the event
        // unconsumed.
        AppManager.getAppManager().removeAll();
        return false;
    }
}
