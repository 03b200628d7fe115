/*
 * Checks the privileges list, opened through Navigator from a bare activity. Three privileges show
 * their titles and state labels. Only the usable one opens course registration, which then toasts
 * a prompt to pick a course. The rows are tapped with real touch events rather than performClick,
 * because a disabled view drops touches while performClick would still call its listener. A second
 * test adds 28 extra records and checks that paging asks for one page at a time.
 */
package cn.ixsario.confucianschool.ui.my.activity;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.ui.homePage.activity.CourseRegistrationActivity;
import cn.ixsario.confucianschool.util.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrivilegeJobTest extends AppTestBase {

    /** A finger tap (down, up), which a disabled row ignores. */
    private static void tap(View view) {
        // Both events share one down time, and the up comes 50 ms after the down, so together they
        // form a single short tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // The view posts the click on ACTION_UP, so the main looper is run to let any listener
        // fire before the caller's checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void privilegesShowTheirStatusAndOnlyAnAvailableOneOpensRegistration() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        Navigator.openMyPrivilege(Robolectric.buildActivity(Activity.class).setup().get());
        // nextStarted hands back the intent Navigator started, so the screen opens with whatever
        // extras the app put in.
        MyPrivilegeActivity privileges = start(MyPrivilegeActivity.class, nextStarted());

        RecyclerView list = privileges.findViewById(R.id.rv);
        waitFor(() -> list.getChildCount() == 3);
        String[] titles = {"报名立减五十元", "免费试听一节", "寒假九折"};
        String[] states = {"立即使用", "已使用", "已过期"};
        for (int i = 0; i < 3; i++) {
            assertTrue(shows(list.getChildAt(i), titles[i]) && shows(list.getChildAt(i), states[i]));
        }

        tap(list.getChildAt(1));
        tap(list.getChildAt(2));
        // The used and expired rows must start no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(list.getChildAt(0));
        assertEquals(CourseRegistrationActivity.class.getName(), nextStarted().getComponent().getClassName());
        waitForToast("请选择要使用权限报名的课程");
    }

    @Test
    public void aNextPageIsAskedForOnceAtATime() throws Exception {
        seedMore("privileges", "id", 28);
        logIn(STUDENT, STUDENT_PASSWORD);
        Navigator.openMyPrivilege(Robolectric.buildActivity(Activity.class).setup().get());
        oneNextPageAtATime(start(MyPrivilegeActivity.class, nextStarted()).findViewById(R.id.rv), 15, 30, 31);
    }
}
