/*
 * Drives the map page for an assigned order with no app code opening it. The test builds the
 * GrabsOrderInfo extra itself, opens the page with Robolectric and checks that the trip page
 * started next carries the same order number. The before method seeds the order and logs in, and
 * the after method stops the server. The first test confirms with a tap. The second sets a short
 * confirm deadline and cycles the page through pause, stop, restart and resume, then expects the
 * trip to open without any tap.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.content.Intent;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo;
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
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** O5, confirming an assigned order on the map page: the trip opens. (Nothing in the app opens this page; the test gives it the order extra its presenter reads.) */
@RunWith(RobolectricTestRunner.class)
public class ForceOrderActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        JsonObject order = OrderSteps.order(server, "O500", "2", "1");
        order.addProperty("vehicleType", "TAXI");
        order.addProperty("driverId", "D1001");
        OrderSteps.login(server);
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    /** The page opened on assigned order O500 (run type 1), pushed with the given fields. */
    private static Intent assigned(JsonObject push) {
        push.addProperty("carPoolNo", "O500");
        push.addProperty("orders", "O500");
        push.addProperty("orderType", "2");
        // Gson maps the push keys onto GrabsOrderInfo fields, so the keys must match its field
        // names. carPoolNo, orders and orderType are written after the caller's fields, and
        // addProperty replaces an existing key, so they win over any value the caller put in.
        // runType is set through its setter after parsing.
        GrabsOrderInfo info = new Gson().fromJson(push, GrabsOrderInfo.class);
        info.setRunType("1");
        // putExtra accepts the info object only as a Serializable or Parcelable, which
        // GrabsOrderInfo therefore has to be.
        return new Intent(RuntimeEnvironment.getApplication(), ForceOrderActivity.class).putExtra("KEY_ORDER_INFO", info);
    }

    /** The order of the trip page that the page opens next. */
    private static String tripOrderNo(Activity page) throws InterruptedException {
        Intent trip = Steps.nextStarted(page);
        // Takes the first order in the CarPoolNoListResponse stored under KEY_TOTAL_ORDER_INFO. A
        // missing extra or an empty order list throws here instead of failing the assertion.
        return ((CarPoolNoListResponse) trip.getSerializableExtra("KEY_TOTAL_ORDER_INFO")).getOrderList().get(0).getOrderNo();
    }

    @Test
    public void theDriverConfirmsTheAssignedOrder() throws Exception {
        JsonObject push = new JsonObject();
        push.addProperty("sumAmount", "30");
        Activity page = Robolectric.buildActivity(ForceOrderActivity.class, assigned(push)).setup().get();
        page.findViewById(R.id.ry_btn_confirm).performClick();

        assertEquals("O500", tripOrderNo(page));
        // The page may finish after it starts the trip, so its finishing state is polled rather
        // than read once.
        Steps.until(page::isFinishing);
    }

    @Test
    public void theConfirmCountdownStillRunsOutAfterTheDriverLeavesAndComesBack() throws Exception {
        JsonObject push = new JsonObject();
        push.addProperty("isAssignConfirm", "1");
        // A small maximum of 2 keeps the wait for the countdown to run out short.
        push.addProperty("assignOrderConfirmMaxSec", 2);
        ActivityController<ForceOrderActivity> page = Robolectric.buildActivity(ForceOrderActivity.class, assigned(push)).setup();
        // Takes the page through a full leave-and-return cycle. No confirm tap follows, so the
        // trip page can only be started by the countdown running out.
        page.pause().stop().restart().start().resume();

        assertEquals("O500", tripOrderNo(page.get()));
    }
}
