/*
 * Exercises LoginActivity's input checks, the password-visibility toggle and a hidden debug field.
 * The empty-account and empty-password toasts are read without waiting, so they must fire before
 * any request. The wrong password and the stopped server need waitForToast, because those toasts
 * arrive from the network answer. The debug field appears after quick taps on the icon, and typing
 * the keyword fills it with the current base URL. A later icon tap saves the field into
 * ApiConfig.baseUrl and the debugUrl preference, then hides the field.
 */
package cn.ixsario.confucianschool.ui.activity;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.elvetec.commonlib.manager.SPManager;
import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.config.ApiConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginRulesTest extends AppTestBase {

    @Test
    public void emptyFieldsWrongPasswordAndServerDownAreToasted() {
        LoginActivity login = start(LoginActivity.class);
        View signIn = login.findViewById(R.id.pb_sign_in);
        signIn.performClick();
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_account)).setText(STUDENT);
        signIn.performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        signIn.performClick();
        waitForToast("登录失败");

        // With the server stopped the request cannot connect; the checks after the toast confirm
        // that neither failure opened an activity or saved a token.
        server.stop();
        signIn.performClick();
        waitForToast("服务器异常");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", SPManager.getString("token", ""));
    }

    @Test
    public void eyeShowsAndHidesThePassword() {
        LoginActivity login = start(LoginActivity.class);
        EditText password = login.findViewById(R.id.et_password);
        View eye = login.findViewById(R.id.iv_look);

        eye.performClick();
        // Visible mode is expected as the bare variation without TYPE_CLASS_TEXT, so the two
        // expected input types differ in more than the variation bit.
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        eye.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void quickTapsOnTheIconOpenTheDebugFieldThatSetsTheBaseUrl() {
        LoginActivity login = start(LoginActivity.class);
        View icon = login.findViewById(R.id.v_icon);
        EditText debug = login.findViewById(R.id.et_debug);
        assertNotEquals(View.VISIBLE, debug.getVisibility());

        icon.performClick(); // starts the count; ten quick taps follow
        for (int i = 0; i < 10; i++) icon.performClick();
        assertEquals(View.VISIBLE, debug.getVisibility());

        debug.setText("debug");
        // The keyword is replaced by the current base URL, which startServer pointed at the test
        // server.
        assertEquals(server.baseUrl(), debug.getText().toString());

        // Any URL different from server.baseUrl() works here; it shows that the tap saves the
        // field's text rather than keeping the old value.
        String moved = "http://127.0.0.1:1/";
        debug.setText(moved);
        icon.performClick();
        assertEquals(moved, ApiConfig.baseUrl);
        assertEquals(moved, SPManager.getString("debugUrl", ""));
        assertEquals(View.GONE, debug.getVisibility());
    }
}
