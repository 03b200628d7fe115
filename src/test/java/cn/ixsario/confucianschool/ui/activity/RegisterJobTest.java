/*
 * Runs registration from LoginActivity: phone validation, the code countdown, and returning the
 * new credentials to login. A ten-digit number is rejected on the spot. The eleven-digit PHONE
 * gets a code from the test server, read back with server.code. Submitting code, password and name
 * finishes RegisterActivity with RESULT_OK and phone and password extras, and LoginActivity then
 * logs in with them and opens MainActivity.
 */
package cn.ixsario.confucianschool.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.elvetec.commonlib.manager.SPManager;
import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.MainActivity;
import cn.ixsario.confucianschool.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class RegisterJobTest extends AppTestBase {

    private static final String PHONE = "13912345678";

    @Test
    public void registerReturnsPhoneAndPasswordToLoginWhichLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tv_register).performClick();
        Intent opened = nextStarted();
        RegisterActivity register = start(RegisterActivity.class, opened);

        TextView getCode = register.findViewById(R.id.tv_get_code);
        // One digit short of PHONE; the toast is read without waiting, so the check must fail
        // before any request is sent.
        type(register, R.id.et_phone, "1391234567");
        getCode.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_phone, PHONE);
        getCode.performClick();
        waitForToast("验证码发送成功");
        // Once the send succeeds, the button no longer shows the get-code label but a countdown.
        // After one simulated second its text must have changed again.
        String count = getCode.getText().toString();
        assertNotEquals(register.getString(R.string.get_ver_code), count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(count, getCode.getText().toString());

        type(register, R.id.et_ver_code, server.code(PHONE));
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_name, "张三");
        register.findViewById(R.id.pb_sign_in).performClick();
        waitFor(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        Intent result = shadowOf(register).getResultIntent();
        assertEquals(PHONE, result.getStringExtra("phone"));
        assertEquals("abc123", result.getStringExtra("password"));

        // receiveResult needs the very intent that opened RegisterActivity, so that LoginActivity
        // matches the result to its own request.
        shadowOf(login).receiveResult(opened, Activity.RESULT_OK, result);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(PHONE, SPManager.getString("account", ""));
    }
}
