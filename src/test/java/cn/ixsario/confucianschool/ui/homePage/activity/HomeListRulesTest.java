/*
 * Checks the paging rules shared by the online explanation and course registration lists, running
 * each rule once per card through a private helper that takes the card position, screen class and
 * server list. A failed first load shows the error view and retry refills it, while a failed
 * refresh of a filled list leaves both rows and view alone. An empty list only toasts, an empty or
 * failed next page is asked for again later, and load-more requests never overlap. Requests are
 * made to fail by pointing ApiConfig.baseUrl at an unreachable address.
 */
package cn.ixsario.confucianschool.ui.homePage.activity;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonArray;

import org.junit.Test;

import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.config.ApiConfig;

import static org.junit.Assert.assertEquals;

/** The paged lists of online explanation (card 0) and course registration (card 1). */
public class HomeListRulesTest extends HomeFeatureTestBase {

    /**
     * Port 1 on the loopback address is not expected to answer, so requests sent while baseUrl
     * points here fail.
     */
    private static final String DOWN = "http://127.0.0.1:1/";

    @Test
    public void aFailureShowsTheErrorViewOnlyOnAnEmptyScreenAndReloadFillsIt() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        errorViewAndReload(0, OnlineExplanationActivity.class);
        errorViewAndReload(1, CourseRegistrationActivity.class);
    }

    private void errorViewAndReload(int card, Class<? extends Activity> screenClass) throws Exception {
        ApiConfig.baseUrl = DOWN;
        Activity screen = openCard(card, screenClass);
        View error = screen.findViewById(R.id.ll_wifi);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The server must be back before the retry tap, or the retry would fail too; 3 is the
        // seeded row count.
        ApiConfig.baseUrl = server.baseUrl();
        screen.findViewById(R.id.bt_retry).performClick();
        waitFor(() -> count(screen) == 3);
        assertEquals(View.GONE, error.getVisibility());

        // A failed refresh of a non-empty list must keep its three rows and leave the error view
        // hidden.
        ApiConfig.baseUrl = DOWN;
        refresh(screen.findViewById(R.id.srl));
        waitForRequests();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(3, count(screen));
    }

    @Test
    public void anEmptyListOnlyToasts() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        empty(seed("explanations"));
        empty(seed("registrations"));
        Activity explanations = openCard(0, OnlineExplanationActivity.class);
        waitForToast("暂时没有讲解");
        Activity registrations = openCard(1, CourseRegistrationActivity.class);
        waitForToast("暂时没有课程可以报名");
        assertEquals(0, count(explanations) + count(registrations));
    }

    private static void empty(JsonArray items) {
        while (items.size() > 0) items.remove(0);
    }

    @Test
    public void anEmptyOrFailedNextPageIsAskedForAgain() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        nextPageAgain(0, OnlineExplanationActivity.class, "explanations", "id");
        nextPageAgain(1, CourseRegistrationActivity.class, "registrations", "rid");
    }

    @Test
    public void aNextPageIsAskedForOnceAtATime() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        seedMore("explanations", "id", 28);
        seedMore("registrations", "rid", 28);
        // Three seeded rows plus 28 make 31, so the pages end at 15, 30 and 31 rows.
        oneNextPageAtATime(list(openCard(0, OnlineExplanationActivity.class)), 15, 30, 31);
        oneNextPageAtATime(list(openCard(1, CourseRegistrationActivity.class)), 15, 30, 31);
    }

    private void nextPageAgain(int card, Class<? extends Activity> screenClass, String list, String idKey) throws Exception {
        seedMore(list, idKey, 17);
        Activity screen = openCard(card, screenClass);
        waitFor(() -> count(screen) == 15);
        scrollToEnd(screen);
        waitFor(() -> count(screen) == 20);
        // Page 3 comes back empty, then fails; page 3 is asked for again once it holds rows.
        scrollToEnd(screen);
        waitForRequests();
        ApiConfig.baseUrl = DOWN;
        scrollToEnd(screen);
        waitForRequests();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_wifi).getVisibility());
        ApiConfig.baseUrl = server.baseUrl();
        // With 25 more rows, page 3 is no longer empty, so the 20 shown plus one page of 15 make
        // 35.
        seedMore(list, idKey, 25);
        scrollToEnd(screen);
        waitFor(() -> count(screen) == 35);
    }
}
