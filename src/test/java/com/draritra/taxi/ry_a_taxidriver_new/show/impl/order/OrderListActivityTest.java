/*
 * Runs the order history screen under Robolectric against a local ApiServer and checks which rows
 * appear by searching the view tree for their texts. The @Before seeds four orders: three belong
 * to D1001 and one to D1002. D1001 logs in only after the orders are seeded, so the screen's first
 * request already finds them. The first test forces a tall layout so that every row is bound
 * before the search. The second test adds a taxi driver's two orders, logs that driver in, and
 * compares the header with the rows.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** O28, the driver's order history: his finished and cancelled orders, not those under way nor another driver's; a taxi driver's header sums what the rows show. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    /**
     * A fresh server for each test, started on port 0 in startServer and stopped in stopServer.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        // Points ry.api.base at the server just started, before any login or screen makes a
        // request.
        System.setProperty("ry.api.base", server.baseUrl());
        // O2801 is D1001's finished order: orderStatus 11 with a finish time and paymentStatus
        // "1". The first test expects its address and the confirmed-fee status text among the
        // rows.
        JsonObject done = OrderSteps.order(server, "O2801", "1", "1");
        done.addProperty("driverId", "D1001");
        done.addProperty("onAddress", "白云机场");
        done.addProperty("finishTime", "2026-12-01 10:00:00");
        done.addProperty("orderStatus", 11);
        done.addProperty("paymentStatus", "1");
        // O2802 keeps the default orderStatus 1 from OrderSteps.order but carries a cancel reason,
        // and the first test expects its address to show.
        JsonObject cancelled = OrderSteps.order(server, "O2802", "1", "1");
        cancelled.addProperty("driverId", "D1001");
        cancelled.addProperty("onAddress", "天河公园");
        cancelled.addProperty("cancelReason", "乘客取消");
        // O2803 has only the defaults from OrderSteps.order: no finish time and no cancel reason.
        // Its default onAddress is asserted absent from the screen.
        OrderSteps.order(server, "O2803", "1", "1").addProperty("driverId", "D1001");
        // O2804 is finished but belongs to D1002, so its address must not show for D1001.
        JsonObject other = OrderSteps.order(server, "O2804", "1", "1");
        other.addProperty("driverId", "D1002");
        other.addProperty("onAddress", "北京路");
        other.addProperty("finishTime", "2026-12-01 11:00:00");
        OrderSteps.login(server);
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly. isShown also
     * requires every ancestor to be visible, so hidden rows and headers do not match. Leaves that
     * are not matching TextViews return false.
     */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void theHistoryListsTheDriversPastOrders() throws Exception {
        // Steps.open turns the list screen's intent into a running activity; the decor view is the
        // root for every shows search below.
        Activity list = Steps.open(OrderListActivity.newIntent(RuntimeEnvironment.getApplication()));
        View root = list.getWindow().getDecorView();

        // The screen holds one row below the title: the list is laid out tall enough for every row before it is read.
        Steps.until(() -> {
            // The list is null until the layout is inflated, and returning false keeps the wait
            // going.
            RecyclerView rows = list.findViewById(R.id.ry_rv_list);
            if (rows == null) return false;
            // EXACTLY on both axes, with the window's width and a 3000 px height, overrides the
            // list's own size. The measure and layout pass is repeated on each try because the
            // rows may arrive after the first one.
            rows.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, root.getWidth(), 3000);
            return shows(root, "白云机场") && shows(root, "天河公园") && shows(root, "已完成(已确认费用)");
        });
        // Checked once the wait has passed: O2803's default address is an order still under way,
        // and O2804 belongs to another driver.
        assertFalse(shows(root, "火车站"));
        assertFalse(shows(root, "北京路"));
    }

    @Test
    public void aTaxiDriversHistorySumsWhatItsRowsShow() throws Exception {
        // A taxi driver's ride paid 36.50, and one cancelled before it was paid, whose row reads ￥0.00.
        JsonObject paid = OrderSteps.order(server, "O2805", "3", "1");
        // O2805 and O2806 have orderType "3" and belong to D1004. Both are seeded before that
        // driver logs in and before the screen opens.
        paid.addProperty("driverId", "D1004");
        paid.addProperty("finishTime", "2026-12-01 12:00:00");
        paid.addProperty("orderStatus", 11);
        paid.addProperty("actualPayAmount", 36.5);
        JsonObject cancelled = OrderSteps.order(server, "O2806", "3", "1");
        cancelled.addProperty("driverId", "D1004");
        // Cancelled with status 8 and no actualPayAmount, yet still counted among the two orders
        // in the header.
        cancelled.addProperty("orderStatus", 8);
        cancelled.addProperty("cancelReason", "乘客取消");
        // Replaces the D1001 login made in startServer, so the list is D1004's.
        Steps.loginAs(server, "13800138004");

        Activity list = Steps.open(OrderListActivity.newIntent(RuntimeEnvironment.getApplication()));
        // Waits for the count header to read two orders. OrderSteps.order gives both orders an
        // orderAmount of 36.5, so summing orderAmount would give 73.00. The expected ￥36.50 is the
        // paid order's actualPayAmount plus the cancelled order's 0.00.
        Steps.until(() -> "2单".contentEquals(((TextView) list.findViewById(R.id.ry_tv_order_count)).getText()));
        assertEquals("￥36.50", ((TextView) list.findViewById(R.id.ry_tv_revenue)).getText().toString());
    }
}
