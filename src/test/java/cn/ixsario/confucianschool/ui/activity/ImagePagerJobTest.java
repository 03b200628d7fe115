/*
 * Opens ImagePagerActivity through Navigator.openImagePager with three image URLs on the test
 * server and start index 1. It then checks paging and tap-to-close. The current page is not read
 * from the ViewPager directly. Instead, shownImage finds the ImageDetailFragment whose view's left
 * edge equals the pager's scroll offset and reads that fragment's url argument.
 */
package cn.ixsario.confucianschool.ui.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.ui.fragment.ImageDetailFragment;
import cn.ixsario.confucianschool.util.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImagePagerJobTest extends AppTestBase {

    @Test
    public void opensAtTheTappedImagePagesThroughTheRestAndATapCloses() {
        ArrayList<String> images = new ArrayList<>();
        for (String name : Arrays.asList("a", "b", "c")) {
            images.add(server.baseUrl() + "SSME/img/" + name + ".png");
        }
        // A bare Activity serves only as the caller, so the intent openImagePager starts can be
        // captured and passed to the real pager.
        Activity web = Robolectric.buildActivity(Activity.class).create().get();
        Navigator.openImagePager(web, 1, images);
        ImagePagerActivity pager = start(ImagePagerActivity.class, shadowOf(web).getNextStartedActivity());
        ViewPager view = pager.findViewById(R.id.pager);
        assertEquals(3, view.getAdapter().getCount());
        assertEquals(images.get(1), shownImage(pager).getArguments().getString("url"));

        view.setCurrentItem(2, false);
        // Even without animation, the new page is laid out on a later looper pass, so waitFor
        // keeps draining until the shown page carries the expected url.
        waitFor(() -> images.get(2).equals(shownImage(pager).getArguments().getString("url")));
        view.setCurrentItem(0, false);
        waitFor(() -> images.get(0).equals(shownImage(pager).getArguments().getString("url")));

        assertFalse(pager.isFinishing());
        shownImage(pager).getView().findViewById(R.id.image).performClick();
        assertTrue(pager.isFinishing());
    }

    /** The image page the pager shows. */
    private static Fragment shownImage(ImagePagerActivity pager) {
        ViewPager view = pager.findViewById(R.id.pager);
        for (Fragment fragment : pager.getSupportFragmentManager().getFragments()) {
            // Pages kept beside the shown one also have views, so the position test, not getView
            // alone, picks the right page. With page width w, a scroll offset of 2w selects the
            // page laid out at 2w, the third image.
            if (fragment instanceof ImageDetailFragment && fragment.getView() != null
                    && fragment.getView().getLeft() == view.getScrollX()) return fragment;
        }
        return null;
    }
}
