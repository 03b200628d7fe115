/*
 * Covers start-up. MyApplication must have registered itself, set NoHttp's connect timeout and
 * installed the application in AppSafeCore, and the manifest's launcher must be SplashActivity.
 * The first test leaves the splash alone for three simulated seconds and expects it to stay on
 * screen. The second grants storage permission and calls splash.init() directly. It expects the
 * app folders, the stored version code, and LoginActivity, or MainActivity once logIn has saved a
 * token. The third opens MainActivity from the application context.
 */
package cn.ixsario.confucianschool.ui.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.yanzhenjie.nohttp.NoHttp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import cn.elvetec.commonlib.manager.SPManager;
import cn.elvetec.commonlib.utils.AppSafeCore;
import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.MainActivity;
import cn.ixsario.confucianschool.MyApplication;
import cn.ixsario.confucianschool.util.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchJobTest extends AppTestBase {

    @Test
    public void appIsSetUpAndTheSplashStaysPastItsDate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        // The timeout is in milliseconds, so 30 * 1000 means 30 seconds, read back from NoHttp's
        // global config.
        assertEquals(30 * 1000, NoHttp.getConfig().getConnectTimeout());
        // AppSafeCore holds the application in a private static field, so reflection reads it and
        // get takes null as the owner.
        Field installed = AppSafeCore.class.getDeclaredField("application");
        installed.setAccessible(true);
        assertSame(app, installed.get(null));

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = start(SplashActivity.class, launcher);
        // idleFor advances the main looper's clock, so any redirect posted with a delay of up to
        // three seconds would have run before these checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void behindTheCheckTheSplashPreparesTheAppAndOpensLoginOrMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = start(SplashActivity.class);

        splash.init();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        for (String dir : new String[]{"picture", "pictureCache", "temp", "cache"}) {
            assertTrue(dir, new File(app.getExternalFilesDir(null), dir).isDirectory());
        }
        // version > 0 stops the next check from passing on the preference's default of 0.
        int version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        assertTrue(version > 0);
        assertEquals(version, SPManager.getInt("lastVersionCode", 0));

        // Same splash instance, now with a token saved by logIn, so the second init call must
        // choose MainActivity.
        logIn(STUDENT, STUDENT_PASSWORD);
        splash.init();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void mainOpenedFromTheApplicationContextStartsInANewTask() {
        Navigator.openMain(RuntimeEnvironment.getApplication());
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
