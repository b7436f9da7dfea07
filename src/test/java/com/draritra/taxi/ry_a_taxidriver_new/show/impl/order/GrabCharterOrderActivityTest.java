/*
 * Takes a charter order end to end. The test builds its overview page from the car pool that the
 * app's own CarPoolNoListProtocol returns, then taps the grab button. It follows the started
 * CharterTravelingActivity until a slide moves the server order's status to 3. The three tests
 * differ only in setup: an open order, an order already holding the driver's id, and a driver who
 * must first complete the self-check through its page. The page's controller is kept in a field so
 * the after method can destroy it before stopping the server.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CarPoolNoListRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.CarPoolNoListProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.GrabCharterOrderPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.SelfCheckPresenter;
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

/** O7, a charter order taken from its overview: it becomes the driver's and the charter trip opens. */
@RunWith(RobolectricTestRunner.class)
public class GrabCharterOrderActivityTest {
    private ApiServer server;
    /**
     * Set by takeCharter. It stays null if a test fails before the page is built, which the after
     * method checks for.
     */
    private ActivityController<GrabCharterOrderActivity> shown;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        JsonObject order = OrderSteps.order(server, "O700", "2", "0");
        order.addProperty("onAddress", "珠江新城");
        order.addProperty("schedulingName", "包车");
        order.addProperty("tripDayStr", "共2天");
        // The driver record starts with checkStatus 1; the self-check test removes it so the
        // driver must go through the check first.
        server.find("drivers", "driverId", "D1001").addProperty("checkStatus", 1);
        OrderSteps.login(server);
    }

    @After
    public void stopServer() throws Exception {
        // The page closes, so its presenter leaves the EventBus before a later test's self-check posts its end.
        if (shown != null) shown.pause().stop().destroy();
        Steps.stop(server);
    }

    @Test
    public void theDriverTakesTheCharterOrder() throws Exception {
        takeCharter(0);
    }

    @Test
    public void theDriverTakesTheCharterAssignedToHim() throws Exception {
        // The order already names this driver, and the pool is requested with takingType 1.
        server.find("orders", "orderNo", "O700").addProperty("driverId", "D1001");
        takeCharter(1);
    }

    @Test
    public void afterASubmittedSelfCheckTheCharterIsTaken() throws Exception {
        // With checkStatus gone, the self-check page has to be submitted before takeCharter runs.
        server.find("drivers", "driverId", "D1001").remove("checkStatus");
        Activity check = Steps.open(SelfCheckPresenter.SelfCheckLauncher.createIntent(RuntimeEnvironment.getApplication(), false));
        RecyclerView list = check.findViewById(R.id.ry_rv_check_list);
        // Three check rows are expected. Each is marked by calling the adapter's item click
        // listener with its position, 0 to 2, and then the action is submitted.
        Steps.until(() -> list.getAdapter().getItemCount() == 3);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < 3; i++) rows.getOnItemClickListener().onItemClick(rows, list, i);
        check.findViewById(R.id.ry_tv_action).performClick();
        Steps.until(check::isFinishing);
        // Logs in again after the submitted check, before the charter is taken.
        OrderSteps.login(server);
        takeCharter(0);
    }

    /** Opens the charter's overview from its car pool (takingType 0 from the hall, 1 from the driver's list), takes it and sets off. */
    private void takeCharter(int takingType) throws Exception {
        // The car pool as the stand-in's carPoolNoList answers it.
        CarPoolNoListRequest request = new CarPoolNoListRequest();
        request.setCarPoolNo("O700");
        request.setTakingType(takingType);
        // A one-element array lets the anonymous callback store the result, because a captured
        // local must be effectively final. Only onSuccess is overridden.
        CarPoolNoListResponse[] pool = new CarPoolNoListResponse[1];
        new CarPoolNoListProtocol().request(request, new ProtocolCallback<BaseJsonResponse<CarPoolNoListResponse>>() {
            @Override
            public void onSuccess(BaseJsonResponse<CarPoolNoListResponse> data) {
                pool[0] = data.getResult();
            }
        });
        // The request answers asynchronously, so the test polls until onSuccess has stored the
        // pool.
        Steps.until(() -> pool[0] != null);
        Intent intent = GrabCharterOrderPresenter.buildIntent(RuntimeEnvironment.getApplication(), pool[0]);
        shown = Robolectric.buildActivity(GrabCharterOrderActivity.class, intent).setup();
        Activity page = shown.get();
        assertEquals("珠江新城", ((android.widget.TextView) page.findViewById(R.id.ry_tv_get_on_address)).getText().toString());
        // The order-type line joins schedulingName and tripDayStr, both set in the before method,
        // with a spaced bar.
        assertEquals("包车 | 共2天", ((android.widget.TextView) page.findViewById(R.id.ry_tv_order_type)).getText().toString());
        page.findViewById(R.id.ry_btn_grab_order).performClick();

        Intent trip = Steps.nextStarted(page);
        // Only the target class of the started intent is checked. The intent is then opened as its
        // own page to reach the slide control.
        assertEquals(CharterTravelingActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals("D1001", server.find("orders", "orderNo", "O700").get("driverId").getAsString());
        Activity traveling = Steps.open(trip);
        TripOrders.slideOn(traveling, "滑动出发去接乘客");
        // The slide sends a request that updates the server record, so the status is polled until
        // it reaches 3.
        Steps.until(() -> server.find("orders", "orderNo", "O700").get("orderStatus").getAsInt() == 3);
    }
}
