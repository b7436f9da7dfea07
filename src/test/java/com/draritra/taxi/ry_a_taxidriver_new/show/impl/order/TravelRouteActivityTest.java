/*
 * Drives the car-pool route screen for order O2600 against a local API server. Setup seeds a
 * grabbed order (status 2, chat button on, one drop-off) and logs in. The test then opens the
 * route page, waits for one passenger row and a drawn polyline, taps that row's chat icon, and
 * checks that the chat screen it starts carries the same order.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapFragment;
import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** O26, the car-pool route of a grabbed order opened from its overview: its passengers, the route drawn, and the chat with one of them. */
@RunWith(RobolectricTestRunner.class)
public class TravelRouteActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        // The base URL is published before any screen is built, so the app's requests made in this
        // test go to this server instance.
        System.setProperty("ry.api.base", server.baseUrl());
        // The returned record is edited in place below and never handed back to the server, so
        // these fields matter only as changes to that object.
        JsonObject order = OrderSteps.order(server, "O2600", "3", "0");
        order.addProperty("driverId", "D1001");
        order.addProperty("orderStatus", 2);
        order.addProperty("showChatBtn", true);
        order.addProperty("onAddrLat", 23.13);
        order.addProperty("onAddrLng", 113.26);
        order.add("offAddressList", JsonParser.parseString("[{\"address\":\"白云机场\",\"addrLat\":23.39,\"addrLng\":113.3}]"));
        // Login comes after the order is shaped, so the route page opened by the test meets the
        // finished record.
        OrderSteps.login(server);
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void theRouteListsThePassengersDrawsTheRouteAndOpensTheirChat() throws Exception {
        Activity route = OrderSteps.routePage(server, "O2600");
        RecyclerView passengers = route.findViewById(R.id.ry_rv_passenger);
        // The passenger list fills after the page loads, so the single row is polled for rather
        // than read at once.
        Steps.until(() -> passengers.getChildCount() == 1);
        View row = passengers.getChildAt(0);
        // The start address comes from whatever OrderSteps.order put in, since this setup sets
        // only coordinates and the drop-off.
        assertEquals("火车站", ((TextView) row.findViewById(R.id.ry_tv_start_address)).getText().toString());
        AMap map = ((TextureMapFragment) route.getFragmentManager().findFragmentById(R.id.ry_fm_map)).getMap();
        // Waits for any polyline at all, not a given count, before tapping chat.
        Steps.until(() -> !map.polylines.isEmpty());
        row.findViewById(R.id.ry_iv_chat).performClick();

        // The order is read back from the KEY_ORDER_INFO extra as a serialized OrderInfoResponse
        // and matched by its number.
        Intent chat = Steps.nextStarted(route);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("O2600", ((OrderInfoResponse) chat.getSerializableExtra("KEY_ORDER_INFO")).getOrderNo());
    }
}
