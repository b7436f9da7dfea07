/*
 * Runs a ride-hail order through the trip screen and then its details screen, checking the
 * server's orderStatus after each step: 2 → 3 → 4 → 5 by three slides, 7 on arrival, and 11 after
 * fees are confirmed and the order finished. The seeded taxi order is turned into an online car
 * order with its own car pool number, and the trip screen is opened with a car pool built from the
 * server's copy. order() and status() re-read the server record on every call, so each check sees
 * the server's latest state.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.TravelPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** O13 and O11: a ride-hail trip with navigation from setting off to the destination, then its details: an extra fee kept, the order finished. */
@RunWith(RobolectricTestRunner.class)
public class TravelingActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        JsonObject order = TripOrders.taxiOrder("O700", 2);
        order.addProperty("vehicleType", "ONLINE");
        order.addProperty("orderSource", "1");
        // taxiOrder sets carPoolNo equal to orderNo; P700 makes the two differ, which is the case
        // the absent order-not-found toast below checks.
        order.addProperty("carPoolNo", "P700");
        // taxiOrder only builds the object, so it has to be added to the server's orders list
        // here.
        server.list("orders").add(order);
        Steps.loginAs(server, "13800138001");
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    /**
     * Looked up anew on every call rather than cached, so status changes the server makes after
     * each request are seen.
     */
    private JsonObject order() {
        return server.find("orders", "orderNo", "O700");
    }

    private int status() {
        return order().get("orderStatus").getAsInt();
    }

    @Test
    public void aRideFromSettingOffToTheDestination() throws Exception {
        // The intent comes from the presenter's own factory, with the car pool copied from the
        // server record as the home page's carPoolNoList answer gives it.
        Activity traveling = Robolectric.buildActivity(TravelingActivity.class,
                TravelPresenter.createTravelIntent(RuntimeEnvironment.getApplication(), TripOrders.carPool(server, "O700"))).setup().get();
        // slideOn waits for the hint before sliding, and each status wait after it makes sure the
        // server took the step before the next hint is awaited.
        TripOrders.slideOn(traveling, "滑动出发去接乘客");
        Steps.until(() -> status() == 3);
        TripOrders.slideOn(traveling, "滑动到达上车点");
        Steps.until(() -> status() == 4);
        TripOrders.slideOn(traveling, "滑动确认乘客上车");
        // The riders are confirmed before they count as on board.
        Steps.confirmAlert();
        Steps.until(() -> status() == 5);
        TripOrders.slideOn(traveling, "滑动到达目的地");

        // Arrival both moves the order to 7 and starts the details page; the status is asserted
        // only after the intent is seen.
        Intent details = Steps.nextStarted(traveling);
        assertEquals(7, status());
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The trip's uploads name the car pool, whose order is found by it.
        assertFalse(ShadowToast.showedToast("订单不存在"));

        // O11: the details page keeps a bridge toll; the fees confirmed (useType 0), the reloaded page finishes the order.
        Activity page = Steps.open(details);
        RecyclerView fees = page.findViewById(R.id.ry_rv_extra_cost);
        // Fee rows are loaded, so at least one is waited for before the first row's money field
        // gets 15.
        Steps.until(() -> fees.getChildCount() > 0);
        ((EditText) fees.getChildAt(0).findViewById(R.id.ry_edt_money)).setText("15");
        page.findViewById(R.id.ry_ll_confirm_cost).performClick();
        View finish = page.findViewById(R.id.ry_ll_finish_order);
        // The finish button is polled until shown, so the stored toll fee below is checked only
        // after the confirmed fees came back.
        Steps.until(finish::isShown);
        // The typed 15 must land as the first fee entry's tollFee; 0.001 allows for double
        // comparison.
        assertEquals(15.0, order().getAsJsonArray("orderOtherFeeList").get(0).getAsJsonObject().get("tollFee").getAsDouble(), 0.001);

        finish.performClick();
        // Only that a screen starts matters here; the server status must then be 11.
        Steps.nextStarted(page);
        assertEquals(11, status());
    }
}
