/*
 * Drives home card 0's screen through paging, refresh and a tap on row 0, then checks the title in
 * the opened page's HTML.
 */
package cn.ixsario.confucianschool.ui.homePage.activity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class OnlineExplanationJobTest extends HomeFeatureTestBase {

    @Test
    public void pagesRefreshesAndOpensAnItem() throws Exception {
        // Seeds extra rows into the server's explanations list, keyed by id, before the screen
        // opens.
        String page = pageRefreshAndOpen(0, OnlineExplanationActivity.class, "explanations", "id", 0);
        assertTrue(page.contains("<title>论语导读</title>"));
    }
}
