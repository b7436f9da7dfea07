/*
 * Tests two taxi order detail pages against a local ApiServer, with D1001 logged in. The first
 * builds the details page from a pre-payment Gson copy of finished order O400 and checks its
 * fields. It then edits the server's JSON to paid and triggers the refresh layout, expecting the
 * payment text to come back from the server while the fee stays 45.5. The second opens the
 * terminal details page with order numbers only and waits for it to load. It then checks that
 * calling shows a dial dialog and that the cancel button starts the Baidu traveling page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.refresh_layout.RyRefreshLayout;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderDetailsPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderDetailsPresenter2;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** O19 and O20: a taxi order's details, reloaded by pulling; a terminal order before pickup, calling the passenger and navigating. */
@RunWith(RobolectricTestRunner.class)
public class TaxiOrderDetailsTest {
    /**
     * A fresh server for each test, stopped in stopServer.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, "13800138001");
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    /**
     * Reads a TextView's text by id; throws if the id is missing or is not a TextView.
     */
    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theDetailsOfAFinishedTripReloadWhenPulled() throws Exception {
        // Status 10; the fields added below are what the page is expected to show.
        JsonObject order = TripOrders.taxiOrder("O400", 10);
        order.addProperty("payModelName", "待支付");
        order.addProperty("startTime", "2026-01-01 08:10:00");
        order.addProperty("endTime", "2026-01-01 08:35:00");
        order.addProperty("consumingTime", "25");
        order.addProperty("mileage", "26.1");
        order.addProperty("orderAmount", 45.5);
        JsonObject cost = new JsonObject();
        cost.addProperty("orderAmount", "45.5");
        order.add("costResponse", cost);
        // The same JsonObject instance goes into the server's list, so the edits made after the
        // page opens change what the next request returns.
        server.list("orders").add(order);
        // The order list's copy, from before the passenger paid.
        OrderInfoResponse listed = new Gson().fromJson(order, OrderInfoResponse.class);
        Activity page = Robolectric.buildActivity(TaxiOrderDetailsActivity.class,
                OrderDetailsPresenter.newIntent(RuntimeEnvironment.getApplication(), listed)).setup().get();
        // The page must show consumingTime 25 with a minutes suffix, mileage 26.1 with a km
        // suffix, and the fee 45.5 as given.
        assertEquals("订单号：O400", text(page, R.id.ry_tv_order_no));
        assertEquals("出租车-个人", text(page, R.id.ry_tv_order_type));
        assertEquals("45.5", text(page, R.id.ry_tv_order_fee));
        assertEquals("25分钟", text(page, R.id.ry_tv_consuming_time));
        assertEquals("26.1公里", text(page, R.id.ry_tv_mileage));
        assertEquals("尾号1234", text(page, R.id.ry_tv_passenger));

        // Only the server's object changes here, while the page's copy keeps the unpaid values. A
        // changed payment text therefore proves that the pull fetched the order again.
        order.addProperty("paymentStatus", "1");
        order.addProperty("payModelName", "线下支付");
        order.addProperty("actualPayAmount", 45.5);
        ((RyRefreshLayout) page.findViewById(R.id.ry_refresh_layout)).autoRefresh();
        // The reload is asynchronous, so the test waits for the payment text to change.
        Steps.until(() -> text(page, R.id.ry_tv_payment_result).equals("线下支付"));
        // The fee still reads 45.5 after the reload, now matching actualPayAmount as well.
        assertEquals("45.5", text(page, R.id.ry_tv_order_fee));
    }

    @Test
    public void aTerminalOrderCallsThePassengerAndNavigates() throws Exception {
        // Status 3 with terminalType TAXI_TERMINAL; the page receives only the order numbers and
        // must load the rest from the server.
        JsonObject order = TripOrders.taxiOrder("O500", 3);
        order.addProperty("terminalType", "TAXI_TERMINAL");
        server.list("orders").add(order);
        Activity page = Robolectric.buildActivity(TaxiOrderDetailsTerminalActivity.class,
                OrderDetailsPresenter2.Companion.createIntent(RuntimeEnvironment.getApplication(), "O500", "O500")).setup().get();
        // The status text is filled in only after the load, so every check below reads loaded
        // values.
        Steps.until(() -> text(page, R.id.ry_tv_order_status).equals("进行中"));
        assertEquals("出租车", text(page, R.id.ry_tv_order_type));
        assertEquals("火车站", text(page, R.id.ry_tv_start_address));
        assertEquals("白云机场", text(page, R.id.ry_tv_end_address));
        assertEquals("粤A12345", text(page, R.id.ry_tv_plate_no));

        // The call button opens an AlertDialog whose title names the number to dial; the expected
        // number is the one D1001 logged in with.
        page.findViewById(R.id.ry_btn_call_passengers).performClick();
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请使用13800138001进行拨号", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        // Dismissed so that later dialog lookups do not find it still showing.
        ShadowDialog.getLatestDialog().dismiss();

        // ry_btn_cancel starts the Baidu traveling page for this order.
        page.findViewById(R.id.ry_btn_cancel).performClick();
        assertEquals(TaxiTravelingByBaiduActivity.class.getName(), Steps.nextStarted(page).getComponent().getClassName());
    }
}
