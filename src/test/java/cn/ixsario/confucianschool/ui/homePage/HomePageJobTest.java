/*
 * Checks the home tab. Its list holds a carousel row, four entry cards, a header and the server's
 * information items. The carousel must show images loaded from the server, and tapping an item
 * must open the web page activity with that item's detail address. pagesLoad is shared with the
 * rules test and reads what each carousel page asked Glide to load, rather than what it drew.
 */
package cn.ixsario.confucianschool.ui.homePage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;

import java.lang.reflect.Field;

import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.MainActivity;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.ui.activity.SimpleWebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomePageJobTest extends AppTestBase {

    @Test
    public void homeShowsCarouselCardsAndLatestInformationAndAnItemOpensItsPage() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        MainActivity main = start(MainActivity.class);
        RecyclerView rv = main.findViewById(R.id.rv);
        // banner, four cards, header and the server's four information items
        waitFor(() -> rv.getAdapter().getItemCount() == 10);

        // the pages of the carousel draw the server's images
        waitFor(() -> pagesDrawn(rv));
        for (String title : new String[]{"在线讲解", "报名预约", "我要请假", "教师点名"}) {
            // Each card title is also the assertion message, so a failure names the missing card.
            assertTrue(title, shows(rv, title));
        }

        // Row 6 is the first information item, since rows 0 to 5 are the banner, the four cards
        // and the header.
        rv.scrollToPosition(6);
        waitFor(() -> rv.getLayoutManager().findViewByPosition(6) != null);
        View first = rv.getLayoutManager().findViewByPosition(6);
        assertTrue(shows(first, "春季班开始报名"));
        first.performClick();

        Intent web = nextStarted();
        assertEquals(SimpleWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("/SSME/app/information/detail.do?token="));
        assertTrue(web.getStringExtra("url").endsWith("&rid=1"));
        assertEquals("资讯详情", web.getStringExtra("title"));
    }

    /** Whether every page of the carousel (row 0) shows a drawable loaded from the server. */
    private static boolean pagesDrawn(RecyclerView rv) {
        ViewGroup banner = (ViewGroup) rv.getLayoutManager().findViewByPosition(0);
        // A missing or empty carousel returns false, so the wait keeps polling instead of passing
        // with no pages.
        if (banner == null || banner.getChildCount() == 0) return false;
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (((ImageView) banner.getChildAt(i)).getDrawable() == null) return false;
        }
        return true;
    }

    /** Whether every page of the carousel (row 0) asks Glide for a model containing this text. */
    static boolean pagesLoad(RecyclerView rv, String text) {
        ViewGroup banner = (ViewGroup) rv.getLayoutManager().findViewByPosition(0);
        if (banner == null || banner.getChildCount() == 0) return false;
        try {
            for (int i = 0; i < banner.getChildCount(); i++) {
                // Each page's tag is read as its Glide request, and the request's private model
                // field as what was asked for. String.valueOf turns a resource id into its decimal
                // text for the comparison.
                Object request = banner.getChildAt(i).getTag();
                Field model = request.getClass().getDeclaredField("model");
                model.setAccessible(true);
                if (!String.valueOf(model.get(request)).contains(text)) return false;
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures become assertion errors, so the method can be used as a waitFor
            // condition.
            throw new AssertionError(e);
        }
        return true;
    }
}
