/*
 * Drives the guidance activity the way a driver reaches it. A taxi order at status 3 is put on the
 * local API server and opened in the trip page. A picked address is then posted on the event bus,
 * and a tap on the navigation view must start the guidance activity, which openGuidance builds and
 * returns. One test ends guidance with the back key. The other feeds two GPS fixes through the
 * shadowed location manager: a far one must leave the page open, and one at the picked address
 * must close it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.TaxiTravelingByBaiduActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.ChooseAddressEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderTravelPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** N1, turn-by-turn guidance: from a taxi trip to an address the driver chose, ended with the back key or on arrival. */
@RunWith(RobolectricTestRunner.class)
public class BaiduNavActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets a fresh server, so orders added by one test never reach another. Its base
        // URL goes into the ry.api.base property before the login step and before any activity is
        // built.
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, "13800138001");
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void guidanceToAChosenAddressEndsWithBack() throws Exception {
        Activity guidance = openGuidance();
        guidance.onBackPressed();
        assertTrue(guidance.isFinishing());
    }

    @Test
    public void reachingTheAddressEndsGuidance() throws Exception {
        Activity guidance = openGuidance();
        LocationManager locations = (LocationManager) guidance.getSystemService(Context.LOCATION_SERVICE);
        // This fix is about 0.024 degrees of latitude and 0.034 of longitude from the picked point
        // (23.106, 113.324), a few kilometres off, so guidance must keep running.
        shadowOf(locations).simulateLocation(position(23.13, 113.29));
        // Runs the queued main-thread work so the location update is handled before isFinishing is
        // read.
        ShadowLooper.idleMainLooper();
        assertFalse(guidance.isFinishing());
        // This fix is 0.0001 degrees from the picked point on each axis, roughly ten metres away,
        // and must count as arriving.
        shadowOf(locations).simulateLocation(position(23.1061, 113.3241));
        ShadowLooper.idleMainLooper();
        assertTrue(guidance.isFinishing());
    }

    private static Location position(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** A taxi trip to an address the driver chose, opening guidance to it. */
    private Activity openGuidance() throws Exception {
        // The same order is stored on the server and wrapped in a one-element orderList, which
        // Gson turns into the CarPoolNoListResponse the trip page opens with. The empty
        // orderWayPointList gives a trip with no stops.
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "O800");
        order.addProperty("carPoolNo", "O800");
        order.addProperty("orderType", "1");
        order.addProperty("vehicleType", "TAXI");
        order.addProperty("userType", "0");
        order.addProperty("driverId", "D1001");
        order.addProperty("orderStatus", 3);
        order.addProperty("onAddress", "火车站");
        order.addProperty("onAddrLat", 23.15);
        order.addProperty("onAddrLng", 113.26);
        order.add("orderWayPointList", new JsonArray());
        server.list("orders").add(order);
        JsonObject trip = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(order);
        trip.add("orderList", list);
        Activity traveling = Robolectric.buildActivity(TaxiTravelingByBaiduActivity.class, OrderTravelPresenter.createTravelIntent(
                RuntimeEnvironment.getApplication(), new Gson().fromJson(trip, CarPoolNoListResponse.class))).setup().get();
        // Lets the trip page's start-up work finish before the picked address is posted.
        ShadowLooper.idleMainLooper();

        // The address page hands back the place the driver picked.
        PositionInfo place = new PositionInfo();
        place.setAddress("广州塔");
        place.setAddressName("广州塔");
        place.setLatitude(23.106);
        place.setLongitude(113.324);
        // Posted after the trip page is set up and idle, and before the navigation tap, so the
        // page holds a destination when the tap comes.
        EventBus.getDefault().post(new ChooseAddressEvent(place));
        traveling.findViewById(R.id.ry_tv_navigation).performClick();

        Intent next = Steps.nextStarted(traveling);
        // The tap must start the guidance activity; its intent is then built into the activity the
        // tests act on.
        assertEquals(BaiduNavActivity.class.getName(), next.getComponent().getClassName());
        return Steps.open(next);
    }
}
