/*
 * Signs a user in with an account and password, posting them with a stored device token, and on
 * success saves the returned profile into shared preferences before opening the main screen. One
 * click listener handles the sign-in button, the password eye, the links to change-password and
 * register (each passing three views for shared-element transitions) and a hidden tap sequence on
 * the icon that lets the server base address be edited. startAnim and stopAnim lock and unlock the
 * form around a request, with isLogined recording that state for the key handler. Results coming
 * back from other screens refill the form: one request code fills both fields and signs in at
 * once, the other fills only the account.
 */
package cn.ixsario.confucianschool.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import cn.elvetec.commonlib.http.GsonRequest;
import cn.elvetec.commonlib.http.HttpListener;
import cn.elvetec.commonlib.http.ObjectResponse;
import cn.elvetec.commonlib.manager.AppManager;
import cn.elvetec.commonlib.manager.SPManager;
import cn.elvetec.commonlib.utils.Logg;
import cn.ixsario.confucianschool.MyApplication;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.base.BaseRequestActivity;
import cn.ixsario.confucianschool.bean.CSBean;
import cn.ixsario.confucianschool.bean.LoginBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.LoginBinding;
import cn.ixsario.confucianschool.util.NetworkUtil;
import cn.ixsario.confucianschool.util.Navigator;

public class LoginActivity extends BaseRequestActivity {
    private LoginBinding binding;
    private boolean isShowPassword;
    private String account = "";
    private String password;
    /**
     * Time of the last icon tap, used to decide whether the next tap counts as quick enough to
     * continue the sequence.
     */
    private long lastIconTapTime;
    private boolean isLogined;
    private int iconTapCount;//隐藏彩蛋记录点击次数
    private int debugType;//0：未触发；1：触发，2：可输入服务器地址
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_forget_password://忘记密码
                    // The account field, password field and sign-in button are passed on, matching
                    // the three shared-element names ChangePasswordActivity assigns.
                    Navigator.openChangePassword(LoginActivity.this,
                            binding.flAccount,
                            binding.flPassword,
                            binding.pbSignIn);
                    break;
                case R.id.tv_register:
                    Navigator.openRegister(LoginActivity.this,
                            binding.flAccount,
                            binding.flPassword,
                            binding.pbSignIn);
                    break;
                case R.id.pb_sign_in:
                    // Connectivity is checked first, so the empty-field checks only run when a
                    // network is available.
                    if (NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
                        loginCheck();
                    } else {
                        showToast("当前网络不可用");
                    }
                    break;
                case R.id.iv_look:
                    if (isShowPassword) {
                        isShowPassword = false;
                        // Masks the password again and puts the cursor back at the end of the
                        // text.
                        binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        binding.etPassword.setSelection(binding.etPassword.getText().length());
                    } else {
                        isShowPassword = true;
                        binding.etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        binding.etPassword.setSelection(binding.etPassword.getText().length());
                    }
                    break;
                case R.id.v_icon:
                    Logg.d(TAG, iconTapCount);
                    // In state 0, a tap less than 200 ms after the previous one adds to the count.
                    // Traced: the first tap after a pause resets the count to 0, and each
                    // following quick tap adds one, so eleven quick taps in a row reach 10, which
                    // moves to state 1 and shows an empty debug field.
                    if (0 == debugType) {
                        if (200 > System.currentTimeMillis() - lastIconTapTime) {
                            lastIconTapTime = System.currentTimeMillis();
                            iconTapCount++;
                            if (10 == iconTapCount) {
                                debugType = 1;
                                binding.etDebug.setVisibility(View.VISIBLE);
                                binding.etDebug.setText(null);
                            }
                        } else {
                            // A slow tap restarts the sequence from this tap's time.
                            iconTapCount = 0;
                            lastIconTapTime = System.currentTimeMillis();
                        }
                    } else if (2 == debugType) {
                        // In state 2 a tap saves the edited text as the base address, both in
                        // memory and in preferences under "debugUrl", then returns to state 0 and
                        // hides the field.
                        ApiConfig.baseUrl = binding.etDebug.getText().toString();
                        SPManager.saveString("debugUrl", ApiConfig.baseUrl);
                        debugType = 0;
                        Toast.makeText(LoginActivity.this, ApiConfig.baseUrl, Toast.LENGTH_LONG).show();
                        binding.etDebug.setVisibility(View.GONE);
                    } else if (binding.etDebug == getCurrentFocus()) {
                        debugType = 0;
                        binding.etDebug.setVisibility(View.GONE);
                        binding.getRoot().requestFocus();
                    }
                default:
            }
        }
    };

    //登录
    private void login() {
        // Locks the form first, so the inputs are disabled while the request is in flight.
        startAnim();
        // An empty token is sent when none has been stored.
        String deviceToken = SPManager.getString("device_token", "");
        // A TypeToken carries the generic type so the response can be parsed as CSBean<LoginBean>
        // rather than a raw CSBean.
        GsonRequest<CSBean<LoginBean>> gsonRequest =
                new GsonRequest<CSBean<LoginBean>>(ApiConfig.baseUrl + "/SSME/app/login/login.do", GsonRequest.REQUEST_POST,
                        new TypeToken<CSBean<LoginBean>>() {
                        }.getType());
        // The account text is sent under the "code" parameter.
        gsonRequest.add("code", account);
        gsonRequest.add("password", password);
        gsonRequest.add("deviceToken", deviceToken);
        addRequest(0, gsonRequest, new HttpListener<CSBean<LoginBean>>() {
            @Override
            public void onSucceed(int what, ObjectResponse<CSBean<LoginBean>> objectResponse) {
                CSBean<LoginBean> csBean = objectResponse.get();
                // Success requires response code 1 and a non-null payload; any other response
                // shows the failure toast and unlocks the form.
                if (csBean != null && 1 == csBean.getCode() && csBean.getObj() != null) {
                    LoginBean data = csBean.getObj();
                    // Every profile field is stored in preferences before the main screen opens,
                    // so the next screen can read them from there.
                    SPManager.saveString("token", data.getToken());
                    SPManager.saveString("account", account);
                    SPManager.saveString("phone", data.getPhone());
                    SPManager.saveInt("sex", data.getSex());
                    SPManager.saveInt("userId", data.getUserId());
                    SPManager.saveString("name", data.getName());
                    SPManager.saveInt("age", data.getAge());
                    SPManager.saveInt("organizationId", data.getOrganizationId());
                    SPManager.saveString("head", data.getHead());
                    SPManager.saveString("loginName", data.getLoginName());
                    SPManager.saveString("signature", data.getSign());
                    SPManager.saveString("nickName", data.getNick());
                    SPManager.saveInt("type", data.getUserType());
                    Navigator.openMain(LoginActivity.this);
                } else {
                    showToast("登录失败");
                    stopAnim();
                }
            }

            @Override
            public void onFailed(int what, ObjectResponse<CSBean<LoginBean>> objectResponse) {
                stopAnim();
                showToast("服务器异常");
            }
        }, false, false);
    }

    //登录前的检查
    private void loginCheck() {
        // Both fields are trimmed and checked for emptiness in order; login runs only when both
        // are non-empty.
        account = binding.etAccount.getText().toString().trim();
        password = binding.etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast("账号不能为空");
        } else if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
        } else {
            login();
        }
    }

    //debug
    private void setDebug() {
        // The icon's listener is wired here rather than in setOnClickListener. In state 1, typing
        // exactly "debug" moves to state 2 and fills the field with the current base address; that
        // setText triggers the watcher again, but debugType is already 2, so it does not repeat.
        binding.vIcon.setOnClickListener(onClickListener);
        binding.etDebug.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (1 == debugType && "debug".equals(editable.toString())) {
                    debugType = 2;
                    Toast.makeText(LoginActivity.this, "debug", Toast.LENGTH_LONG).show();
                    binding.etDebug.setText(ApiConfig.baseUrl);
                }
            }
        });
    }

    /**
     * Wires the four form controls; the icon is wired separately in setDebug.
     */
    private void setOnClickListener() {
        binding.pbSignIn.setOnClickListener(onClickListener);
        binding.ivLook.setOnClickListener(onClickListener);
        binding.tvForgetPassword.setOnClickListener(onClickListener);
        binding.tvRegister.setOnClickListener(onClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setOnClickListener();
        setDebug();
    }

    /**
     * Disables both inputs, hides the soft keyboard for each field's window, starts the button
     * animation, hides the two links and marks a request as in flight.
     */
    private void startAnim() {
        binding.etAccount.setEnabled(false);
        binding.etPassword.setEnabled(false);
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(binding.etAccount.getWindowToken(), 0);
        manager.hideSoftInputFromWindow(binding.etPassword.getWindowToken(), 0);
        binding.pbSignIn.startAnim();
        binding.tvForgetPassword.setVisibility(View.GONE);
        binding.tvRegister.setVisibility(View.GONE);
        isLogined = true;
    }

    /**
     * Reverses startAnim step by step and also re-enables the sign-in button.
     */
    private void stopAnim() {
        binding.etAccount.setEnabled(true);
        binding.etPassword.setEnabled(true);
        binding.pbSignIn.stopAnim();
        binding.pbSignIn.setEnabled(true);
        binding.tvForgetPassword.setVisibility(View.VISIBLE);
        binding.tvRegister.setVisibility(View.VISIBLE);
        isLogined = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a request is in flight, any key press unlocks the form; otherwise the back key
        // calls removeAll on the activity manager. The method returns false in every case.
        if (isLogined) {
            stopAnim();
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                AppManager.getAppManager().removeAll();
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with data is handled, and the "phone" and "password" extras are the keys
        // ChangePasswordActivity sets. With the REQUEST code the fields are refilled and login
        // runs straight away; with REQUEST_2 only the account field is filled.
        if (RESULT_OK == resultCode && null != data) {
            account = data.getStringExtra("phone");
            password = data.getStringExtra("password");
            if (REQUEST == requestCode) {
                binding.etAccount.setText(account);
                binding.etPassword.setText(password);
                login();
            } else if (REQUEST_2 == requestCode) {
                binding.etAccount.setText(account);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the application as ready and asks the activity manager to finish every other
        // activity, using the weak reference from the base class.
        MyApplication.getInstance().ready = true;
        AppManager.getAppManager().finishOtherActivity(activityWeakReference);
    }
}
