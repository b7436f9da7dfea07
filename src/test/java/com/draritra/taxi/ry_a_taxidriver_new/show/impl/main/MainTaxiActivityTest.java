/*
 * Drives the taxi home screen under Robolectric against a local stub API server. Each test seeds
 * the server's lists, logs in through HomeTestSupport, starts from the splash screen, and then
 * reads views or the server's stored records. The server starts fresh on a free port before every
 * test, its base URL is published under the ry.api.base system property before any screen starts,
 * and it is stopped afterwards. One test binds an order-list row through the adapter directly
 * instead of loading orders from the server.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CommitListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.adapter.TaxiOrderListAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.WorkReminderDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** H1, the taxi home (with D3, the on-duty reminder): today's figures, going on duty, and the refusal without a car. */
@RunWith(RobolectricTestRunner.class)
public class MainTaxiActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, so baseUrl can only be read after start
        // returns.
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        // Overlay permission is reported as granted before the home starts.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aTaxiDriverSeesTodaysFiguresAndGoesOnDutyAfterTheReminder() throws Exception {
        // bind hands back the driver's record as the server holds it, so the workStatus change
        // made later by the server can be read from this object at the end.
        JsonObject driver = HomeTestSupport.bind(server, "D1004", "V2001");
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "T900");
        order.addProperty("driverId", "D1004");
        order.addProperty("orderAmount", 36.5);
        // The finish time is today at 09:30, so the order falls in today's figures. One order of
        // 36.5 gives the expected amount ￥36.5 and a count of 1.
        order.addProperty("finishTime", java.time.LocalDate.now() + " 09:30:00");
        server.list("orders").add(order);
        HomeTestSupport.login(server, "13800138004");

        Activity home = HomeTestSupport.startFromSplash();
        assertTrue(home instanceof MainTaxiActivity);
        assertEquals("粤A12345", text(home, R.id.ry_tv_plate_no));
        assertEquals("￥36.5", text(home, R.id.ry_tv_order_amount));
        assertEquals("1", text(home, R.id.ry_tv_order_count));
        assertEquals("出车", text(home, R.id.ry_tv_work_status));

        // Tapping the duty label first shows the reminder. The duty change happens only on its
        // confirm button.
        HomeTestSupport.click(home.findViewById(R.id.ry_tv_work_status));
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder instanceof WorkReminderDialog);
        assertEquals("出车前请检查车况，系好安全带，文明驾驶。", ((TextView) reminder.findViewById(R.id.ry_tv_content)).getText().toString());
        HomeTestSupport.click(reminder.findViewById(R.id.ry_btn_confirm));

        // After the confirm, the server holds workStatus "0" and a warm-tip confirm that carries
        // the bound plate, and the label switches to 收车.
        assertEquals("0", driver.get("workStatus").getAsString());
        assertEquals("粤A12345", server.list("warmTipConfirms").get(0).getAsJsonObject().get("plateNo").getAsString());
        assertEquals("收车", text(home, R.id.ry_tv_work_status));
    }

    @Test
    public void withoutABoundCarTheDriverStaysOffDuty() throws Exception {
        // No bind call is made here, so this driver has no car.
        HomeTestSupport.login(server, "13800138004");
        Activity home = HomeTestSupport.startFromSplash();

        HomeTestSupport.click(home.findViewById(R.id.ry_tv_work_status));

        assertTrue(ShadowToast.showedToast("车辆未绑定"));
        // The stored workStatus is still "2", so the refused tap sent no duty change.
        assertEquals("2", server.find("drivers", "driverId", "D1004").get("workStatus").getAsString());
    }

    @Test
    public void aReusedOrderRowWithoutPickupDistanceDropsThePreviousDistance() throws Exception {
        HomeTestSupport.login(server, "13800138004");
        RecyclerView list = HomeTestSupport.startFromSplash().findViewById(R.id.ry_rv_order);
        TaxiOrderListAdapter adapter = (TaxiOrderListAdapter) list.getAdapter();
        CommitListResponse near = new CommitListResponse();
        // A mileage of 1500 is shown as 1.5 km (1500 / 1000).
        near.setEstimatedStartAddressMileage(1500);
        adapter.setList(java.util.Arrays.asList(near, new CommitListResponse()));

        // One holder is created and bound twice, as a recycled row would be. The second item has
        // no mileage set, so its distance text must be cleared rather than keep 1.5 km.
        BaseViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("距您1.5公里", ((TextView) row.getView(R.id.ry_tv_start_address_distance)).getText().toString());
        adapter.bindViewHolder(row, 1);
        assertEquals("", ((TextView) row.getView(R.id.ry_tv_start_address_distance)).getText().toString());
    }

    @Test
    public void anOrderWithAMalformedTagColorStillShowsInTheOrderList() throws Exception {
        // The colour comes without its "#".
        server.list("orders").add(com.google.gson.JsonParser.parseString("{\"orderNo\":\"T901\",\"carPoolNo\":\"T901\",\"orderType\":\"0\","
                + "\"orderSource\":\"1\",\"orderStatus\":2,\"driverId\":\"D1004\",\"userType\":\"0\",\"tagColor\":\"FF6600\","
                + "\"addressList\":[{\"address\":\"广州南站\",\"driverGoType\":0}]}"));
        HomeTestSupport.login(server, "13800138004");
        RecyclerView list = HomeTestSupport.startFromSplash().findViewById(R.id.ry_rv_order);

        // Waits until a row is laid out. The start address in it shows the order was still
        // rendered with the colour lacking its "#".
        Steps.until(() -> list.getChildCount() > 0);
        assertEquals("广州南站", ((TextView) list.getChildAt(0).findViewById(R.id.ry_tv_start_address)).getText().toString());
    }

    /**
     * Shared with ServiceScoreActivityTest through a static import. It reads the text of a
     * TextView found by id on the activity.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
