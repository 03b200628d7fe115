/*
 * Checks MainActivity's bottom navigation and back handling after a real login through the test
 * server. select taps a child of bnb_main and drains the main looper. It then looks up each of the
 * four TABS fragments by its class's simple name and requires that only the tapped one is visible.
 * The first test keeps the instances it got on first taps and compares them on later taps, so a
 * tab that built a new fragment would fail assertSame. The second test presses back twice in a row
 * to cover both the warning and the exit.
 */
package cn.ixsario.confucianschool;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.ixsario.confucianschool.ui.characteristic.CharacteristicFragment;
import cn.ixsario.confucianschool.ui.courseDisplay.CourseDisplayFragment;
import cn.ixsario.confucianschool.ui.homePage.HomePageFragment;
import cn.ixsario.confucianschool.ui.my.MyFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTabsJobTest extends AppTestBase {

    /**
     * Lookup list for the visibility check; it works only because each tab's fragment is tagged
     * with its class's simple name.
     */
    private static final Class<?>[] TABS = {HomePageFragment.class, CharacteristicFragment.class,
            CourseDisplayFragment.class, MyFragment.class};

    @Test
    public void bottomTabsSwitchTheFourFragmentsEachCreatedOnce() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        MainActivity main = start(MainActivity.class);
        // Taken before any tap, so the later assertSame shows that returning to tab 0 reuses this
        // instance rather than adding another.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(HomePageFragment.class.getSimpleName());

        Fragment characteristic = select(main, 1, CharacteristicFragment.class);
        select(main, 2, CourseDisplayFragment.class);
        select(main, 3, MyFragment.class);
        assertSame(home, select(main, 0, HomePageFragment.class));
        assertSame(characteristic, select(main, 1, CharacteristicFragment.class));
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTwoSecondsExits() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        MainActivity main = start(MainActivity.class);
        main.onBackPressed();
        assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Taps a bottom tab; its fragment is the one shown, every other one hidden. */
    private static Fragment select(MainActivity main, int tab, Class<? extends Fragment> shown) {
        ((ViewGroup) main.findViewById(R.id.bnb_main)).getChildAt(tab).performClick();
        // Running pending main-looper work lets the tab's fragment transaction finish before the
        // fragment manager is queried.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(shown.getSimpleName());
        assertTrue(fragment.isAdded());
        for (Class<?> each : TABS) {
            Fragment other = main.getSupportFragmentManager().findFragmentByTag(each.getSimpleName());
            // Tabs never opened have no fragment yet and are skipped; any fragment found must be
            // visible exactly when it is the tapped one.
            if (other != null) assertEquals(other == fragment, !other.isHidden());
        }
        return fragment;
    }
}
