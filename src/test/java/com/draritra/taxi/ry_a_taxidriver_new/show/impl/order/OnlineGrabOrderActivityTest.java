/*
 * Opens the pushed-order page with an intent from GrabOrderPresenter's createIntent and checks
 * three outcomes against the server. The seeded order already names the driver and is opened with
 * sendOrderType 2, where the test taps the start control. A second order with no driver, opened
 * with sendOrderType 0, is grabbed instead. Starting and grabbing must both start a trip for the
 * pushed order number, and grabbing must also write the driver's id on the server. Cancelling must
 * mark the order with rejectedBy and finish the page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.GrabOrderPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** O4, an online order pushed to the driver: a free one grabbed or one of his started opens its trip; cancelling rejects it. */
@RunWith(RobolectricTestRunner.class)
public class OnlineGrabOrderActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        // This order already carries the driver's id; it is the one the start and cancel tests
        // open.
        OrderSteps.order(server, "O400", "1", "1").addProperty("driverId", "D1001");
        OrderSteps.login(server);
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    private Activity openPushedOrder() {
        // The default push is O400 with sendOrderType 2, as the start and cancel tests use it.
        return openPushedOrder("O400", "2");
    }

    /**
     * Gson reads the push fields into GrabsOrderInfo, then push type, send order type and run type
     * are set through setters. orderNo fills both carPoolNo and orders, so the page and the trip
     * refer to a single order.
     */
    private Activity openPushedOrder(String orderNo, String sendOrderType) {
        JsonObject push = new JsonObject();
        push.addProperty("carPoolNo", orderNo);
        push.addProperty("orders", orderNo);
        push.addProperty("driverGrabsOrderTime", "30");
        push.addProperty("orderType", "1");
        push.addProperty("sumAmount", "42.00");
        push.addProperty("pushDescription", "乘客已上车，请发车");
        GrabsOrderInfo info = new Gson().fromJson(push, GrabsOrderInfo.class);
        info.setPushType("grabsOrder");
        info.setSendOrderType(sendOrderType);
        info.setRunType("1");
        Intent intent = GrabOrderPresenter.Companion.createIntent(RuntimeEnvironment.getApplication(), info);
        return Robolectric.buildActivity(OnlineGrabOrderActivity.class, intent).setup().get();
    }

    @Test
    public void theDriverStartsThePushedOrder() throws Exception {
        Activity page = openPushedOrder();
        assertEquals("42.00", ((TextView) page.findViewById(R.id.ry_tv_sum_amount)).getText().toString());
        // Both texts are the push's values shown unchanged.
        assertEquals("乘客已上车，请发车", ((TextView) page.findViewById(R.id.ry_tv_push_description)).getText().toString());
        page.findViewById(R.id.ry_ll_start_order).performClick();

        Intent trip = Steps.nextStarted(page);
        assertEquals("O400", ((CarPoolNoListResponse) trip.getSerializableExtra("KEY_TOTAL_ORDER_INFO")).getOrderList().get(0).getOrderNo());
        Steps.until(page::isFinishing);
    }

    @Test
    public void theDriverGrabsAPushedFreeOrder() throws Exception {
        // Adds a second order with no driver. It is opened with sendOrderType 0, and the test taps
        // the grab control rather than the start control.
        OrderSteps.order(server, "O401", "1", "1");
        Activity page = openPushedOrder("O401", "0");
        page.findViewById(R.id.ry_ll_grab_order).performClick();

        Intent trip = Steps.nextStarted(page);
        assertEquals("O401", ((CarPoolNoListResponse) trip.getSerializableExtra("KEY_TOTAL_ORDER_INFO")).getOrderList().get(0).getOrderNo());
        assertEquals("D1001", server.find("orders", "orderNo", "O401").get("driverId").getAsString());
    }

    @Test
    public void theDriverCancelsThePushedOrder() throws Exception {
        Activity page = openPushedOrder();
        page.findViewById(R.id.ry_btn_cancel_order).performClick();

        // Any rejectedBy value on the server record is enough, and the page must finish
        // afterwards.
        Steps.until(() -> server.find("orders", "orderNo", "O400").has("rejectedBy"));
        Steps.until(page::isFinishing);
    }
}
