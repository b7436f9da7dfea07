/*
 * Tests the grab page for a pushed taxi order O300 against a local ApiServer, with D1001 logged
 * in. Two tests build the page directly from a GrabsOrderInfo intent. Grabbing must assign the
 * order and start the trip with O300; closing must finish the page at once and record D1001 in
 * rejectedBy. The third test logs in D1004 and opens the home page. It delivers a grabsOrder push
 * through JPushInterface to open the grab page, then a second push, and checks that home starts
 * nothing more. Watch, on the EventBus, tells the test when the second push has been posted.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.briroria.draritra.lib_common.base.show.BaseMvpActivity;
import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PushEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.GrabOrderPresenter2;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.GrabOrderView2;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O3, a pushed taxi order: grabbed, it becomes the driver's and the trip opens; closed, it is rejected; a second push while it shows opens no second page. */
@RunWith(RobolectricTestRunner.class)
public class TaxiGrabOrderActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        // O300 is a free order of type "2", marked with vehicleType TAXI, seeded before D1001 logs
        // in.
        OrderSteps.order(server, "O300", "2", "1").addProperty("vehicleType", "TAXI");
        OrderSteps.login(server);
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    /** The grab page as the home's push handler opens it for a "grabsOrder" push. */
    private Activity openPushedOrder() {
        // Every field is a string, parsed into GrabsOrderInfo the way a push's fields would
        // arrive.
        JsonObject push = new JsonObject();
        push.addProperty("carPoolNo", "O300");
        push.addProperty("orders", "O300");
        push.addProperty("orderType", "2");
        push.addProperty("driverGrabsOrderTime", "30");
        push.addProperty("distance", "2500");
        push.addProperty("sumAmount", "18");
        push.addProperty("tagString", "实时");
        push.addProperty("tagColor", "#FF6600");
        GrabsOrderInfo info = new Gson().fromJson(push, GrabsOrderInfo.class);
        // The address list is set separately as a typed list. Its first address is the one
        // ry_tv_start_address must show.
        info.setAddressList(new Gson().fromJson("[{\"address\":\"火车站\",\"addrLat\":23.1,\"addrLng\":113.2}]",
                new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderTripListInfo>>() { }.getType()));
        // The same intent builder the push path uses, so the page starts as it would from a push.
        Intent intent = GrabOrderPresenter2.Companion.buildIntent(org.robolectric.RuntimeEnvironment.getApplication(), info);
        return Robolectric.buildActivity(TaxiGrabOrderActivity.class, intent).setup().get();
    }

    @Test
    public void theDriverGrabsThePushedOrder() throws Exception {
        Activity page = openPushedOrder();
        assertEquals("火车站", ((TextView) page.findViewById(R.id.ry_tv_start_address)).getText().toString());
        // Grabbing must do three things: start the trip with O300 as the first order in
        // KEY_TOTAL_ORDER_INFO, set the server's driverId to D1001, and finish the grab page.
        page.findViewById(R.id.ry_btn_grab_order).performClick();

        Intent trip = Steps.nextStarted(page);
        assertEquals("O300", ((CarPoolNoListResponse) trip.getSerializableExtra("KEY_TOTAL_ORDER_INFO")).getOrderList().get(0).getOrderNo());
        assertEquals("D1001", server.find("orders", "orderNo", "O300").get("driverId").getAsString());
        Steps.until(page::isFinishing);
    }

    @Test
    public void closingThePushedOrderRejectsIt() throws Exception {
        Activity page = openPushedOrder();
        // The page finishes at once, but rejectedBy appears only after the reject request
        // completes, so it is polled.
        page.findViewById(R.id.ry_btn_close).performClick();

        assertTrue(page.isFinishing());
        // Polls until the server's O300 gains a rejectedBy list; its first entry must be D1001.
        Steps.until(() -> server.find("orders", "orderNo", "O300").has("rejectedBy"));
        assertEquals("D1001", server.find("orders", "orderNo", "O300").getAsJsonArray("rejectedBy").get(0).getAsString());
    }

    @Test
    public void aSecondGrabPushWhileTheGrabPageShowsOpensNoFurtherPage() throws Exception {
        // D1004 is set off duty before login, as OrderSteps.login does for D1001.
        server.find("drivers", "driverId", "D1004").addProperty("workStatus", "0");
        Steps.loginAs(server, "13800138004");
        Activity home = Steps.open(DriverHomePresenter.launcher.getMainIntent(RuntimeEnvironment.getApplication()));
        // Waits for home's work status text to settle before the first push arrives.
        Steps.until(() -> "收车".contentEquals(((TextView) home.findViewById(R.id.ry_tv_work_status)).getText()));
        pushGrab();
        // The first push opens the grab page from home.
        Activity page = Steps.open(Steps.nextStarted(home));
        Steps.until(() -> "火车站".contentEquals(((TextView) page.findViewById(R.id.ry_tv_start_address)).getText()));

        // The object Watch takes off the bus is the grab page's presenter for GrabOrderView2.
        Watch watch = new Watch(((BaseMvpActivity) page).getPresenter(GrabOrderView2.class));
        EventBus.getDefault().register(watch);
        pushGrab();
        // Waits until the second push has been posted on the bus. At priority 200, Watch sees it
        // before subscribers of lower priority.
        Steps.until(() -> watch.posted > 0);
        EventBus.getDefault().unregister(watch);
        // After the second push, home has queued no further activity start.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** A "grabsOrder" push of order O300 as JPush hands it to the app. */
    private static void pushGrab() {
        // tripList is a JSON string inside the content, and the content goes into extra as a
        // string again under pushContentMap, so the trip list is encoded twice.
        JsonObject content = new JsonObject();
        content.addProperty("carPoolNo", "O300");
        content.addProperty("orders", "O300");
        content.addProperty("driverGrabsOrderTime", "30");
        content.addProperty("tripList", "[{\"address\":\"火车站\",\"addrLat\":23.1,\"addrLng\":113.2}]");
        JsonObject extra = new JsonObject();
        extra.addProperty("pushType", "grabsOrder");
        extra.addProperty("orderType", "2");
        extra.addProperty("pushContentMap", content.toString());
        // The push type, order type and content travel as one JSON string in the message's extras.
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), new CustomMessage("", "新订单", extra.toString()));
    }

    /** Sees each push posted (above the grab page); one passed on below the home takes the grab page off the bus, which ends a page re-posting it without end. */
    public static class Watch {
        /**
         * The subscriber unregistered from the default bus when a push reaches the
         * default-priority handler.
         */
        private final Object page;
        /**
         * Incremented on the bus's delivery thread and read by the test's wait loop.
         */
        int posted;

        Watch(Object page) {
            this.page = page;
        }

        /**
         * Priority 200 puts this handler ahead of default-priority subscribers, so it counts each
         * push before the others handle it.
         */
        @Subscribe(priority = 200)
        public void onPosted(PushEvent event) {
            posted++;
        }

        /**
         * Default priority 0, so this handler runs after the priority-200 one for the same event.
         */
        @Subscribe
        public void onPassedOn(PushEvent event) {
            EventBus.getDefault().unregister(page);
        }
    }
}
