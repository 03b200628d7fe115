package cn.ixsario.confucianschool.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.util.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SimpleWebJobTest extends AppTestBase {

    @Test
    public void pageLoadsWithItsTitleRefreshesAndItsImageTapOpensThePager() throws Exception {
        String token = logIn(STUDENT, STUDENT_PASSWORD).get("token").getAsString();
        String url = server.baseUrl() + "SSME/app/specialcourse/senddetails.do?token=" + token + "&id=1";
        SimpleWebActivity web = start(SimpleWebActivity.class, simpleWebIntent(url, "课程展示"));
        WebView page = web.findViewById(R.id.wv);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(shows(web.findViewById(R.id.toolbar_title), "课程展示"));

        // Robolectric's WebView loads nothing: tell the client the page finished, as the WebView would.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertEquals(View.GONE, web.findViewById(R.id.pb).getVisibility());
        // It then runs the script that hooks the page's images, so a reload shows as the url again.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:"));
        pullToRefresh(web.findViewById(R.id.srl));
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        // The page's script calls the interface named "detail" with all its images and the tapped one.
        String[] images = {server.baseUrl() + "SSME/img/a.png", server.baseUrl() + "SSME/img/b.png"};
        ((SimpleWebActivity) shadowOf(page).getJavascriptInterface("detail")).onWebContentImgClick(images, 1);
        Intent pager = nextStarted();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(Arrays.asList(images), pager.getStringArrayListExtra("image_urls"));
        assertEquals(1, pager.getIntExtra("image_index", -1));
    }

    /** The Intent Navigator.openSimpleWeb builds (started from an activity, as the screens do). */
    static Intent simpleWebIntent(String url, String title) {
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        Navigator.openSimpleWeb(host, url, title);
        return shadowOf(host).getNextStartedActivity();
    }

    /** A downward drag on the layout; once it spins, the listener is told as its animation's end would. */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue("the pull starts a refresh", layout.isRefreshing());
        // Robolectric draws nothing, so the spinner's animation never ends to notify the listener.
        refresh(layout);
    }
}
