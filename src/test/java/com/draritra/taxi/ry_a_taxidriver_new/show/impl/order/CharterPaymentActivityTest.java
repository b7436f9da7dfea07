/*
 * Opens the payment page for a charter order stored at status 10 with 820.00 owed, and checks what
 * the driver sees and what the server keeps. The page must show the unpaid label and the formatted
 * amount. The passenger button must open a CostDialog whose text is the total followed by the
 * server's pay address for this order. With nothing paid, the finish button must raise a toast
 * while the order stays at status 10 and no next page starts.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CostDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.CharterPaymentPresenter;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** O10, collecting a charter's payment: the amount owed and the passenger's pay order; unpaid, the charter cannot be finished. */
@RunWith(RobolectricTestRunner.class)
public class CharterPaymentActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        JsonObject order = TripOrders.taxiOrder("O920", 10);
        order.addProperty("orderType", "2");
        order.addProperty("useType", 1);
        // 820.0 must appear as ￥820.00 on the page and as 820.00 in the dialog, two decimals in
        // both.
        order.addProperty("orderAmount", 820.0);
        order.addProperty("startTime", "2026-01-01 08:10:00");
        order.addProperty("endTime", "2026-01-01 18:10:00");
        server.list("orders").add(order);
        Steps.loginAs(server, "13800138001");
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void thePassengerIsAskedToPayAndTheCharterStaysOpenUnpaid() throws Exception {
        // The page gets a Gson copy of the stored order, not the server's own record.
        OrderInfoResponse day = new Gson().fromJson(server.find("orders", "orderNo", "O920"), OrderInfoResponse.class);
        Activity page = Robolectric.buildActivity(CharterPaymentActivity.class,
                CharterPaymentPresenter.createIntent(RuntimeEnvironment.getApplication(), day)).setup().get();
        Steps.until(() -> ((TextView) page.findViewById(R.id.ry_tv_payment_result)).getText().toString().equals("待付尾款"));
        assertEquals("￥820.00", ((TextView) page.findViewById(R.id.ry_tv_order_fee)).getText().toString());

        page.findViewById(R.id.ry_ll_payment_passenger).performClick();
        // The latest dialog must both be the cost dialog and be on screen, not merely created.
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof CostDialog && ShadowDialog.getLatestDialog().isShowing());
        // The pay address is the server's base URL plus /pay, with this order's number as
        // carPoolNo.
        assertEquals("合计：820.00元\n" + server.baseUrl() + "/pay?carPoolNo=O920",
                shadowOf((CostDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // Closed so that the finish row below is tapped on the page itself.
        ShadowDialog.getLatestDialog().dismiss();

        // Advances the main looper clock by 600 ms and runs whatever fell due before the finish
        // tap.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        page.findViewById(R.id.ry_ll_finish_order).performClick();
        Steps.until(() -> "乘客尚未支付".equals(ShadowToast.getTextOfLatestToast()));
        // Status stays 10 and no activity is started: while unpaid, the charter is not finished.
        assertEquals(10, server.find("orders", "orderNo", "O920").get("orderStatus").getAsInt());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
