/*
 * Opens the photo viewer with a list of paths and a start position of 2, then checks the pager it
 * builds. The DEFAULT_ADD entry is left out of the pages, and the assertions expect the start
 * position to be counted in the list as passed. In the first case position 2 is b.jpg, which
 * becomes page 1 once the entry before it is dropped. In the second case the entry comes last, so
 * position 2 stays page 2. A list holding only DEFAULT_ADD makes the viewer toast and finish.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.briroria.ruyuetripdriver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** H11, the photo viewer as the wash, car-photo and black-point pages open it: the pictures less the add placeholder; none left closes it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoBrowseActivityTest {

    private Activity open(String... paths) {
        // The last argument, 2, is the position the viewer opens at, counted in the list as
        // passed.
        return Robolectric.buildActivity(PhotoBrowseActivity.class, PhotoBrowseActivity.newIntent(
                RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(paths)), 2)).setup().get();
    }

    @Test
    public void thePicturesAreBrowsedAndATapCloses() {
        Activity viewer = open("http://127.0.0.1/a.jpg", "DEFAULT_ADD", "http://127.0.0.1/b.jpg");
        ViewPager pager = viewer.findViewById(R.id.ry_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // The pager has no window here, so it is measured and laid out by hand to create page
        // views that can be clicked.
        pager.measure(0, 0);
        pager.layout(0, 0, 1000, 1000);
        // A tap on the first page closes the viewer once the queued main-thread work runs.
        pager.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void theTappedPictureOpensWhenTheAddPlaceholderComesLast() {
        Activity viewer = open("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg", "http://127.0.0.1/c.jpg", "DEFAULT_ADD");
        ViewPager pager = viewer.findViewById(R.id.ry_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void nothingToShowClosesWithAToast() {
        Activity viewer = open("DEFAULT_ADD");
        assertEquals("图片无法显示", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
    }
}
