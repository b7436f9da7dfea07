/*
 * Seeds one real-time order directly into the server's order list, then marks the driver as not
 * working both on the server and in local preferences before the hall opens. The first test taps
 * the grab button and expects a trip intent for that order, the driver's id on the order, and the
 * driver's workStatus moved to 1. The second test gives the order to another driver between
 * listing and tapping. It expects the taken-order toast, the other driver kept on the order, and
 * no page started.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.view.View;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** O1, the grab-order hall: a real-time order grabbed from the list, and one another driver took first. */
@RunWith(RobolectricTestRunner.class)
public class GrabOrderHallActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        // Built field by field, with carPoolNo equal to orderNo. The order has no driverId until a
        // grab sets one.
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "O100");
        order.addProperty("carPoolNo", "O100");
        order.addProperty("orderType", "1");
        order.addProperty("runType", "1");
        order.addProperty("onAddress", "火车站");
        order.addProperty("userType", "0");
        order.addProperty("tagColor", "#FF6600");
        server.list("orders").add(order);
        server.find("drivers", "driverId", "D1001").addProperty("workStatus", "0");
        Steps.loginAs(server, "13800138001");
        // The stored work status matches the server's "0", so app and server agree before the hall
        // opens.
        AppRegistry.getPreferences().put(R.string.ry_sp_user_work_status, "0");
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    /** Opens the hall and waits for the grab button of the listed order. */
    private View grabButton(Activity hall) throws InterruptedException {
        View[] button = new View[1];
        // findViewById returns the first match in the tree, and that match must also be shown. A
        // button that exists but is hidden keeps the wait going.
        Steps.until(() -> (button[0] = hall.getWindow().getDecorView().findViewById(R.id.ry_btn_grab_order)) != null
                && button[0].isShown());
        return button[0];
    }

    @Test
    public void theDriverGrabsAnOrderFromTheHall() throws Exception {
        Activity hall = Robolectric.buildActivity(GrabOrderHallActivity.class).setup().get();
        grabButton(hall).performClick();

        CarPoolNoListResponse trip = (CarPoolNoListResponse) Steps.nextStarted(hall).getSerializableExtra("KEY_TOTAL_ORDER_INFO");
        assertEquals("O100", trip.getOrderList().get(0).getOrderNo());
        JsonObject order = server.find("orders", "orderNo", "O100");
        assertEquals("D1001", order.get("driverId").getAsString());
        // The grab moves the driver's workStatus from the "0" set in the before method to "1".
        assertEquals("1", server.find("drivers", "driverId", "D1001").get("workStatus").getAsString());
    }

    @Test
    public void anOrderAnotherDriverGrabbedFirstStaysHis() throws Exception {
        Activity hall = Robolectric.buildActivity(GrabOrderHallActivity.class).setup().get();
        View button = grabButton(hall);
        server.find("orders", "orderNo", "O100").addProperty("driverId", "D1002");
        button.performClick();

        Steps.until(() -> "订单已被抢".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("D1002", server.find("orders", "orderNo", "O100").get("driverId").getAsString());
        // A rejected grab starts nothing, so Robolectric has no next started activity to return.
        assertEquals(null, shadowOf(hall).getNextStartedActivity());
    }
}
