/*
 * Logs in through LoginActivity's form against the test server. It checks that MainActivity opens
 * and that the STUDENT account's account name, nickname, user type and a non-empty token were
 * saved.
 */
package cn.ixsario.confucianschool.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;

import cn.elvetec.commonlib.manager.SPManager;
import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.MainActivity;
import cn.ixsario.confucianschool.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LoginJobTest extends AppTestBase {

    @Test
    public void rightPasswordSavesTheUserAndOpensMain() {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText(STUDENT);
        ((EditText) login.findViewById(R.id.et_password)).setText(STUDENT_PASSWORD);
        login.findViewById(R.id.pb_sign_in).performClick();

        // nextStarted waits through the network round trip, so the saved values are read only
        // after the login answer has been handled.
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(STUDENT, SPManager.getString("account", ""));
        assertEquals("小明", SPManager.getString("nickName", ""));
        assertEquals(1, SPManager.getInt("type", 0));
        assertFalse(SPManager.getString("token", "").isEmpty());
    }
}
