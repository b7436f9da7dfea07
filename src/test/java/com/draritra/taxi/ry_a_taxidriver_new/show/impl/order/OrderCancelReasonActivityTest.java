/*
 * Builds the cancel-reason page in the before method from the server's own record of an order the
 * driver holds. The record is converted with Gson to OrderInfoResponse and passed through
 * CancelOrderPresenter's createIntent. The reason list has two groups, each expanding into child
 * rows. One test expands the first group, picks its second reason and submits, then expects the
 * server record to gain that cancelReason and the page to finish. The other test submits with
 * nothing picked and expects the prompt toast, no cancelReason, and the page still open.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.CancelOrderPresenter;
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

/** O21, cancelling the driver's order with a reason picked from the list; submitting with none picked. */
@RunWith(RobolectricTestRunner.class)
public class OrderCancelReasonActivityTest {
    private ApiServer server;
    /**
     * Built in the before method after login, so each test starts on a fresh page.
     */
    private Activity page;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        OrderSteps.order(server, "O2100", "1", "1").addProperty("driverId", "D1001");
        OrderSteps.login(server);
        // The intent carries the record as the server holds it, including the driverId set just
        // above.
        OrderInfoResponse order = new Gson().fromJson(server.find("orders", "orderNo", "O2100"), OrderInfoResponse.class);
        page = Robolectric.buildActivity(OrderCancelReasonActivity.class,
                CancelOrderPresenter.Companion.createIntent(RuntimeEnvironment.getApplication(), order)).setup().get();
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void theDriverCancelsWithAReason() throws Exception {
        RecyclerView groups = page.findViewById(R.id.n);
        // The adapter count and the bound children are waited for separately, because the adapter
        // can report two groups before both rows are laid out and reachable through getChildAt.
        Steps.until(() -> groups.getAdapter().getItemCount() == 2);
        Steps.until(() -> groups.getChildCount() == 2);
        // The tap on the group name is followed by a wait until the group's child list is shown
        // with two rows.
        groups.getChildAt(0).findViewById(R.id.ry_order_cancel_class_name).performClick();
        RecyclerView reasons = groups.getChildAt(0).findViewById(R.id.ry_recycler_child);
        Steps.until(() -> reasons.isShown() && reasons.getChildCount() == 2);
        // Index 1 is the second reason of the first group; the assertion below ties it to the
        // saved reason text.
        reasons.getChildAt(1).performClick();
        page.findViewById(R.id.c).performClick();

        Steps.until(() -> server.find("orders", "orderNo", "O2100").has("cancelReason"));
        assertEquals("联系不上乘客", server.find("orders", "orderNo", "O2100").get("cancelReason").getAsString());
        Steps.until(page::isFinishing);
    }

    @Test
    public void noReasonPickedCancelsNothing() throws Exception {
        RecyclerView groups = page.findViewById(R.id.n);
        Steps.until(() -> groups.getAdapter().getItemCount() == 2);
        Steps.until(() -> groups.getChildCount() == 2);
        page.findViewById(R.id.c).performClick();
        // Nothing is polled here, so the main looper is idled so the toast is posted before it is
        // read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        // With no reason picked, the server record stays without a cancelReason.
        assertFalse(server.find("orders", "orderNo", "O2100").has("cancelReason"));
        assertFalse(page.isFinishing());
    }
}
