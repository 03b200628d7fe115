/*
 * Opens the course display tab and checks that its column tabs come from the server and that the
 * first tab starts selected. Its page must list that column's courses with their counts, and
 * tapping a course must open the web page activity with the course's detail address. The three
 * helpers are shared with the rules test. openCourseDisplay waits until the tab strip and the
 * shown page both have rows. shownCourses finds the page the pager is showing, and selectedTab
 * reads the selection from text colour.
 */
package cn.ixsario.confucianschool.ui.courseDisplay;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.MainActivity;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.ui.activity.SimpleWebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CourseDisplayJobTest extends AppTestBase {

    @Test
    public void columnTabsFromTheServerAndTheFirstColumnsCoursesOpenTheirPage() throws Exception {
        String token = logIn(STUDENT, STUDENT_PASSWORD).get("token").getAsString();
        MainActivity main = openCourseDisplay();
        RecyclerView labels = main.findViewById(R.id.rv_label);

        assertEquals("经典诵读", ((TextView) labels.getChildAt(0)).getText().toString());
        assertEquals("书法", ((TextView) labels.getChildAt(1)).getText().toString());
        assertEquals(0, selectedTab(labels));
        RecyclerView courses = shownCourses(main.findViewById(R.id.vp));
        assertEquals(2, courses.getAdapter().getItemCount());
        View row = courses.getChildAt(0);
        assertTrue(shows(row, "弟子规"));
        // The row's collection count, which the rules test moves up and down from 5.
        assertTrue(shows(row, "5"));

        row.performClick();
        Intent web = nextStarted();
        assertEquals(SimpleWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("specialcourse/senddetails.do?token=" + token + "&id=1"));
        assertEquals("课程展示", web.getStringExtra("title"));
    }

    /** MainActivity with its third bottom tab tapped, once the column tabs and the first list show. */
    static MainActivity openCourseDisplay() {
        MainActivity main = start(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bnb_main)).getChildAt(2).performClick();
        // Readiness needs both the tab strip and the list of the page currently scrolled to to
        // have laid-out rows, since the pager can hold several pages.
        waitFor(() -> main.findViewById(R.id.rv_label) != null
                && ((RecyclerView) main.findViewById(R.id.rv_label)).getChildCount() > 0
                && shownCourses(main.findViewById(R.id.vp)) != null
                && shownCourses(main.findViewById(R.id.vp)).getChildCount() > 0);
        return main;
    }

    /** The course list of the page the pager shows. */
    static RecyclerView shownCourses(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager also keeps neighbouring pages as children, so the shown one is the child
            // whose left edge equals the scroll offset. For example, with width 480 and page 1
            // shown, scrollX is 480 and the child at left 480 is picked. Mid-scroll, no child
            // matches and the result is null.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i).findViewById(R.id.rv);
        }
        return null;
    }

    /** The index of the column tab drawn as selected (white text), or -1. */
    static int selectedTab(RecyclerView labels) {
        int white = ContextCompat.getColor(labels.getContext(), R.color.white_1);
        int selected = -1;
        for (int i = 0; i < labels.getChildCount(); i++) {
            if (((TextView) labels.getChildAt(i)).getCurrentTextColor() == white) {
                // Fails if a second tab is also white, so only zero or one selected tab can pass.
                assertEquals("one tab selected", -1, selected);
                selected = i;
            }
        }
        return selected;
    }
}
