/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, signature, student name
 * and grade. Values first come from SPManager so the screen fills at once, and UserInfoLoader then
 * refreshes them from the server. Text fields open an edit screen through Navigator, tagged with a
 * key's hashCode. onActivityResult maps the returned code back to a key, and submitChanges posts
 * the change; on success it updates the view, SPManager and the application's userInfoChanged
 * flag. The avatar goes through a popup to the camera (after a permission check) or the gallery,
 * PhotoPicker's file is uploaded by submitHead, and onDestroy releases the picker and popup.
 */
package cn.ixsario.confucianschool.ui.my.activity;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import cn.elvetec.commonlib.http.GsonRequest;
import cn.elvetec.commonlib.http.HttpListener;
import cn.elvetec.commonlib.http.ObjectResponse;
import cn.elvetec.commonlib.manager.SPManager;
import cn.ixsario.confucianschool.MyApplication;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.base.BaseRequestActivity;
import cn.ixsario.confucianschool.bean.CSBean;
import cn.ixsario.confucianschool.bean.InfoBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.MyInfoBinding;
import cn.ixsario.confucianschool.util.Navigator;
import cn.ixsario.confucianschool.util.PhotoPicker;
import cn.ixsario.confucianschool.util.UserInfoLoader;
import cn.ixsario.confucianschool.widget.PhotoUploadPopup;

import com.bumptech.glide.Glide;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.List;

public class MyInfoActivity extends BaseRequestActivity {

    /**
     * 300 marks the return from the settings dialog shown after camera permission is refused, and
     * 200 marks the edit screen; onActivityResult hands every other code to the photo picker.
     */
    private final int REQUEST_CODE_SETTING = 300;
    private final int USER_INFO_REQUEST = 200;
    /**
     * These are the parameter names the server receives; their hashCode also tags which field an
     * edit screen is changing.
     */
    private final String KEY_USER_HEAD = "headImg";

    private final String KEY_USER_SEX = "sex";
    private final String KEY_USER_SIGN = "sign";
    private final String KEY_USER_NICK = "nick";
    private final String KEY_STU_NAME = "stuName";
    private final String KEY_STU_GRADE = "stuGrade";

    private MyInfoBinding binding;
    private PhotoUploadPopup popupWindow;
    private PhotoPicker photoHelper;
    /**
     * Display name of the grade chosen in the edit screen. It is held from the edit result until
     * the upload answer, because only the grade value is sent to the server.
     */
    private String gradeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_info);
        init();
    }

    /**
     * With the permission already granted, the camera opens directly; otherwise AndPermission asks
     * for it and routes the answer to listener under code 100.
     */
    private void checkCameraPermissions() {
        if (AndPermission.hasPermission(this, Manifest.permission.CAMERA)) {
            getPhotoHelper().takePhoto();
        } else {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Manifest.permission.CAMERA)
                    .callback(listener)
                    .start();
        }
    }

    private PhotoPicker getPhotoHelper() {
        if (photoHelper == null) {
            photoHelper = new PhotoPicker(this, onPhotographGet);
        }
        return photoHelper;
    }

    private void init() {
        setToolBar();
        initPopup();
        // Cached values draw the screen before the network answer arrives; an empty head path
        // starts no Glide load.
        String head = SPManager.getString("head", "");
        if (!TextUtils.isEmpty(head))
            Glide.with(this).load(head).bitmapTransform(new CropCircleTransformation(this)).into(binding.ivHead);
        binding.tvNickname.setText(SPManager.getString("nickName", ""));
        // 2 is the default for an unknown gender and shows an empty label.
        setSex(SPManager.getInt("sex", 2));
        binding.tvSignature.setText(SPManager.getString("signature", ""));
        binding.tvStuName.setText(SPManager.getString("stuName", ""));
        binding.tvStuGrade.setText(SPManager.getString("gradeName", ""));
        binding.flHead.setOnClickListener(onClickListener);
        binding.flNickname.setOnClickListener(onClickListener);
        binding.flGender.setOnClickListener(onClickListener);
        binding.flSignature.setOnClickListener(onClickListener);
        binding.flStuName.setOnClickListener(onClickListener);
        binding.flStuGrade.setOnClickListener(onClickListener);
        // Runs after the cached values are shown, so server data overwrites them when it arrives.
        upDataInfo();
    }

    private void initPopup() {
        popupWindow = new PhotoUploadPopup();
        popupWindow.create(this, onClickListener);
    }

    /**
     * 0 shows male, 1 female and 2 blank; any other value leaves the label unchanged.
     */
    private void setSex(int sex) {
        switch (sex) {
            case 0:
                binding.tvGender.setText(R.string.male);
                break;
            case 1:
                binding.tvGender.setText(R.string.female);
                break;
            case 2:
                binding.tvGender.setText("");
                break;
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fl_nickname:
                    // Each edit screen gets the field's key hash, a title, the current cached
                    // value and request code 200; gender is passed as its number in text, for
                    // example "0".
                    Navigator.openChangeInfo(MyInfoActivity.this, KEY_USER_NICK.hashCode(), getString(R.string.nickname), SPManager.getString("nickName", ""), USER_INFO_REQUEST);
                    break;
                case R.id.fl_gender:
                    Navigator.openChangeInfo(MyInfoActivity.this, KEY_USER_SEX.hashCode(), getString(R.string.gender), Integer.toString(SPManager.getInt("sex", 2)), USER_INFO_REQUEST);
                    break;
                case R.id.fl_signature:
                    Navigator.openChangeInfo(MyInfoActivity.this, KEY_USER_SIGN.hashCode(), getString(R.string.signature), SPManager.getString("signature", ""), USER_INFO_REQUEST);
                    break;
                case R.id.fl_head:
                    popupWindow.show();
                    break;
                case R.id.fl_stu_name:
                    Navigator.openChangeInfo(MyInfoActivity.this, KEY_STU_NAME.hashCode(), getString(R.string.student_name), SPManager.getString("stuName", ""), USER_INFO_REQUEST);
                    break;
                case R.id.fl_stu_grade:
                    Navigator.openChangeInfo(MyInfoActivity.this, KEY_STU_GRADE.hashCode(), getString(R.string.student_grade), SPManager.getString("gradeName", ""), USER_INFO_REQUEST);
                    break;
                // The mask and cancel only close the popup, while camera and gallery start their
                // flow first and then close it.
                case R.id.flMaskLayer:
                case R.id.cancel:
                    popupWindow.dismiss();
                    break;
                case R.id.camera:
                    checkCameraPermissions();
                    popupWindow.dismiss();
                    break;
                case R.id.photo:
                    getPhotoHelper().pickImage();
                    popupWindow.dismiss();
                    break;
            }
        }
    };

    private void setToolBar() {
        setSupportActionBar(binding.includedTitle.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.arrow_left_white);
        }
        binding.includedTitle.toolbarTitle.setText(R.string.my_info);
        binding.includedTitle.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case USER_INFO_REQUEST:
                if (data != null) {
                    String value = data.getStringExtra("value");
                    if (!TextUtils.isEmpty(value)) {
                        System.out.println(value);
                        // The result code is compared with each key's hashCode, the same values
                        // passed to openChangeInfo, to learn which field changed; a missing or
                        // empty value sends nothing.
                        if (KEY_USER_SIGN.hashCode() == resultCode) {
                            submitChanges(KEY_USER_SIGN, value);
                        } else if (KEY_USER_NICK.hashCode() == resultCode) {
                            submitChanges(KEY_USER_NICK, value);
                        } else if (KEY_USER_SEX.hashCode() == resultCode) {
                            submitChanges(KEY_USER_SEX, value);
                        } else if (KEY_STU_NAME.hashCode() == resultCode) {
                            submitChanges(KEY_STU_NAME, value);
                        } else if (KEY_STU_GRADE.hashCode() == resultCode) {
                            // The grade edit also returns a display name in "sup". It is kept in
                            // gradeName for the success handler, while value is what goes to the
                            // server.
                            gradeName = data.getStringExtra("sup");
                            submitChanges(KEY_STU_GRADE, value);
                        }
                    }
                }
                break;
            case REQUEST_CODE_SETTING:
                // Back from settings, the permission is checked again: the camera opens if it was
                // granted there, and the request is asked again if not.
                checkCameraPermissions();
                break;
            default:
                // Any other code is left for PhotoPicker, whose listener uploads the picked file.
                getPhotoHelper().onActivityResult(requestCode, data);
                break;
        }
    }

    private void submitChanges(final String key, final String value) {
        GsonRequest<CSBean> request = new GsonRequest<>(ApiConfig.baseUrl + "/SSME/app/updata/saveupdatauser.do", GsonRequest.REQUEST_POST, CSBean.class);
        request.add("token", SPManager.getString("token", ""));
        // Only the edited field is sent, named by key; for example, "nick" carries the new
        // nickname.
        request.add(key, value);
        addRequest(2, request, new HttpListener<CSBean>() {
            @Override
            public void onSucceed(int what, ObjectResponse<CSBean> response) {
                if (response.get() != null && 1 == response.get().getCode()) {//1为成功
                    showToast("修改成功");
                    // The key constants work as switch labels because they are constant strings.
                    // Each branch mirrors the change to the label and to SPManager so that init
                    // shows it next time, and every branch except gender also sets
                    // userInfoChanged.
                    switch (key) {
                        case KEY_USER_SIGN:
                            MyApplication.getInstance().userInfoChanged = true;
                            binding.tvSignature.setText(value);
                            SPManager.saveString("signature", value);
                            break;
                        case KEY_USER_NICK:
                            MyApplication.getInstance().userInfoChanged = true;
                            binding.tvNickname.setText(value);
                            SPManager.saveString("nickName", value);
                            break;
                        case KEY_USER_SEX:
                            setSex(Integer.valueOf(value));
                            SPManager.saveInt("sex", Integer.valueOf(value));
                            break;
                        case KEY_STU_NAME:
                            MyApplication.getInstance().userInfoChanged = true;
                            binding.tvStuName.setText(value);
                            SPManager.saveString("stuName", value);
                            break;
                        case KEY_STU_GRADE:
                            MyApplication.getInstance().userInfoChanged = true;
                            // A grade edit that returned no name updates only the server; the
                            // label and the cache keep the old name.
                            if (gradeName != null) {
                                binding.tvStuGrade.setText(gradeName);
                                SPManager.saveString("gradeName", gradeName);
                            }
                    }
                } else {
                    showToast("修改失败");
                }
            }

            @Override
            public void onFailed(int what, ObjectResponse<CSBean> response) {
                showToast("服务器异常");
            }
        }, true, true);
    }

    private PhotoPicker.PhotographListener onPhotographGet = new PhotoPicker.PhotographListener() {
        @Override
        public void getPhotographData(File file) {
            // A null file is ignored; any other file is uploaded at once under headImg.
            if (file != null)
                submitHead(KEY_USER_HEAD, file);
        }

    };
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> permissions) {
            getPhotoHelper().takePhoto();
        }

        @Override
        public void onFailed(int requestCode, List<String> permissions) {
            // A refusal offers the settings dialog with code 300, which leads back to
            // checkCameraPermissions through onActivityResult.
            AndPermission.defaultSettingDialog(MyInfoActivity.this, REQUEST_CODE_SETTING).show();
        }
    };

    private void submitHead(String key, final File file) {
        GsonRequest<CSBean> request = new GsonRequest<>(ApiConfig.baseUrl + "/SSME/app/updata/uphead.do", GsonRequest.REQUEST_POST, CSBean.class);
        request.add("token", SPManager.getString("token", ""));
        request.add(key, file);
        addRequest(3, request, new HttpListener<CSBean>() {
            @Override
            public void onSucceed(int what, ObjectResponse<CSBean> response) {
                if (response.get() != null && 1 == response.get().getCode()) {
                    showToast("修改成功");
                    MyApplication.getInstance().userInfoChanged = true;
                    Glide.with(MyInfoActivity.this).load(file).bitmapTransform(new CropCircleTransformation(MyInfoActivity.this)).into(binding.ivHead);
                    SPManager.saveString("head", "file://" + file.getAbsolutePath());
                } else {
                    showToast("修改失败");
                }
            }

            @Override
            public void onFailed(int what, ObjectResponse<CSBean> response) {
                showToast("服务器异常");
            }
        }, true, true);
    }

    /**
     * 更新数据
     */
    private void upDataInfo() {
        new UserInfoLoader(new UserInfoLoader.UserInfoCallback() {
            @Override
            public void onGetInfo(InfoBean userInfo) {
                // isDestroyed keeps a late answer, arriving after the screen has closed, from
                // touching Glide or the views.
                if (userInfo != null && !isDestroyed()) {
                    if (!TextUtils.isEmpty(userInfo.getHead())) {
                        Glide.with(MyInfoActivity.this).load(userInfo.getHead()).bitmapTransform(new CropCircleTransformation(MyInfoActivity.this)).into(binding.ivHead);
                    }
                    binding.tvNickname.setText(userInfo.getNick());
                    setSex(userInfo.getSex());
                    binding.tvSignature.setText(userInfo.getSign());
                    binding.tvStuName.setText(userInfo.getStuName());
                    binding.tvStuGrade.setText(userInfo.getGradeName());
                }
            }
        }).load();
    }

    @Override
    protected void onDestroy() {
        // Both objects are released before the base class tears down; photoHelper is still null if
        // no photo action was ever used.
        if (photoHelper != null) {
            photoHelper.release();
        }
        if (popupWindow != null) {
            popupWindow.release();
        }
        super.onDestroy();
    }
}
