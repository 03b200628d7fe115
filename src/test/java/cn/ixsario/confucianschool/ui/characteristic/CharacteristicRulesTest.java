/*
 * Checks the paging rules of the columns tab. The first page holds 15 items, scrolling to the
 * bottom appends the next page, and refresh goes back to page one. Only one page request runs at a
 * time, and an empty page is asked for again later. A retry view appears only when loading fails
 * with nothing shown. Stopping the server and starting a new one on the same port switches
 * requests between failing and working while the app keeps the same address.
 */
package cn.ixsario.confucianschool.ui.characteristic;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import java.net.URL;

import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.MainActivity;
import cn.ixsario.confucianschool.R;
import stubserver.SchoolServer;

import static org.junit.Assert.assertEquals;

public class CharacteristicRulesTest extends AppTestBase {

    @Test
    public void theNextPageAppendsAndRefreshStartsAgain() throws Exception {
        // Sixteen more columns on top of the two shown by default make 18, which is a full page of
        // 15 and a second page of 3.
        seedMore("columns", "id", 16);
        logIn(STUDENT, STUDENT_PASSWORD);
        View page = CharacteristicJobTest.openTab(start(MainActivity.class));
        RecyclerView rv = page.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 15);

        // A scroll far past the end reaches the last row and triggers the next page.
        rv.scrollBy(0, 100_000);
        waitFor(() -> rv.getAdapter().getItemCount() == 18);

        refresh(page.findViewById(R.id.srl));
        waitFor(() -> rv.getAdapter().getItemCount() == 15);
    }

    @Test
    public void aNextPageIsAskedForOnceAtATimeAndAnEmptyOneAgain() throws Exception {
        seedMore("columns", "id", 43);
        logIn(STUDENT, STUDENT_PASSWORD);
        RecyclerView rv = CharacteristicJobTest.openTab(start(MainActivity.class)).findViewById(R.id.rv);
        // 43 more columns plus 2 make 45, so pages one to three bring the count to exactly 15, 30
        // and 45.
        oneNextPageAtATime(rv, 15, 30, 45);
        // page 4 is empty, and is asked for again once it has rows
        scrollToBottom(rv);
        waitForRequests();
        // One more seeded row makes page four a page of one, so the count reaches 46.
        seedMore("columns", "id", 1);
        scrollToBottom(rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 46);
    }

    @Test
    public void aFailureWithNothingShownOffersARetryThatLoads() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        int port = new URL(server.baseUrl()).getPort();
        server.stop();
        View page = CharacteristicJobTest.openTab(start(MainActivity.class));
        RecyclerView rv = page.findViewById(R.id.rv);
        View empty = page.findViewById(R.id.ll_wifi);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        server = new SchoolServer();
        server.start(port);
        // Logs in again against the new server before retrying.
        logIn(STUDENT, STUDENT_PASSWORD);
        page.findViewById(R.id.bt_retry).performClick();
        // The empty view is hidden as soon as retry is tapped, before any answer arrives.
        assertEquals(View.GONE, empty.getVisibility());
        waitFor(() -> rv.getAdapter().getItemCount() == 2);

        // with items shown, a failed refresh keeps them and shows no empty view
        server.stop();
        SwipeRefreshLayout srl = page.findViewById(R.id.srl);
        refresh(srl);
        // The refresh fails, so the spinner stopping marks the end of the attempt.
        waitFor(() -> !srl.isRefreshing());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(2, rv.getAdapter().getItemCount());
    }
}
