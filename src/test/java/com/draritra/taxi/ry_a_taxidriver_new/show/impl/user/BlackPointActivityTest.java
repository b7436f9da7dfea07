/*
 * Drives the traffic black point list end to end under Robolectric against a local ApiServer. A
 * logged-in driver opens the personal centre, taps through to the list, filters it by a search
 * term and taps the one row left. Each screen is opened from the intent the previous one started,
 * so the steps must run in this order. The checks compare the row count, the counter label and the
 * map intent against the server's data for this driver.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.PersonalCenterPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** U18 the traffic black points from the personal centre: listed, searched, one opened on the map. */
@RunWith(RobolectricTestRunner.class)
public class BlackPointActivityTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        // The base URL is set as the ry.api.base system property before logging in, so it is in
        // place before any screen of the test opens.
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, "13800138004");
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void aSearchedPointOpensOnTheMap() throws Exception {
        Activity centre = Steps.open(PersonalCenterPresenter.Companion.getNAVIGATOR().createIntent(RuntimeEnvironment.getApplication()));
        centre.findViewById(R.id.ry_tv_register_detail).performClick();
        Activity points = Steps.open(Steps.nextStarted(centre));
        RecyclerView list = points.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Three rows are expected for this driver, and the counter label must show the same
        // number, hence the 3 in the expected text.
        Steps.until(() -> adapter.getData().size() == 3);
        assertEquals("3（个）", ((TextView) points.findViewById(R.id.black_point_tv)).getText().toString());

        SmartRefreshLayout refresh = points.findViewById(R.id.container_fl);
        // Waiting for RefreshState.None lets the first load settle before the search text is
        // typed.
        Steps.until(() -> refresh.getState() == RefreshState.None);
        ((EditText) points.findViewById(R.id.et_order_number)).setText("东站");
        // The search runs on the delete_edit_iv click, not on typing; afterwards a single row is
        // expected, the point whose id is B2.
        points.findViewById(R.id.delete_edit_iv).performClick();
        Steps.until(() -> adapter.getData().size() == 1);
        // Calling the adapter's click listener directly for position 0 stands for tapping the only
        // row left.
        adapter.getOnItemClickListener().onItemClick(adapter, list, 0);
        // The map screen opens for the tapped point (the AMap engine itself has no x86 natives to draw it here).
        Intent map = Steps.nextStarted(points);
        assertEquals(BlackPointMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("B2", map.getStringExtra("KEY_ID"));
    }
}
