/*
 * Walks each settings entry once. Contact us asks in a dialog and, with the call permission
 * already granted, starts the call. Feedback and about-us open their screens, with about-us
 * showing version 1.0. Clearing the cache deletes files in both the picture and picture-cache
 * dirs. Logging out asks again and then returns to the login screen.
 */
package cn.ixsario.confucianschool.ui.my.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import cn.elvetec.commonlib.utils.FileStorageUtil;
import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.ui.activity.LoginActivity;
import cn.ixsario.confucianschool.util.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingJobTest extends AppTestBase {

    @Test
    public void settingsCallOpenClearCacheAndLogOut() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        Navigator.openSetting(Robolectric.buildActivity(Activity.class).setup().get());
        SettingActivity setting = start(SettingActivity.class, nextStarted());

        // contact us: asked first, then (permission granted) the call itself
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Because the permission was granted beforehand, no request is made and the dialog's
        // positive button starts ACTION_CALL directly.
        setting.findViewById(R.id.tv_contact_us).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:00005550100"), call.getData());

        setting.findViewById(R.id.tv_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), nextStarted().getComponent().getClassName());
        setting.findViewById(R.id.tv_about_us).performClick();
        AboutUsActivity about = start(AboutUsActivity.class, nextStarted());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_update)).getText().toString());

        // clear cache empties the picture and cache dirs
        FileStorageUtil.initAppDir();
        // createNewFile returns true only when it creates the file, so the assertion below also
        // proves both files were absent before and their dirs exist.
        File picture = new File(FileStorageUtil.getPictureDirPath(), "a.jpg");
        File cached = new File(FileStorageUtil.getPictureCacheDirPath(), "b.jpg");
        assertTrue(picture.createNewFile() && cached.createNewFile());
        // Clearing runs before the toast the test waits for, and only after that toast are the
        // files checked to be gone.
        setting.findViewById(R.id.tv_wipe_cache).performClick();
        waitForToast("清理成功");
        assertFalse(picture.exists() || cached.exists());

        setting.findViewById(R.id.tv_log_out).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the logout dialog is confirmed, the next started activity is the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
