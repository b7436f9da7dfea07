/*
 * Walks a charter order from status 2 through the traveling page's slide controls, checking the
 * server's stored status after each step. Setting off moves it to 3, and arriving moves it to 4.
 * Confirming the passenger-on-board alert moves it to 5 and starts the pre-travel confirm page.
 * Ending the day's service moves it to 7 and opens the charter details page. Each slide is found
 * by its label text, so changing a label breaks the test.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.CharterTravelingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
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

/** O9, a charter day with navigation: set off, arrive, the passenger on board (meter reading asked), the day's service ended. */
@RunWith(RobolectricTestRunner.class)
public class CharterTravelingActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        JsonObject order = TripOrders.taxiOrder("O900", 2);
        order.addProperty("orderType", "2");
        order.addProperty("vehicleType", "ONLINE");
        order.addProperty("useType", 1);
        server.list("orders").add(order);
        Steps.loginAs(server, "13800138001");
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    private int status() {
        // Reads the status from the server record, not from the page.
        return server.find("orders", "orderNo", "O900").get("orderStatus").getAsInt();
    }

    @Test
    public void aCharterDayFromSettingOffToTheDetails() throws Exception {
        // The page is opened with the car-pool data TripOrders builds from the stored order.
        Activity traveling = Robolectric.buildActivity(CharterTravelingActivity.class,
                CharterTravelingPresenter.newIntent(RuntimeEnvironment.getApplication(), TripOrders.carPool(server, "O900"))).setup().get();
        TripOrders.slideOn(traveling, "滑动出发去接乘客");
        Steps.until(() -> status() == 3);
        TripOrders.slideOn(traveling, "滑动到达上车点");
        Steps.until(() -> status() == 4);
        TripOrders.slideOn(traveling, "滑动确认乘客上车");
        // Boarding needs the alert confirmed before the next page starts.
        Steps.confirmAlert();
        assertEquals(PreTravelConfirmActivity.class.getName(), Steps.nextStarted(traveling).getComponent().getClassName());
        // Asserted right after the page start, with no wait, so the status must already be 5 by
        // then.
        assertEquals(5, status());

        TripOrders.slideOn(traveling, "滑动结束今日服务");
        assertEquals(CharterOrderDetailsActivity.class.getName(), Steps.nextStarted(traveling).getComponent().getClassName());
        // Asserted without a wait, like the boarding step, so status 7 must be stored by the time
        // the details page is started.
        assertEquals(7, status());
    }
}
