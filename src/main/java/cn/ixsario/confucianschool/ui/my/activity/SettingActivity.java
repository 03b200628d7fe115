/*
 * Runs the settings screen, where five text rows lead to calling the contact number, opening
 * feedback, clearing caches, opening the about page and logging out. A call takes this path:
 * confirm dialog, then checkPermissions, which either dials at once or asks AndPermission for
 * CALL_PHONE. If the user denies it, a dialog leads to the system settings, and coming back
 * re-runs checkPermissions through onActivityResult. Logout is confirmed first. It posts the
 * stored token to the server, removes the saved user keys, then opens login.
 */
package cn.ixsario.confucianschool.ui.my.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;

import cn.elvetec.commonlib.http.GsonRequest;
import cn.elvetec.commonlib.manager.SPManager;
import cn.elvetec.commonlib.utils.FileStorageUtil;
import cn.elvetec.commonlib.utils.ImgLoadUtil;
import cn.ixsario.confucianschool.MyApplication;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.base.BaseRequestActivity;
import cn.ixsario.confucianschool.bean.CSBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.SettingBinding;
import cn.ixsario.confucianschool.util.Navigator;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class SettingActivity extends BaseRequestActivity {
    private SettingBinding binding;
    /**
     * Given to the settings dialog when the permission is denied. onActivityResult matches on it
     * to retry the permission check.
     */
    private final int REQUEST_CODE_SETTING = 300;
    /**
     * The dialog shows this form, while the tel: URI uses phoneNumber. The two must be changed
     * together so that the number shown is the number dialed.
     */
    private final String phoneStr = "0000-5550100";
    private final String phoneNumber = "00005550100";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before init, since init reads its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        init();
    }

    private void init() {
        setToolBar();
        binding.tvContactUs.setOnClickListener(onClickListener);
        binding.tvFeedback.setOnClickListener(onClickListener);
        binding.tvWipeCache.setOnClickListener(onClickListener);
        binding.tvAboutUs.setOnClickListener(onClickListener);
        binding.tvLogOut.setOnClickListener(onClickListener);

    }

    private void callPhone() {
        // ACTION_CALL dials straight away without the dialer's confirmation, so it needs
        // CALL_PHONE. It is reached only from checkPermissions or onSucceed, after that is
        // granted.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    private void checkPermissions() {
        // If the permission is already held, the call goes out at once. Otherwise it is requested
        // with code 100, and the listener below handles the outcome.
        if (AndPermission.hasPermission(SettingActivity.this, new String[]{Manifest.permission.CALL_PHONE})) {
            callPhone();
        } else {
            AndPermission.with(this).requestCode(100).permission(new String[]{Manifest.permission.CALL_PHONE}).callback(listener).start();
        }
    }

    /**
     * Both callbacks ignore requestCode and the permission lists, because CALL_PHONE is the only
     * permission requested here.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) { // 权限申请成功回调。
            callPhone();
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) { // 权限申请失败回调。
            // Leads the user to the app's system settings. Returning from there arrives in
            // onActivityResult with REQUEST_CODE_SETTING.
            AndPermission.defaultSettingDialog(SettingActivity.this, REQUEST_CODE_SETTING).show();//重新打开权限设置
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the settings return is handled. Re-checking lets a permission granted in settings
        // go on to the call, while a still-denied one is requested again.
        switch (requestCode) {
            case REQUEST_CODE_SETTING:
                checkPermissions();
                break;
        }
    }

    /**
     * One listener serves all five rows and dispatches by view id. Ids not listed fall through and
     * do nothing.
     */
    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_contact_us:
                    phoneDialog();
                    break;
                case R.id.tv_feedback:
                    Navigator.openFeedback(SettingActivity.this);
                    break;
                case R.id.tv_wipe_cache:
                    cleanUp();
                    break;
                case R.id.tv_about_us:
                    Navigator.openAboutUs(SettingActivity.this);
                    break;
                case R.id.tv_log_out:
                    logOutDialog();
                    break;
            }
        }
    };

    private void setToolBar() {
        setSupportActionBar(binding.includeSimpleTitle.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_white);
        }
        binding.includeSimpleTitle.toolbarTitle.setText(R.string.my_setting);
        // The toolbar's back arrow behaves the same as the system back key.
        binding.includeSimpleTitle.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * The picture, temp and cache directories are deleted first. After that the image loader's
     * cache is cleared, and the success toast appears only when that clear reports completion.
     */
    private void cleanUp() {
        FileStorageUtil.deleteFile(FileStorageUtil.getPictureDirPath());
        FileStorageUtil.deleteFile(FileStorageUtil.getPictureCacheDirPath());
        FileStorageUtil.clearTempDir();
        FileStorageUtil.clearCacheDir();
        MyApplication.getInstance().ready = true;
        ImgLoadUtil.clear(new ImgLoadUtil.ClearUp() {
            @Override
            public void OnComplete() {
                System.gc();
                showToast("清理成功");
            }
        });
    }

    /**
     * Only the positive button logs out. Cancel just closes the dialog.
     */
    private void logOutDialog() {
        new AlertDialog
                .Builder(SettingActivity.this)
                .setMessage(R.string.confirm_exit)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logOut();
                    }
                })
                .show();
    }

    private void logOut() {
        // The server call must come before the removals, because it reads "token" from SPManager.
        // Removing the token first would send the default empty string instead.
        logOutCallService();
        SPManager.remove("token");
        SPManager.remove("account");
        SPManager.remove("phone");
        SPManager.remove("sex");
        SPManager.remove("userId");
        SPManager.remove("name");
        SPManager.remove("age");
        SPManager.remove("organizationId");
        SPManager.remove("head");
        SPManager.remove("loginName");
        SPManager.remove("signature");
        SPManager.remove("nickName");
        SPManager.remove("address");
        SPManager.remove("type");
        SPManager.remove("stuName");
        SPManager.remove("gradeName");
        // Login opens only after every saved user field has been removed, so it starts with no
        // stored account data.
        Navigator.openLogin(this);
    }

    private void logOutCallService() {
        GsonRequest<CSBean> request = new GsonRequest<CSBean>(
                ApiConfig.baseUrl + "/SSME/app/logout.do",
                GsonRequest.REQUEST_POST,
                CSBean.class);
        request.add("token", SPManager.getString("token", ""));
        addRequest(1, request, null, false, false);
    }
    /**
     * Confirms before dialing. Only the positive button continues, to the permission check and the
     * call.
     */
    private void phoneDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您要拨打：" + phoneStr + " 吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        checkPermissions();
                    }
                });
        builder.show();
    }
}
