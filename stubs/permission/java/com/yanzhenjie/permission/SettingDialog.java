/*
 * Stand-in for the AndPermission library (com.yanzhenjie.permission, not served by any
 * registry): the dialog that sends the user to this app's system settings.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

public class SettingDialog {

    private final AlertDialog.Builder mBuilder;

    SettingDialog(final Activity activity, final int requestCode) {
        mBuilder = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("权限申请失败")
                .setMessage("所需的权限被拒绝，请到设置页面手动授权，否则该功能无法使用。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton("取消", null);
    }

    public SettingDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(text, listener);
        return this;
    }

    public void show() {
        mBuilder.show();
    }
}
