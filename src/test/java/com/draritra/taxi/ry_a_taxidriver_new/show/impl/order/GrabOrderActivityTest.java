/*
 * Reaches an appointment order's overview the way a driver would: through the hall's appointment
 * tab, the first visible grab button, and the page that button starts. One test grabs from the
 * overview and expects the server order to name this driver while an AlertDialog with a visible
 * positive button is showing. The other test hands the order to a different driver on the server
 * first. It then expects the taken-order toast and a record left unchanged.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** O2, an appointment order opened from the hall, looked over and grabbed; and one another driver took meanwhile. */
@RunWith(RobolectricTestRunner.class)
public class GrabOrderActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        OrderSteps.order(server, "O200", "1", "0");
        OrderSteps.login(server);
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    /** Opens the hall's appointment tab, taps the order and opens the overview it leads to. */
    private Activity openOverview() throws Exception {
        Activity hall = Robolectric.buildActivity(GrabOrderHallActivity.class).setup().get();
        hall.findViewById(R.id.ry_rb_appointment_order).performClick();
        View[] button = new View[1];
        // The hall can hold grab buttons that are not visible, so the whole view tree is searched
        // for a shown one. The array lets the lambda hand the found view out.
        Steps.until(() -> (button[0] = firstShown(hall.getWindow().getDecorView(), R.id.ry_btn_grab_order)) != null);
        button[0].performClick();
        Activity overview = Steps.open(Steps.nextStarted(hall));
        assertEquals(GrabOrderActivity.class, overview.getClass());
        // Polled, because the overview fills its amount only after its order details arrive.
        Steps.until(() -> "36.50".equals(((TextView) overview.findViewById(R.id.ry_tv_order_money)).getText().toString()));
        return overview;
    }

    /**
     * Depth-first search in child order. It checks the root first, then each child subtree, and
     * returns the first view with the id that is shown. It returns null when nothing matches,
     * including when every match is hidden.
     */
    private static View firstShown(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = firstShown(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theDriverGrabsTheOrderFromItsOverview() throws Exception {
        Activity overview = openOverview();
        overview.findViewById(R.id.ry_btn_grab_order).performClick();

        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The dialog is waited for first, so the driver's id is read only after the grab has been
        // answered.
        assertEquals("D1001", server.find("orders", "orderNo", "O200").get("driverId").getAsString());
        assertEquals(View.VISIBLE, ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
    }

    @Test
    public void anOrderTakenMeanwhileCannotBeGrabbed() throws Exception {
        Activity overview = openOverview();
        // The record changes after the overview has loaded, so the page still offers the grab and
        // only the server's answer rejects it.
        server.find("orders", "orderNo", "O200").addProperty("driverId", "D1002");
        overview.findViewById(R.id.ry_btn_grab_order).performClick();

        Steps.until(() -> "订单已被抢".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("D1002", server.find("orders", "orderNo", "O200").get("driverId").getAsString());
    }
}
