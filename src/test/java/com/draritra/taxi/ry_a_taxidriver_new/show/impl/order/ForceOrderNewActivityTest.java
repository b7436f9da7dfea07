/*
 * Opens the dispatch page with the intent that ForceOrderPresenter's createIntent builds from a
 * pushed GrabsOrderInfo, then accepts or refuses the seeded order. Accepting must start the trip
 * page for the same order number and finish the page. Refusing must show the refusal toast, leave
 * the server's order record without a driverId and finish the page. Each test gets a fresh server
 * and login from the before method, and the server is stopped after it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.ForceOrderPresenter;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** O6, an order the dispatcher gave the driver ("forceOrder" push): accepted it opens the trip, refused it is freed. */
@RunWith(RobolectricTestRunner.class)
public class ForceOrderNewActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        JsonObject order = OrderSteps.order(server, "O600", "2", "1");
        order.addProperty("vehicleType", "TAXI");
        // The order starts out naming the logged-in driver, which the refusal test expects to see
        // removed.
        order.addProperty("driverId", "D1001");
        OrderSteps.login(server);
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    /** The page as the home's push handler opens it for the dispatch push. */
    private Activity openDispatch() {
        JsonObject push = new JsonObject();
        push.addProperty("carPoolNo", "O600");
        push.addProperty("orders", "O600");
        push.addProperty("orderType", "2");
        push.addProperty("isAssignConfirm", "1");
        // The confirm limit of 60 is long enough that no countdown ends inside these tests.
        push.addProperty("assignOrderConfirmMaxSec", 60);
        push.addProperty("sumAmount", "25");
        push.addProperty("tagString", "指派");
        GrabsOrderInfo info = new Gson().fromJson(push, GrabsOrderInfo.class);
        info.setRunType("1");
        // The intent comes from the presenter's own createIntent, so its extras carry the keys the
        // page reads.
        Intent intent = ForceOrderPresenter.Companion.createIntent(RuntimeEnvironment.getApplication(), info);
        return Robolectric.buildActivity(ForceOrderNewActivity.class, intent).setup().get();
    }

    @Test
    public void theDriverAcceptsTheDispatchedOrder() throws Exception {
        Activity page = openDispatch();
        // The amount shown is the push's sumAmount as sent, with no formatting added.
        assertEquals("25", ((TextView) page.findViewById(R.id.ry_tv_sum_amount)).getText().toString());
        page.findViewById(R.id.ry_btn_confirm).performClick();

        Intent trip = Steps.nextStarted(page);
        assertEquals("O600", ((CarPoolNoListResponse) trip.getSerializableExtra("KEY_TOTAL_ORDER_INFO")).getOrderList().get(0).getOrderNo());
        Steps.until(page::isFinishing);
    }

    @Test
    public void theDriverRefusesTheDispatchedOrder() throws Exception {
        Activity page = openDispatch();
        page.findViewById(R.id.ry_btn_cancel).performClick();

        // Polled, because the toast appears only after the refusal request has been answered.
        Steps.until(() -> "已拒绝接单".equals(ShadowToast.getTextOfLatestToast()));
        // The before method gave the order a driverId, so its absence here shows the refusal freed
        // the order on the server.
        assertFalse(server.find("orders", "orderNo", "O600").has("driverId"));
        Steps.until(page::isFinishing);
    }
}
