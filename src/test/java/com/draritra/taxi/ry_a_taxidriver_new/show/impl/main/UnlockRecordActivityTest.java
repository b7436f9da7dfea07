/*
 * Binds a car on the vehicle binding page, then opens that page again and follows its
 * unlock-record link to check the records page. openBinding taps the home's bind link, checks that
 * the started intent names CarBindingActivity, and opens it by hand. After the one bind, the
 * records page must show 10 in total and 9 left. Its first row must show the bound plate and 选择绑车
 * as the way of binding.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** H5, a taxi driver's unlock (bind) records, opened from the vehicle binding page after a bind made there. */
@RunWith(RobolectricTestRunner.class)
public class UnlockRecordActivityTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    private Activity openBinding(Activity home) throws Exception {
        HomeTestSupport.click(home.findViewById(R.id.ry_tv_bind_car));
        // The started intent is taken from the home and opened by hand, because Robolectric does
        // not launch it.
        Intent next = Steps.nextStarted(home);
        assertEquals(CarBindingActivity.class.getName(), next.getComponent().getClassName());
        return HomeTestSupport.open(next);
    }

    @Test
    public void aBindMadeOnTheBindingPageIsListed() throws Exception {
        HomeTestSupport.login(server, "13800138004");
        Activity home = HomeTestSupport.startFromSplash();
        Activity binding = openBinding(home);
        RecyclerView cars = binding.findViewById(R.id.ry_rv_list);
        // The list has no window, so it is measured and laid out by hand. Without this it has no
        // child rows to click.
        cars.measure(0, 0);
        cars.layout(0, 0, 1000, 2000);
        // Picks the first listed car and then binds it. The page finishes once the bind succeeds.
        HomeTestSupport.click(cars.getChildAt(0));
        HomeTestSupport.click(binding.findViewById(R.id.ry_btn_binding));
        Steps.until(binding::isFinishing);

        // The first binding page has finished, so a fresh one is opened from the same home.
        Activity again = openBinding(home);
        HomeTestSupport.click(again.findViewById(R.id.ry_top_view_tv_unlock_record));
        Intent next = Steps.nextStarted(again);
        assertEquals(UnlockRecordActivity.class.getName(), next.getComponent().getClassName());
        Activity records = HomeTestSupport.open(next);

        // The left count is filled after the server answers, so the test waits on it. Views are
        // looked up through the window's decor view.
        Steps.until(() -> !text(records.getWindow().getDecorView(), R.id.ry_tv_left_count).isEmpty());
        assertEquals("10（次）", text(records.getWindow().getDecorView(), R.id.ry_tv_total_count));
        assertEquals("9（次）", text(records.getWindow().getDecorView(), R.id.ry_tv_left_count));
        RecyclerView list = records.findViewById(R.id.ry_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("粤A12345", text(list.getChildAt(0), R.id.ry_tv_plate_no));
        assertEquals("选择绑车", text(list.getChildAt(0), R.id.ry_tv_unlocking_way));
    }

    /**
     * Takes any view, so the same helper reads both page fields and list rows.
     */
    private static String text(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
