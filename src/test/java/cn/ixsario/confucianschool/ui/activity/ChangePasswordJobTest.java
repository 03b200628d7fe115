/*
 * Walks the forgot-password flow from LoginActivity into ChangePasswordActivity and back. The
 * verification code comes from the test server via server.code(PHONE), once the send-code request
 * has succeeded. The matching password finishes the screen with phone and password extras, and
 * handing that result to LoginActivity must log in and open MainActivity.
 */
package cn.ixsario.confucianschool.ui.activity;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.elvetec.commonlib.manager.SPManager;
import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.MainActivity;
import cn.ixsario.confucianschool.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ChangePasswordJobTest extends AppTestBase {

    private static final String PHONE = "13800000001";

    @Test
    public void newPasswordTwiceReturnsToLoginWhichLogsInWithIt() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tv_forget_password).performClick();
        Intent opened = nextStarted();
        ChangePasswordActivity change = start(ChangePasswordActivity.class, opened);

        type(change, R.id.et_phone, PHONE);
        change.findViewById(R.id.tv_get_code).performClick();
        waitForToast("验证码发送成功");
        type(change, R.id.et_ver_code, server.code(PHONE));
        type(change, R.id.et_password, "new654");
        type(change, R.id.et_password_again, "new655");
        change.findViewById(R.id.pb_sign_in).performClick();
        // Read right after the click with no wait, so the mismatch must be caught before any
        // request goes out.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        type(change, R.id.et_password_again, "new654");
        change.findViewById(R.id.pb_sign_in).performClick();
        waitFor(change::isFinishing);
        Intent result = shadowOf(change).getResultIntent();
        assertEquals(PHONE, result.getStringExtra("phone"));
        assertEquals("new654", result.getStringExtra("password"));

        // receiveResult must be given the same intent that opened the screen, so login treats the
        // result as the answer to its own request.
        shadowOf(login).receiveResult(opened, Activity.RESULT_OK, result);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(PHONE, SPManager.getString("account", ""));
    }
}
