/*
 * Opens the main screen's second bottom tab and checks that its list of columns loads from the
 * server. It then taps a row and checks that this starts the web page activity with that column's
 * detail address and title. openTab is shared with the rules test in this package. It waits in two
 * steps, because the fragment is found by tag before its view exists.
 */
package cn.ixsario.confucianschool.ui.characteristic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.MainActivity;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.ui.activity.SimpleWebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CharacteristicJobTest extends AppTestBase {

    @Test
    public void theSecondTabListsTheColumnsAndAnItemOpensItsPage() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        View page = openTab(start(MainActivity.class));
        RecyclerView rv = page.findViewById(R.id.rv);
        // This login gets two columns from the server.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // A full item count does not mean the rows are laid out, so row 0 is waited for
        // separately.
        waitFor(() -> rv.getLayoutManager().findViewByPosition(0) != null);
        View first = rv.getLayoutManager().findViewByPosition(0);
        assertTrue(shows(first, "经典诵读"));
        first.performClick();

        Intent web = nextStarted();
        assertEquals(SimpleWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("/SSME/app/specialcolumn/senddetails.do?token="));
        assertTrue(web.getStringExtra("url").endsWith("&id=1"));
        assertEquals("特色课程", web.getStringExtra("title"));
    }

    /** Taps the bottom bar's second tab and returns the view of the fragment it shows. */
    static View openTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bnb_main)).getChildAt(1).performClick();
        waitFor(() -> main.getSupportFragmentManager()
                .findFragmentByTag(CharacteristicFragment.class.getSimpleName()) != null);
        // A one-element array lets the lambda hand back the view it found, since a captured local
        // must be effectively final.
        View[] page = new View[1];
        waitFor(() -> (page[0] = main.getSupportFragmentManager()
                .findFragmentByTag(CharacteristicFragment.class.getSimpleName()).getView()) != null);
        return page[0];
    }
}
