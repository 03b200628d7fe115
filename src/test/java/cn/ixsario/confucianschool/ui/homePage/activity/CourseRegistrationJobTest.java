/*
 * Runs the shared page, refresh and open walk on the course registration card (card 1), opens row
 * 2 and checks that page's title.
 */
package cn.ixsario.confucianschool.ui.homePage.activity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class CourseRegistrationJobTest extends HomeFeatureTestBase {

    @Test
    public void pagesRefreshesAndOpensAnItem() throws Exception {
        String page = pageRefreshAndOpen(1, CourseRegistrationActivity.class, "registrations", "rid", 2);
        assertTrue(page.contains("<title>礼仪班</title>"));
    }
}
