/*
 * Lets a user reset the password for a phone number: a verification code is first requested for
 * the number, then the code, phone and new password are posted together, and on success the phone
 * and password are handed back as the activity result before the screen closes. onCreate reads the
 * transition flag and then calls init, which builds the 60-second countdown, wires five views to
 * one shared click listener and, when a shared-element entry was asked for on Lollipop or later,
 * names the shared views. The countdown drives the get-code label, and every failed send cancels
 * it and forces its finished state so the label is clickable again. Both network calls go through
 * the base class's addRequest with listeners that stop the button animation on failure.
 */
package cn.ixsario.confucianschool.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.View;

import cn.elvetec.commonlib.http.GsonRequest;
import cn.elvetec.commonlib.http.HttpListener;
import cn.elvetec.commonlib.http.ObjectResponse;
import cn.elvetec.commonlib.utils.UIUtil;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.base.BaseRequestActivity;
import cn.ixsario.confucianschool.bean.CSBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.ChangePasswordBinding;
import cn.ixsario.confucianschool.touch.TransitionEndListener;
import cn.ixsario.confucianschool.util.NetworkUtil;

public class ChangePasswordActivity extends BaseRequestActivity {
    /**
     * Shared-element transition names for the phone field, password field and submit button,
     * applied in initTransition; shared-element transitions pair views by name, and these
     * constants are public static so other classes can use the same names.
     */
    public static final String PHONE = "PHONE";
    public static final String PASSWORD = "PASSWORD";
    public static final String SIGN = "SIGN";
    private ChangePasswordBinding binding;
    /**
     * Kept in a field rather than a local because the change-password success callback puts it
     * into the result intent.
     */
    private String mobile = "";
    private String password;
    private String passwordAgain;
    private boolean isShowPassword;
    private boolean isShowPasswordAgain;
    /**
     * Created in init, so init must run before any click on the get-code label and before
     * onDestroy cancels it.
     */
    private TimeCount time;
    private String ver_code;//记录用户输入的验证码
    private boolean isLogined;
    private Transition transition;
    /**
     * Set from the launching intent in onCreate before init runs, because initTransition reads it.
     */
    private boolean isTransition;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_get_code://获取验证码
                    mobile = binding.etPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(mobile)) {
                        showToast("请输入手机号码");
                    } else {
                        if (isMobileNO(mobile)) {
                            // The countdown starts before the request is sent, so the label stops
                            // accepting taps while the code is being requested; the send callbacks
                            // reset it if sending fails.
                            time.start();
                            sendVerificationCode(mobile);//发送验证码
                        } else {
                            showToast("请输入正确的手机号码");
                        }
                    }
                    break;
                case R.id.tv_return://点击返回
                    onBackPressed();
                    break;
                case R.id.pb_sign_in://提交修改
                    // Connectivity is checked before any field validation, so with no network only
                    // the network toast is shown.
                    if (NetworkUtil.isNetworkAvailable(ChangePasswordActivity.this)) {
                        changeCheck();
                    } else {
                        showToast("当前网络不可用");
                    }
                    break;
                case R.id.iv_look://点击第一个眼睛
                    if (isShowPassword) {
                        isShowPassword = false;
                        // Masks the text again; in both branches the cursor is placed back at the
                        // end of the current text after the input type changes.
                        binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        binding.etPassword.setSelection(binding.etPassword.getText().length());
                    } else {
                        isShowPassword = true;
                        // Shows the text; the flag is flipped first so the next tap takes the
                        // masking branch.
                        binding.etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        binding.etPassword.setSelection(binding.etPassword.getText().length());
                    }
                    break;
                case R.id.iv_look_again://第二个眼睛
                    if (isShowPasswordAgain) {
                        isShowPasswordAgain = false;
                        // Same toggle as the first eye, but for the confirmation field with its
                        // own flag.
                        binding.etPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        binding.etPasswordAgain.setSelection(binding.etPasswordAgain.getText().length());
                    } else {
                        isShowPasswordAgain = true;
                        binding.etPasswordAgain.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        binding.etPasswordAgain.setSelection(binding.etPasswordAgain.getText().length());
                    }
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The icon background is set before the normal back handling finishes the activity; this
        // also runs after a successful change, because the success callback calls onBackPressed.
        binding.vIcon.setBackgroundResource(R.drawable.zhanghao);
        super.onBackPressed();
    }

    /**
     * Looks up the window's shared-element enter transition and, if there is one, attaches a
     * one-shot listener that removes itself when the transition ends; returns true only when such
     * a transition exists.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean addTransitionListener() {
        transition = getWindow().getSharedElementEnterTransition();
        if (transition != null) {
            transition.addListener(new TransitionEndListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    transition.removeListener(this);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Validates the trimmed fields in a fixed order and stops at the first failure with a toast.
     * For example, a valid phone with an empty code shows only the empty-code toast and sends
     * nothing. Passwords are compared after trimming, so "abc " and "abc" count as equal. The
     * button animation starts and the request is sent only when every check passes.
     */
    private void changeCheck() {
        mobile = binding.etPhone.getText().toString().trim();
        ver_code = binding.etVerCode.getText().toString().trim();
        password = binding.etPassword.getText().toString().trim();
        passwordAgain = binding.etPasswordAgain.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast("手机号不能为空");
        } else if (!isMobileNO(mobile)) {
            showToast("手机号不正确");
        } else if (TextUtils.isEmpty(ver_code)) {
            showToast("验证码不能为空");
        } else if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
        } else if (TextUtils.isEmpty(passwordAgain)) {
            showToast("请再次输入密码");
        } else if (!password.equals(passwordAgain)) {
            showToast("两次密码不一致");
        } else {
            binding.pbSignIn.startAnim();
            changePassword();
        }
    }

    /**
     * Posts the code, phone and new password. A response code of 1 means success, -1 means the
     * server's own message is shown, and anything else, including a null body, shows the generic
     * failure text.
     */
    private void changePassword() {
        GsonRequest<CSBean> gsonRequest = new GsonRequest<CSBean>(ApiConfig.baseUrl + "/SSME/app/login/updatapassword.do", GsonRequest.REQUEST_POST, CSBean.class);
        gsonRequest.add("code", ver_code);
        gsonRequest.add("phone", mobile);
        gsonRequest.add("password", password);
        addRequest(0, gsonRequest, new HttpListener<CSBean>() {
            @Override
            public void onSucceed(int what, ObjectResponse<CSBean> objectResponse) {
                // The "phone" and "password" extras are the keys LoginActivity.onActivityResult
                // reads, so they must stay in step with it; onBackPressed then finishes with
                // RESULT_OK.
                if (objectResponse.get() != null && 1 == objectResponse.get().getCode()) {
                    showToast(UIUtil.getString(R.string.change_success));
                    Intent intent = new Intent();
                    intent.putExtra("phone", mobile);
                    intent.putExtra("password", password);
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                } else if (objectResponse.get() != null && -1 == objectResponse.get().getCode()) {
                    // The animation is stopped so the button can be pressed again before the
                    // server message is shown.
                    stopAnim();
                    showToast(objectResponse.get().getMsg());
                } else {
                    stopAnim();
                    showToast(UIUtil.getString(R.string.change_fail));
                }
            }

            @Override
            public void onFailed(int what, ObjectResponse<CSBean> objectResponse) {
                // Transport or server errors stop the animation the same way as a rejected change.
                stopAnim();
                showToast(UIUtil.getString(R.string.server_exception));
            }
        }, false, false);
    }

    private void init() {
        // 60000 ms with 1000 ms ticks; onTick shows whole seconds by integer division, e.g. 59990
        // / 1000 = 59.
        time = new TimeCount(60000, 1000);
        setOnClickListener();
        initTransition();
    }

    private void initTransition() {
        // Runs only when the caller asked for a transition and the platform is Lollipop or later.
        // The entry is postponed, the names are set and the listener is attached, and only then is
        // the transition resumed.
        if (isTransition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            postponeEnterTransition();
            ViewCompat.setTransitionName(binding.flPhone, PHONE);
            ViewCompat.setTransitionName(binding.flPassword, PASSWORD);
            ViewCompat.setTransitionName(binding.pbSignIn, SIGN);
            addTransitionListener();
            startPostponedEnterTransition();
        }
    }

    /**
     * Empty or null input returns false here before the rule in RegisterActivity.isMobileNO is
     * applied.
     */
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) return false;
        else
            return RegisterActivity.isMobileNO(mobiles);
    }

    //发送验证码
    private void sendVerificationCode(String phone) {
        GsonRequest<CSBean> gsonRequest = new GsonRequest<CSBean>(ApiConfig.baseUrl + "/SSME/app/login/getVerificationCode.do", GsonRequest.REQUEST_POST, CSBean.class);
        gsonRequest.add("phone", phone);
        addRequest(0, gsonRequest, new HttpListener<CSBean>() {
            @Override
            public void onSucceed(int what, ObjectResponse<CSBean> objectResponse) {
                // On success the timer keeps running and focus moves to the code field.
                if (objectResponse.get() != null && 1 == objectResponse.get().getCode()) {
                    showToast("验证码发送成功");
                    binding.etVerCode.requestFocus();
                } else if (objectResponse.get() != null && -1 == objectResponse.get().getCode()) {
                    showToast(objectResponse.get().getMsg());
                    //发送失败重新获取界面
                    time.cancel();
                    // cancel alone does not call onFinish, so it is called directly to restore the
                    // clickable get-code label at once.
                    time.onFinish();
                } else {
                    showToast("发送失败，请重新发送验证码");
                    //发送失败重新获取界面
                    time.cancel();
                    time.onFinish();
                }
            }

            @Override
            public void onFailed(int what, ObjectResponse<CSBean> objectResponse) {
                showToast("发送失败，请重新发送验证码");
                //发送失败重新获取界面
                time.cancel();
                time.onFinish();
            }
        }, false, false);
    }

    private void setOnClickListener() {
        binding.pbSignIn.setOnClickListener(onClickListener);
        binding.ivLook.setOnClickListener(onClickListener);
        binding.ivLookAgain.setOnClickListener(onClickListener);
        binding.tvReturn.setOnClickListener(onClickListener);
        binding.tvGetCode.setOnClickListener(onClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before init, because init and the listener use the bound views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Draws the layout under a transparent status bar; the light-status-bar flag is only
            // added on M and later, where it is available.
            getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // TRANSITION is a key from the base class; a missing extra means no shared-element setup.
        isTransition = getIntent().getBooleanExtra(TRANSITION, false);
        init();
    }

    /**
     * Undoes the submit button's loading state and re-enables it so the user can retry.
     */
    private void stopAnim() {
        binding.pbSignIn.stopAnim();
        binding.pbSignIn.setEnabled(true);
        isLogined = false;
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps later ticks from touching views after the activity is gone.
        time.cancel();
        super.onDestroy();
    }

    //倒计时
    private class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕
            // Restores the get-code label's text, red colour and clickability; it is reached both
            // when the 60 seconds run out and by the failure paths in sendVerificationCode.
            binding.tvGetCode.setText(UIUtil.getString(R.string.get_ver_code));
            binding.tvGetCode.setTextColor(UIUtil.getColor(R.color.red_2));
            binding.tvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            // On each tick the label is made unclickable again and shows the seconds left in grey.
            binding.tvGetCode.setClickable(false);
            binding.tvGetCode.setText(Long.toString(millisUntilFinished / 1000));
            binding.tvGetCode.setTextColor(UIUtil.getColor(R.color.gray_1));
        }
    }
}
