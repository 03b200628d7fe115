/*
 * Checks the course display tab beyond the basic path. The tab strip and the pager must keep each
 * other in step, and a like must show at once and be rolled back after the server refuses it. Each
 * column's list must page on its own, and playback is controlled through the shared video manager.
 * The video tests plant a MediaPlayer in a chosen Robolectric state into the GSYVideoManager
 * singleton by reflection, act on the screen, then read the state back. Each of them resets the
 * fields in a finally block, because the singleton outlives the test.
 */
package cn.ixsario.confucianschool.ui.courseDisplay;

import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.MainActivity;
import cn.ixsario.confucianschool.R;

import static cn.ixsario.confucianschool.ui.courseDisplay.CourseDisplayJobTest.openCourseDisplay;
import static cn.ixsario.confucianschool.ui.courseDisplay.CourseDisplayJobTest.selectedTab;
import static cn.ixsario.confucianschool.ui.courseDisplay.CourseDisplayJobTest.shownCourses;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseDisplayRulesTest extends AppTestBase {

    @Test
    public void tabTapMovesThePagerAndSwipeMovesTheSelection() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        MainActivity main = openCourseDisplay();
        RecyclerView labels = main.findViewById(R.id.rv_label);
        ViewPager pager = main.findViewById(R.id.vp);

        // Tapping the second tab must move the pager to page 1 and recolour the strip; the wait
        // covers the new page's list loading.
        labels.getChildAt(1).performClick();
        waitFor(() -> shownCourses(pager).getChildCount() > 0);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, selectedTab(labels));
        assertTrue(shows(shownCourses(pager), "楷书入门"));

        // A swipe back towards the first column: the selection follows while the page moves.
        pager.beginFakeDrag();
        // A positive drag of three quarters of the width pulls towards page 0, and the strip's
        // selection must follow.
        pager.fakeDragBy(pager.getWidth() * 0.75f);
        pager.endFakeDrag();
        waitFor(() -> selectedTab(labels) == 0);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void likeAndUnlikeShowAtOnceAndAreRolledBackWhenRefused() throws Exception {
        String token = logIn(STUDENT, STUDENT_PASSWORD).get("token").getAsString();
        MainActivity main = openCourseDisplay();
        RecyclerView courses = shownCourses(main.findViewById(R.id.vp));
        View first = courses.getChildAt(0);

        first.findViewById(R.id.ll_collection).performClick();
        // The count rises from 5 to 6 before the server answers, and is still 6 once the server
        // has recorded the like.
        assertTrue(shows(first, "6"));
        waitFor(() -> likedCount(token) == 1);
        assertTrue(shows(first, "6"));

        post("logout.do", "token=" + token);
        // After logout the unlike is refused: the row shows 5 at once, then returns to 6.
        first.findViewById(R.id.ll_collection).performClick();
        assertTrue(shows(first, "5"));
        waitForCount(first, "6");

        courses.scrollToPosition(1);
        waitFor(() -> courses.findViewHolderForAdapterPosition(1) != null);
        View second = courses.findViewHolderForAdapterPosition(1).itemView;
        second.findViewById(R.id.ll_collection).performClick();
        // Still logged out, the second course goes from 2 to 3 at once and back to 2 after the
        // refusal.
        assertTrue(shows(second, "3"));
        waitForCount(second, "2");
    }

    @Test
    public void eachCourseListLoadsTheNextPageAtTheBottom() throws Exception {
        // Sixteen extra courses in column 2 plus its one seeded course make 17, which is a page of
        // 15 and a page of 2.
        addCourses(2, 16);
        logIn(STUDENT, STUDENT_PASSWORD);
        MainActivity main = openCourseDisplay();
        ((RecyclerView) main.findViewById(R.id.rv_label)).getChildAt(1).performClick();
        RecyclerView courses = shownCourses(main.findViewById(R.id.vp));
        waitFor(() -> courses.getAdapter().getItemCount() == 15);

        courses.scrollBy(0, 100_000);
        waitFor(() -> courses.getAdapter().getItemCount() == 17);
        courses.scrollBy(0, 100_000);
        // The second scroll reaches the last rows, where the final added course shows.
        waitFor(() -> shows(courses, "课程 15"));
    }

    @Test
    public void aCourseListAsksForOneNextPageAtATime() throws Exception {
        addCourses(2, 30);
        logIn(STUDENT, STUDENT_PASSWORD);
        MainActivity main = openCourseDisplay();
        ((RecyclerView) main.findViewById(R.id.rv_label)).getChildAt(1).performClick();
        // 30 added plus 1 make 31: pages of 15, 15 and 1.
        oneNextPageAtATime(shownCourses(main.findViewById(R.id.vp)), 15, 30, 31);
    }

    @Test
    public void eachRowBindsItsPlayerAndHidingTheTabPausesPlayback() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        MainActivity main = openCourseDisplay();
        StandardGSYVideoPlayer player = shownCourses(main.findViewById(R.id.vp)).getChildAt(0).findViewById(R.id.video_item_player);
        // The adapter's name as play tag is what the manager matches against, as the recycling
        // test below relies on.
        assertEquals("CourseDisplayAdapter", player.getPlayTag());
        assertEquals("弟子规", player.getTitleTextView().getText().toString());

        // The stand-in plays nothing: give its manager a playing player, as playing a row would.
        MediaPlayer playing = new MediaPlayer();
        shadowOf(playing).setState(ShadowMediaPlayer.State.STARTED);
        setManager("mMediaPlayer", playing);
        try {
            ((ViewGroup) main.findViewById(R.id.bnb_main)).getChildAt(3).performClick();
            waitFor(() -> shadowOf(playing).getState() == ShadowMediaPlayer.State.PAUSED);
        } finally {
            setManager("mMediaPlayer", null);
        }
    }

    @Test
    public void recyclingARowStopsOnlyThePlayingRow() throws Exception {
        addCourses(1, 13);
        logIn(STUDENT, STUDENT_PASSWORD);
        MainActivity main = openCourseDisplay();
        RecyclerView courses = shownCourses(main.findViewById(R.id.vp));
        waitFor(() -> courses.getAdapter().getItemCount() == 15);
        // As if row 3 of this list were playing. One row shows at a time, and the list keeps the
        // last two rows it scrolled past before recycling them.
        MediaPlayer playing = new MediaPlayer();
        shadowOf(playing).setState(ShadowMediaPlayer.State.STARTED);
        setManager("mMediaPlayer", playing);
        setManager("mPlayTag", "CourseDisplayAdapter");
        setManager("mPlayPosition", 3);
        int row = courses.getChildAt(0).getHeight();
        try {
            courses.scrollBy(0, row * 6);
            // After six rows, row 3 is still held by the list, so playback continues.
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(playing).getState());
            courses.scrollBy(0, row * 3);
            // After three more rows, row 3 is recycled; its tag and position match the manager's,
            // so the player is stopped.
            assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(playing).getState());
        } finally {
            // Resets all three planted fields so later tests see no playing row.
            setManager("mMediaPlayer", null);
            setManager("mPlayTag", "");
            setManager("mPlayPosition", -22);
        }
    }

    @Test
    public void takingDownTheTabsViewPausesItsListsPlayback() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        MainActivity main = openCourseDisplay();
        MediaPlayer playing = new MediaPlayer();
        shadowOf(playing).setState(ShadowMediaPlayer.State.STARTED);
        setManager("mMediaPlayer", playing);
        try {
            FragmentManager fm = main.getSupportFragmentManager();
            // Detaching the fragment takes down its view, and commitNow makes the pause checkable
            // on the next line.
            fm.beginTransaction().detach(fm.findFragmentByTag("CourseDisplayFragment")).commitNow();
            assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(playing).getState());
        } finally {
            setManager("mMediaPlayer", null);
        }
    }

    private static void setManager(String name, Object value) throws Exception {
        // getDeclaredField looks only at the manager's own class, so these names must be fields
        // declared there.
        Field field = GSYVideoManager.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(GSYVideoManager.instance(), value);
    }

    /** The number of courses the server holds as liked by this user. */
    private int likedCount(String token) {
        try {
            // The liked courses come back under obj.dataList, and the size of that list is the
            // count. Wrapping the exception keeps the method usable inside a waitFor condition.
            return post("specialcourse/getcollectionlist.do", "token=" + token).getAsJsonObject("obj").getAsJsonArray("dataList").size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The rollback shows 250 ms after the answer: let the main looper's clock run. */
    private static void waitForCount(View row, String count) {
        waitFor(() -> {
            // Each poll moves the main looper's clock by 50 ms, so the 250 ms delay passes after
            // about five polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return ((TextView) row.findViewById(R.id.tv_collection)).getText().toString().equals(count);
        });
    }

    /** Adds courses to a column of the stand-in's seed data ("课程 0", "课程 1", ...). */
    private void addCourses(int columnId, int count) throws Exception {
        JsonArray courses = seed("courses");
        for (int i = 0; i < count; i++) {
            // Each copy starts from the first seeded course, so only id, column and name differ.
            // For example, a count of 16 gives ids 100 to 115 and names ending 0 to 15.
            JsonObject course = courses.get(0).getAsJsonObject().deepCopy();
            course.addProperty("id", 100 + i);
            course.addProperty("columnId", columnId);
            course.addProperty("courseName", "课程 " + i);
            courses.add(course);
        }
    }
}
