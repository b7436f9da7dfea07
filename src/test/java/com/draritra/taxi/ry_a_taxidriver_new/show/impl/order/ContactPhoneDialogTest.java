/*
 * Seeds the local ApiServer with an order booked for someone else and logs the driver in. The test
 * then opens the route page for that order and reaches the contact dialog through the passenger
 * row's phone icon. It checks the dialog's labels, and that each of the dialog's two rows starts a
 * dial intent with its own number. The before method starts the server and points the app at it
 * before any page is built, and the after method stops it through Steps.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ContactPhoneDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** D8 from the trip's route page: a ride booked for someone else offers the rider and the booker; each row dials through the host's dialer. */
@RunWith(RobolectricTestRunner.class)
public class ContactPhoneDialogTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        // The app reads its API base from this property, so it has to be set before login and
        // before any page makes a request. The server was started on port 0, so its URL is only
        // known once start has returned.
        System.setProperty("ry.api.base", server.baseUrl());
        JsonObject order = OrderSteps.order(server, "O2700", "3", "0");
        order.addProperty("driverId", "D1001");
        order.addProperty("orderStatus", 2);
        // userMobile is the number the second row is expected to dial at the end of the test.
        order.addProperty("userMobile", "13900002222");
        OrderSteps.login(server);
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void theDialogDialsTheRiderOrTheBooker() throws Exception {
        Activity route = OrderSteps.routePage(server, "O2700");
        RecyclerView passengers = route.findViewById(R.id.ry_rv_passenger);
        // The passenger list fills asynchronously, so the row is clicked only once exactly one
        // child is bound.
        Steps.until(() -> passengers.getChildCount() == 1);
        passengers.getChildAt(0).findViewById(R.id.ry_iv_phone).performClick();

        // Polled because the dialog appears only after the click's work has run. The type check
        // keeps an earlier dialog from matching, and isShowing waits until it is actually on
        // screen.
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof ContactPhoneDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog contact = ShadowDialog.getLatestDialog();
        assertEquals("联系乘车人（优先）", ((TextView) contact.findViewById(R.id.ry_tv_one_phone)).getText().toString());
        assertEquals("请使用13800138001进行拨号", ((TextView) contact.findViewById(R.id.ry_tv_prompt)).getText().toString());
        contact.findViewById(R.id.ry_ll_one_phone).performClick();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing a call, so
        // the test checks the action and the tel: URI of the intent the route page starts.
        Intent dial = Steps.nextStarted(route);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001111", dial.getDataString());
        // The second row is clicked on the same dialog instance, and its intent is the next one
        // the route page starts after the first.
        contact.findViewById(R.id.ry_ll_two_phone).performClick();
        assertEquals("tel:13900002222", Steps.nextStarted(route).getDataString());
    }
}
