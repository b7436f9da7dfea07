/*
 * Builds a GrabOrderDialog directly on a bare Activity from a GrabsOrderInfo assembled with Gson
 * and setters, with no server involved. A listener counts grab and cancel callbacks in a two-slot
 * array. The test checks the title suffix and the amount. It then checks that a grab tap calls
 * onGrab once and leaves the dialog open, and that a close tap calls onCancel once and dismisses
 * it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.GrabOrderDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** D10, the grab-order dialog of a pushed taxi order: it shows the order, hands a grab to its listener, and closes. */
@RunWith(RobolectricTestRunner.class)
public class GrabOrderDialogTest {

    @Test
    public void theDialogShowsThePushedOrderAndPassesTheGrabOn() {
        // A plain Activity is enough to host the dialog, so no app page, login or server setup is
        // needed.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject push = new JsonObject();
        push.addProperty("carPoolNo", "O1000");
        push.addProperty("orderType", "2");
        push.addProperty("userType", "0");
        push.addProperty("sumAmount", "18.00");
        push.addProperty("driverGrabsOrderTime", "30");
        push.addProperty("distance", "2500");
        push.addProperty("duration", "600");
        GrabsOrderInfo info = new Gson().fromJson(push, GrabsOrderInfo.class);
        info.setVehicleType("TAXI");
        info.setRunType("1");
        info.setPushType("grabsOrder");
        info.setSendOrderType("0");
        // The address list is parsed through a TypeToken so that Gson keeps the ArrayList's
        // GrabsOrderTripListInfo element type. Only the address field of each entry is filled.
        info.setAddressList(new Gson().fromJson("[{\"address\":\"火车站\"},{\"address\":\"白云机场\"}]",
                new com.google.gson.reflect.TypeToken<ArrayList<com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderTripListInfo>>() { }.getType()));
        GrabOrderDialog dialog = new GrabOrderDialog(host, info);
        // Index 0 counts onGrab and index 1 counts onCancel. An array lets the anonymous listener
        // change them.
        int[] taps = new int[2];
        dialog.setOrderListener(new GrabOrderDialog.GrabOrderListener() {
            @Override
            public void onGrab() {
                taps[0]++;
            }

            @Override
            public void onCancel() {
                taps[1]++;
            }
        });
        dialog.show();
        // Runs any pending main-thread work after show() so the views are read in their final
        // state.
        ShadowLooper.idleMainLooper();

        // Only the end of the title is checked; the text before the suffix is not asserted.
        assertTrue(((TextView) dialog.findViewById(R.id.ry_tv_title)).getText().toString().endsWith("-实时-个人"));
        assertEquals("18.00", ((TextView) dialog.findViewById(R.id.ry_tv_money)).getText().toString());
        dialog.findViewById(R.id.ry_ll_grab_order).performClick();
        assertEquals(1, taps[0]);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ry_iv_close).performClick();
        assertEquals(1, taps[1]);
        assertFalse(dialog.isShowing());
    }
}
