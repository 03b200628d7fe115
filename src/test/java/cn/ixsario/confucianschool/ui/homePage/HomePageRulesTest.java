/*
 * Checks the home tab's rules. The leave and roll-call cards check the user's role, and the
 * information list below the six fixed rows pages. The carousel falls back to a default image, and
 * its adapter handles repeated and null data. Failures are toasted only when nothing is shown.
 * Network failure comes either from pointing ApiConfig.baseUrl at an unreachable port, or from
 * stopping the server and starting a new one on the same port.
 */
package cn.ixsario.confucianschool.ui.homePage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.MainActivity;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.adapter.CarouselPagerAdapter;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.ui.homePage.activity.LeaveActivity;
import cn.ixsario.confucianschool.ui.homePage.activity.RollCallClassActivity;
import stubserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomePageRulesTest extends AppTestBase {

    /**
     * The toast the home tab shows after a request cannot reach the server.
     */
    private static final String OFFLINE = "网络无法连接，请检查您的网络";

    @Test
    public void aStudentCannotCallTheRollAndATeacherCannotAskForLeave() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        RecyclerView rv = start(MainActivity.class).findViewById(R.id.rv);
        // Row 4 is the roll-call card and row 3 the leave card; a refused tap starts no activity.
        rv.getLayoutManager().findViewByPosition(4).performClick();
        waitForToast("您是学生，不能点名");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        rv.getLayoutManager().findViewByPosition(3).performClick();
        assertEquals(LeaveActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Logging in as a teacher and starting a new screen reverses which card is refused.
        logIn(TEACHER, TEACHER_PASSWORD);
        rv = start(MainActivity.class).findViewById(R.id.rv);
        rv.getLayoutManager().findViewByPosition(3).performClick();
        waitForToast("您是老师，不能请假");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        rv.getLayoutManager().findViewByPosition(4).performClick();
        assertEquals(RollCallClassActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loadMoreAppendsAnEmptyNextPageStepsBackAndRefreshStartsAgain() throws Exception {
        // 16 more items plus the four seeded make 20: a page of 15, a page of 5, then an empty
        // third page.
        seedMore("information", "rid", 16);
        logIn(STUDENT, STUDENT_PASSWORD);
        MainActivity main = start(MainActivity.class);
        RecyclerView rv = main.findViewById(R.id.rv);
        // six fixed rows, then one row per item
        waitFor(() -> rv.getAdapter().getItemCount() == 6 + 15);

        scrollToBottom(rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 6 + 20);
        // page 3 is empty: nothing changes, and the next load asks for page 3 again
        scrollToBottom(rv);
        waitForRequests();
        // 12 more items make 32, so page 3 now holds 2 and the count reaches 6 + 22.
        seedMore("information", "rid", 12);
        scrollToBottom(rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 6 + 22);

        refresh(main.findViewById(R.id.srl));
        // Refresh drops the appended pages and loads page one again.
        waitFor(() -> rv.getAdapter().getItemCount() == 6 + 15);
    }

    @Test
    public void theCarouselShowsTheDefaultImageWhenTheServerHasNone() throws Exception {
        JsonArray carousels = seed("carousels");
        while (carousels.size() > 0) carousels.remove(0);
        logIn(STUDENT, STUDENT_PASSWORD);
        RecyclerView rv = start(MainActivity.class).findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        waitForRequests();
        // Every page then requests the default drawable, found by its resource id in the request's
        // model.
        waitFor(() -> HomePageJobTest.pagesLoad(rv, String.valueOf(R.drawable.banner)));
    }

    @Test
    public void theCarouselKeepsAListSetAgainAndHasNoPagesForNull() {
        MainActivity main = start(MainActivity.class);
        CarouselPagerAdapter adapter = new CarouselPagerAdapter(main);
        List<Object> banners = new ArrayList<>(Collections.singletonList(R.drawable.banner));
        adapter.setData(banners);
        // Passing the same list again must leave it at one entry, so setData does not add a list
        // to itself.
        adapter.setData(banners);
        assertEquals(1, banners.size());
        // A position far beyond the single item must not throw.
        adapter.instantiateItem(new FrameLayout(main), 1000);
        adapter.setData(null);
        // Null data leaves the carousel with no pages.
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void aNextPageIsAskedForOnlyAfterAFirstOneAndOnceAtATime() throws Exception {
        seedMore("information", "rid", 27);
        logIn(STUDENT, STUDENT_PASSWORD);
        // Port 1 on the loopback refuses connections, so the first load fails and only the fixed
        // rows are shown.
        ApiConfig.baseUrl = "http://127.0.0.1:1/";
        MainActivity main = start(MainActivity.class);
        RecyclerView rv = main.findViewById(R.id.rv);
        waitForToast(OFFLINE);
        ApiConfig.baseUrl = server.baseUrl();
        scrollToBottom(rv);
        // With no first page loaded, reaching the bottom asks for nothing, so the count stays 6.
        waitForRequests();
        assertEquals(6, rv.getAdapter().getItemCount());

        refresh(main.findViewById(R.id.srl));
        // Once refresh loads page one, 27 + 4 = 31 items come in pages of 15, 15 and 1.
        oneNextPageAtATime(rv, 6 + 15, 6 + 30, 6 + 31);
    }

    @Test
    public void aFailureToastsOnlyWhenNothingIsShown() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        int port = new URL(server.baseUrl()).getPort();
        server.stop();
        MainActivity main = start(MainActivity.class);
        RecyclerView rv = main.findViewById(R.id.rv);
        SwipeRefreshLayout srl = main.findViewById(R.id.srl);
        waitForToast(OFFLINE);

        server = new SchoolServer();
        server.start(port);
        logIn(STUDENT, STUDENT_PASSWORD);
        refresh(srl);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);

        // Clearing the recorded toasts makes the count below cover only the failed refresh.
        ShadowToast.reset();
        server.stop();
        refresh(srl);
        waitFor(() -> !srl.isRefreshing());
        // With items on screen, a failed refresh shows no toast and keeps the 10 rows.
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(10, rv.getAdapter().getItemCount());
    }
}
