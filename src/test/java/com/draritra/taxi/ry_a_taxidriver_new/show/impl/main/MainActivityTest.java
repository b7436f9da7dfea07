/*
 * Tests the ride-hail home end to end for driver D1002 bound to vehicle V2002 (plate 粤A67890),
 * against a stub ApiServer. The single test seeds one available order (O901) and a car pool whose
 * current order O902 is at its pickup, starts from the splash page, and checks the plate, the
 * available-order count and the duty button. It goes on duty, opens an order from each tab through
 * `tapFirstOrder`, checks the row of the order in progress, then goes off duty. The helpers
 * `tapFirstOrder` and `list` find a tab's order list through its fragment.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.DoingOrderFragment;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.EnableOrderFragment;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.GrabOrderActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.TravelingActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

import static com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.MainTaxiActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** H2, the ride-hail home: the driver, the car, going on duty, an order opened from each tab, and going off duty. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aRideHailDriverGoesOnAndOffDuty() throws Exception {
        JsonObject driver = HomeTestSupport.bind(server, "D1002", "V2002");
        // O901 has no driver or status, so it is the one order counted on the available tab.
        server.list("orders").add(com.google.gson.JsonParser.parseString("{\"orderNo\":\"O901\",\"carPoolNo\":\"O901\",\"orderType\":\"0\",\"orderSource\":\"1\","
                + "\"carpoolTag\":\"\",\"orderAmount\":42.0,\"estimatedMileage\":12000,\"useTime\":\"2030-01-01 09:00:00\",\"tripMemo\":\"\","
                + "\"addressList\":[{\"address\":\"广州南站\"},{\"address\":\"白云机场\"}]}"));
        // The car pool's first passenger is already set down: the pool goes on at O902's pickup.
        server.list("orders").add(com.google.gson.JsonParser.parseString("{\"orderNo\":\"O900\",\"carPoolNo\":\"O902\",\"orderType\":\"0\",\"orderSource\":\"1\","
                + "\"orderStatus\":11,\"driverId\":\"D1002\",\"finishTime\":\"2029-12-31 08:00:00\"}"));
        // O902, status 4 and assigned to D1002, is the order in progress shown on the doing tab.
        server.list("orders").add(com.google.gson.JsonParser.parseString("{\"orderNo\":\"O902\",\"carPoolNo\":\"O902\",\"orderType\":\"0\",\"orderSource\":\"1\","
                + "\"orderStatus\":4,\"driverId\":\"D1002\",\"orderAmount\":30.0,\"useTime\":\"2030-01-01 08:00:00\"}"));
        HomeTestSupport.login(server, "13800138002");

        Activity home = HomeTestSupport.startFromSplash();
        assertTrue(home instanceof MainActivity);
        assertEquals("粤A67890", text(home, R.id.ry_tv_plate_no));
        // The available tab's label ends with the count of such orders, here one.
        assertTrue(text(home, R.id.ry_rb_enable_order).endsWith("（1）"));
        assertEquals("出车", text(home, R.id.ry_btn_listen));

        // The start button puts the driver on duty: `workStatus` "0" on the server and the button
        // reads 收车.
        HomeTestSupport.click(home.findViewById(R.id.ry_iv_start));
        assertEquals("0", driver.get("workStatus").getAsString());
        assertEquals("收车", text(home, R.id.ry_btn_listen));
        // A row on the available tab opens GrabOrderActivity; a row on the doing tab opens
        // TravelingActivity.
        assertEquals(GrabOrderActivity.class.getName(), tapFirstOrder(home, R.id.ry_rb_enable_order, EnableOrderFragment.class));
        assertEquals(TravelingActivity.class.getName(), tapFirstOrder(home, R.id.ry_rb_doing_order, DoingOrderFragment.class));
        // The row of the order at the pickup (status 4) says so.
        RecyclerView doing = list(home, DoingOrderFragment.class);
        // The doing list fills after its request, so the test waits for a row.
        Steps.until(() -> doing.getChildCount() > 0);
        assertEquals("已到达上车点", ((TextView) doing.getChildAt(0).findViewById(R.id.ry_tv_order_status)).getText().toString());
        // No renewal asked: no renewal badge.
        assertEquals(View.GONE, doing.getChildAt(0).findViewById(R.id.ry_tv_renewal).getVisibility());

        // Waits over a second so the second tap on the start button comes well after the first.
        Thread.sleep(1100);
        HomeTestSupport.click(home.findViewById(R.id.ry_iv_start));
        // Going off duty sets `workStatus` to "2" and restores the 出车 label.
        assertEquals("2", driver.get("workStatus").getAsString());
        assertEquals("出车", text(home, R.id.ry_btn_listen));
    }

    /** Shows the order tab and taps its first row as the driver does; gives the page that opens. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String tapFirstOrder(Activity home, int tab, Class<? extends Fragment> page) throws Exception {
        // Showing a tab reloads its list; the row is tapped once that has landed.
        HomeTestSupport.click(home.findViewById(tab));
        // The list's parent is the SmartRefreshLayout whose state shows whether the reload has
        // ended.
        RecyclerView list = list(home, page);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The row is tapped only once data is there and the refresh has gone back to None.
        Steps.until(() -> adapter.getData().size() > 0 && refresh.getState() == RefreshState.None);
        // The adapter's item listener is called directly with position 0, so no laid-out row view
        // is needed.
        adapter.getOnItemClickListener().onItemClick(adapter, list, 0);
        return Steps.nextStarted(home).getComponent().getClassName();
    }

    /** The order list of the home's tab page. */
    private static RecyclerView list(Activity home, Class<? extends Fragment> page) {
        Fragment fragment = null;
        // The last fragment of the given class wins; if none is present, the next line throws a
        // NullPointerException.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) if (page.isInstance(f)) fragment = f;
        return fragment.getView().findViewById(R.id.ry_rv_list);
    }
}
