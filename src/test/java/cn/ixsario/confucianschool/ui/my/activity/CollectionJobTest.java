/*
 * Checks the student's collection screen: a liked course shows in a two-column grid, and a tap
 * opens its detail page in the web screen. It also checks that a long collection loads one next
 * page at a time. Courses are liked through direct posts to addcoursebest.do before the screen
 * opens.
 */
package cn.ixsario.confucianschool.ui.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.ui.activity.SimpleWebActivity;
import cn.ixsario.confucianschool.util.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CollectionJobTest extends AppTestBase {

    @Test
    public void likedCoursesShowInAGridAndOpenTheirPage() throws Exception {
        String token = logIn(STUDENT, STUDENT_PASSWORD).get("token").getAsString();
        // Likes course 3 for the student, the one shown below as 楷书入门.
        post("specialcourse/addcoursebest.do", "token=" + token + "&id=3&status=0");
        Navigator.openCollection(Robolectric.buildActivity(Activity.class).setup().get());
        CollectionActivity collection = start(CollectionActivity.class, nextStarted());

        RecyclerView grid = collection.findViewById(R.id.rv);
        // The child must also be laid out, since it is clicked through getChildAt(0) below.
        waitFor(() -> grid.getAdapter().getItemCount() == 1 && grid.getChildCount() == 1);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(shows(grid, "楷书入门"));

        grid.getChildAt(0).performClick();
        Intent web = nextStarted();
        assertEquals(SimpleWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/SSME/app/specialcourse/senddetails.do?token=" + token + "&id=3"));
        assertEquals("我的收藏", web.getStringExtra("title"));
    }

    @Test
    public void aNextPageIsAskedForOnceAtATime() throws Exception {
        seedMore("courses", "id", 30);
        String token = logIn(STUDENT, STUDENT_PASSWORD).get("token").getAsString();
        // Likes every seeded course, 33 in all with the 30 added, so the pages end at 16, 32 and
        // 33.
        for (JsonElement course : seed("courses")) {
            post("specialcourse/addcoursebest.do", "token=" + token + "&id=" + course.getAsJsonObject().get("id") + "&status=0");
        }
        Navigator.openCollection(Robolectric.buildActivity(Activity.class).setup().get());
        oneNextPageAtATime(start(CollectionActivity.class, nextStarted()).findViewById(R.id.rv), 16, 32, 33);
    }
}
