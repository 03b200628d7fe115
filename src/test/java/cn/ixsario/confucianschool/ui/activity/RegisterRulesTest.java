/*
 * Checks the registration screen's field validation in order, then its outcomes that depend on the
 * server. The first test fills the fields one at a time and presses submit after each, so each
 * toast names the first field still empty or invalid. Only when every field passes does a request
 * go out, and the server then refuses a code it never issued. The second test asks for codes for
 * three number prefixes and registers with the last one's code. The third shows a number already
 * registered being refused with the server's own text.
 */
package cn.ixsario.confucianschool.ui.activity;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class RegisterRulesTest extends AppTestBase {

    @Test
    public void eachFieldIsCheckedBeforeTheServerIsAsked() {
        // Asking for a code with no phone typed is refused on the screen, before any request is
        // made.
        RegisterActivity register = start(RegisterActivity.class);
        register.findViewById(R.id.tv_get_code).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        View submit = register.findViewById(R.id.pb_sign_in);
        submit.performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // A number whose second digit is 2 fails the format check, while the 13 prefix typed next
        // passes it.
        type(register, R.id.et_phone, "12912345678");
        submit.performClick();
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, "13912345678");
        submit.performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_ver_code, "123456");
        submit.performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_password, "abc123");
        submit.performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_name, "张三");
        submit.performClick();
        // No code was requested for this number, so the server rejects the one typed; the wait is
        // needed because that answer comes back later.
        waitForToast("验证码错误");
        assertFalse(register.isFinishing());
    }

    @Test
    public void numbersBeginning14Or16Or19GetACodeAndRegister() {
        RegisterActivity register = start(RegisterActivity.class);
        for (String phone : new String[]{"14512345678", "16612345678", "19912345678"}) {
            type(register, R.id.et_phone, phone);
            register.findViewById(R.id.tv_get_code).performClick();
            // Waits until the server holds a code for this number before typing the next one.
            waitFor(() -> server.code(phone) != null);
        }
        // Only the last number is left in the phone field, so its code is the one that must match.
        type(register, R.id.et_ver_code, server.code("19912345678"));
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_name, "张三");
        register.findViewById(R.id.pb_sign_in).performClick();
        // The activity finishing is the sign that registration succeeded.
        waitFor(register::isFinishing);
    }

    @Test
    public void aPhoneAlreadyRegisteredIsRefusedWithTheServersMessage() {
        String phone = "13800000001";
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_phone, phone);
        register.findViewById(R.id.tv_get_code).performClick();
        waitForToast("验证码发送成功");

        type(register, R.id.et_ver_code, server.code(phone));
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_name, "张三");
        register.findViewById(R.id.pb_sign_in).performClick();
        // The activity shows the server's refusal text and stays open.
        waitForToast("该手机号已注册");
        assertFalse(register.isFinishing());
    }
}
