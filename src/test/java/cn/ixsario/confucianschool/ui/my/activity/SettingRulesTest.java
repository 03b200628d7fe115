/*
 * Checks the consent and permission rules of settings. Declining the contact dialog requests
 * nothing and starts nothing. Accepting requests CALL_PHONE, and a denial shows a support-library
 * dialog that opens the app's detail settings; on return with the permission granted the call goes
 * out. For logout, declining keeps the token, while accepting clears every stored profile string,
 * userId and type, starts login and makes the server refuse the old token. openSetting and tap
 * hold the steps both tests share.
 */
package cn.ixsario.confucianschool.ui.my.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.elvetec.commonlib.manager.SPManager;
import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.ui.activity.LoginActivity;
import cn.ixsario.confucianschool.util.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SettingRulesTest extends AppTestBase {

    /**
     * Opens settings through Navigator from a throwaway activity, then starts SettingActivity with
     * the intent Navigator sent.
     */
    private SettingActivity openSetting() {
        Navigator.openSetting(Robolectric.buildActivity(Activity.class).setup().get());
        return start(SettingActivity.class, nextStarted());
    }

    private static void tap(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        // Runs the main looper so any work posted by the button's click handler has happened
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callNeedsConsentAndPermissionAndADenialLeadsToTheSettings() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        SettingActivity setting = openSetting();

        setting.findViewById(R.id.tv_contact_us).performClick();
        tap(DialogInterface.BUTTON_NEGATIVE);
        // The negative button must leave neither a permission request nor a started activity
        // behind.
        assertNull(shadowOf(setting).getLastRequestedPermission());
        assertNull(shadowOf(setting).getNextStartedActivity());

        setting.findViewById(R.id.tv_contact_us).performClick();
        tap(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest asked = shadowOf(setting).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(setting).getNextStartedActivity(); // the platform's permission prompt
        // Robolectric does not answer permission requests itself, so the denial is delivered to
        // the activity here.
        setting.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // The dialog shown after a denial is a support-library AlertDialog, not the platform one
        // tap casts to, so it is fetched and clicked separately.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertNull(shadowOf(setting).getNextStartedActivity());

        // the settings dialog opens the app's settings; granted there, the call goes out on return
        Dialog settingDialog = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) settingDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(setting).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The settings screen returns RESULT_CANCELED, yet the call still starts, so the app acts
        // on the now-granted permission rather than the result code.
        shadowOf(setting).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(Intent.ACTION_CALL, shadowOf(setting).getNextStartedActivity().getAction());
    }

    @Test
    public void logOutAsksThenTellsTheServerAndForgetsTheUser() throws Exception {
        // logIn returns the login reply, whose token is kept to check the server side after
        // logout.
        String token = logIn(STUDENT, STUDENT_PASSWORD).get("token").getAsString();
        String[] keys = {"account", "phone", "name", "head", "loginName", "signature", "nickName", "stuName", "gradeName"};
        // Every profile key is set to "x" so that a cleared key can be told apart from one never
        // stored.
        for (String key : keys) SPManager.saveString(key, "x");
        SettingActivity setting = openSetting();

        setting.findViewById(R.id.tv_log_out).performClick();
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(token, SPManager.getString("token", ""));
        assertNull(shadowOf(setting).getNextStartedActivity());

        setting.findViewById(R.id.tv_log_out).performClick();
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", SPManager.getString("token", ""));
        for (String key : keys) assertEquals(key, "", SPManager.getString(key, ""));
        // The int keys must read back as the -1 default, showing they no longer hold a user's
        // values.
        for (String key : new String[]{"userId", "type"}) assertEquals(key, -1, SPManager.getInt(key, -1));
        // The server-side logout is polled, so a reply that arrives later still passes.
        waitFor(() -> refused(token));
    }

    private boolean refused(String token) {
        try {
            // Any reply code other than 1 counts as refused; an exception from post is rethrown as
            // an AssertionError so this check can serve as a waitFor condition.
            return post("updata/updatauser.do", "token=" + token).get("code").getAsInt() != 1;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
