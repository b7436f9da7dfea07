/*
 * Runs the taxi trip pages against a local ApiServer holding order O300 at status 2, with D1001
 * logged in. After each step it reads the order's JSON from the server. driveToTheDestination
 * slides through the pickup, confirms the passenger with two digits and arrives; both the AMap and
 * the Baidu traveling pages use it. The full test then enters a fare and a road fee, confirms
 * them, and takes cash on the pending-payment page. The other tests start mid-flow by setting
 * orderStatus directly. They cover location guidance, the payment code, an empty fare, a prepaid
 * order, and a pending-payment page closed while the server holds a check open.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ConfirmAmountDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderTravelPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderTripPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.PendingPaymentPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** O14–O18: a taxi order run from setting off to paid in cash; the same trip with Baidu navigation; AMap guidance to the pickup; the payment code; a fare left empty. */
@RunWith(RobolectricTestRunner.class)
public class TaxiTripTest {
    /**
     * A fresh server for each test, stopped in stopServer.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        // O300 is seeded before login; tests change its status on this same object before opening
        // a page.
        server.list("orders").add(TripOrders.taxiOrder("O300", 2));
        Steps.loginAs(server, "13800138001");
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    /**
     * Looks the order up afresh on each call, because the app's requests change the server's JSON
     * as the trip goes on.
     */
    private JsonObject order() {
        return server.find("orders", "orderNo", "O300");
    }

    /** Slides through pickup, checks the passenger by the last two digits of the phone, and arrives. */
    private void driveToTheDestination(Activity traveling) throws Exception {
        // Each slide sends one status step, and the first two must bring the order to status 4.
        TripOrders.slideOn(traveling, "滑动出发去接乘客");
        TripOrders.slideOn(traveling, "滑动到达上车点");
        // The status is awaited before the passenger row is read, because the exemption text
        // belongs to the pickup state.
        Steps.until(() -> order().get("orderStatus").getAsInt() == 4);
        // At the pickup the passenger row tells from when the driver may cancel without blame.
        RecyclerView passengers = traveling.findViewById(R.id.ry_rv_passenger);
        // Waits for a row whose text is two digits, a colon, two digits, then the exemption
        // suffix. matches requires the whole text to fit the pattern.
        Steps.until(() -> passengers.getChildCount() > 0 && ((TextView) passengers.getChildAt(0).findViewById(R.id.ry_tv_exemption_cancel))
                .getText().toString().matches("\\d\\d:\\d\\d后可免责取消"));
        TripOrders.slideOn(traveling, "滑动确认乘客上车");
        // The passenger check opens as its own page.
        Activity confirm = Steps.open(Steps.nextStarted(traveling));
        ((EditText) confirm.findViewById(R.id.ry_et_num1)).setText("3");
        ((EditText) confirm.findViewById(R.id.ry_et_num2)).setText("4");
        // No button is pressed after the two digits 3 and 4 are typed, so entering the second
        // digit must itself send the check that moves the status to 5.
        Steps.until(() -> order().get("orderStatus").getAsInt() == 5);
        // Arriving at the destination starts the collection page.
        TripOrders.slideOn(traveling, "滑动到达目的地");
    }

    @Test
    public void aTaxiOrderFromPickupToPaid() throws Exception {
        // The AMap traveling page, started from a car pool built around O300.
        Activity traveling = Robolectric.buildActivity(TaxiTravelingActivity.class,
                OrderTripPresenter.createTripIntent(RuntimeEnvironment.getApplication(), TripOrders.carPool(server, "O300"))).setup().get();
        driveToTheDestination(traveling);

        // The collection intent is taken first; by then the order must be at status 7.
        Intent next = Steps.nextStarted(traveling);
        assertEquals(7, order().get("orderStatus").getAsInt());
        Activity collection = Steps.open(next);
        // The order number appears only after the collection page has loaded, so inputs are
        // entered after it.
        Steps.until(() -> ((TextView) collection.findViewById(R.id.ry_tv_order_no)).getText().toString().equals("订单号：O300"));
        ((EditText) collection.findViewById(R.id.ry_edt_money)).setText("35.5");
        // This toggle shows the road fee field. A fare of 35.5 plus a road fee of 10 gives the
        // orderAmount of 45.5 checked on the server and the pending page.
        collection.findViewById(R.id.ry_ll_add_road_fee).performClick();
        ((EditText) collection.findViewById(R.id.ry_edt_road_fee)).setText("10");
        collection.findViewById(R.id.ry_ll_offline_collection).performClick();
        // Offline collection must first open a ConfirmAmountDialog, and only its OK sends the
        // amounts.
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof ConfirmAmountDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ry_btn_ok).performClick();

        // By the time the pending page opens, the server holds status 10, the total of 45.5, and
        // the road fee of 10 on its own.
        Activity pending = Steps.open(Steps.nextStarted(collection));
        assertEquals(10, order().get("orderStatus").getAsInt());
        assertEquals(45.5, order().get("orderAmount").getAsDouble(), 0.001);
        assertEquals(10.0, order().get("roadFee").getAsDouble(), 0.001);
        assertEquals("45.5", ((TextView) pending.findViewById(R.id.ry_tv_order_amount)).getText().toString());
        // The QR code image arrives asynchronously, so the test waits for a drawable.
        Steps.until(() -> ((ImageView) pending.findViewById(R.id.ry_iv_qr_code)).getDrawable() != null);

        // Taking the fare by hand asks for confirmation. After confirming, status is 11 and
        // paymentStatus is "1", and the next page is started by explicit component.
        pending.findViewById(R.id.ry_tv_received_fare).performClick();
        Steps.confirmAlert();
        Intent home = Steps.nextStarted(pending);
        assertEquals(11, order().get("orderStatus").getAsInt());
        assertEquals("1", order().get("paymentStatus").getAsString());
        assertNotNull(home.getComponent());
    }

    @Test
    public void aTaxiTripWithBaiduNavigationReachesTheFare() throws Exception {
        // The same drive on the Baidu page must lead to TaxiCollectionActivity, with status 7.
        Activity traveling = Robolectric.buildActivity(TaxiTravelingByBaiduActivity.class,
                OrderTravelPresenter.createTravelIntent(RuntimeEnvironment.getApplication(), TripOrders.carPool(server, "O300"))).setup().get();
        driveToTheDestination(traveling);

        assertEquals(TaxiCollectionActivity.class.getName(), Steps.nextStarted(traveling).getComponent().getClassName());
        assertEquals(7, order().get("orderStatus").getAsInt());
    }

    @Test
    public void anAMapTripToThePickupFollowsTheDriverUntilArrival() throws Exception {
        // The order starts at status 3, set on the server before the page opens, together with
        // orderSource "1".
        order().addProperty("orderStatus", 3);
        order().addProperty("orderSource", "1");
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A first fix is simulated before the page is built, so the page has a position from its
        // start.
        moveTo(locations, 23.13, 113.26);
        Activity traveling = Robolectric.buildActivity(TaxiTravelingActivity.class,
                OrderTripPresenter.createTripIntent(RuntimeEnvironment.getApplication(), TripOrders.carPool(server, "O300"))).setup().get();

        // pickupPsgDistance is sent once the page routes to the pickup, and 2220 m is accepted
        // within 30 m either way.
        Steps.until(() -> order().has("pickupPsgDistance"));
        assertEquals(2220, order().get("pickupPsgDistance").getAsInt(), 30);
        // The adapter's data list is read live, so later changes to the route text show through
        // it.
        List<?> passengers = ((BaseQuickAdapter<?, ?>) ((RecyclerView) traveling.findViewById(R.id.ry_rv_passenger)).getAdapter()).getData();
        // A hundredth of a degree of latitude is about 1.11 km, so this move roughly halves the
        // 2220 m, and the remaining route text must begin with 1.1.
        moveTo(locations, 23.14, 113.26);
        Steps.until(() -> ((OrderInfoResponse) passengers.get(0)).getRouteInfo().startsWith("剩余1.1"));
        // Almost at the pickup, the page must show its arrival toast.
        moveTo(locations, 23.1499, 113.26);
        Steps.until(() -> "到达目的地".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The device's satellite position moves to the point. */
    private static void moveTo(LocationManager locations, double latitude, double longitude) {
        // A GPS fix stamped with the current time; simulateLocation hands it to the shadow
        // LocationManager's listeners.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
    }

    @Test
    public void thePaymentCodeShowsTheAmountOwed() throws Exception {
        // Status 10 with an orderAmount of 45.5; the page is given a Gson copy of the order in the
        // intent.
        order().addProperty("orderStatus", 10);
        order().addProperty("orderAmount", 45.5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentCodeActivity.class);
        intent.putExtra("KEY_ORDER_RESPONSE", new Gson().fromJson(order(), OrderInfoResponse.class));
        Activity page = Robolectric.buildActivity(PaymentCodeActivity.class, intent).setup().get();

        // 45.5 must be shown with two decimals, as 45.50.
        assertEquals("45.50", ((TextView) page.findViewById(R.id.ry_tv_order_money)).getText().toString());
        // Opening the page must request a QR code, setting jsapiQrCode on the server, while
        // paymentStatus stays "0".
        Steps.until(() -> order().has("jsapiQrCode"));
        assertEquals("0", order().get("paymentStatus").getAsString());
    }

    @Test
    public void aFareLeftEmptyIsNotSent() throws Exception {
        // Status 7, with the collection page opened by order numbers and the fare left empty.
        order().addProperty("orderStatus", 7);
        Activity collection = Robolectric.buildActivity(TaxiCollectionActivity.class,
                com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.TaxiCollectionPresenter.newIntent(
                        RuntimeEnvironment.getApplication(), "O300", "O300")).setup().get();
        Steps.until(() -> ((TextView) collection.findViewById(R.id.ry_tv_order_no)).getText().toString().equals("订单号：O300"));
        collection.findViewById(R.id.ry_ll_offline_collection).performClick();

        // The empty fare stops at a toast: status stays 7 and no page is started.
        Steps.until(() -> "请输入金额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, order().get("orderStatus").getAsInt());
        assertNull(shadowOf(collection).getNextStartedActivity());
    }

    @Test
    public void aPrepaidTaxiOrderEndsPaidWithTheFare() throws Exception {
        // Status 7 with paymentStatus already "1", so no pending-payment step is expected.
        order().addProperty("orderStatus", 7);
        order().addProperty("paymentStatus", "1");
        Activity collection = Robolectric.buildActivity(TaxiCollectionActivity.class,
                com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.TaxiCollectionPresenter.newIntent(
                        RuntimeEnvironment.getApplication(), "O300", "O300")).setup().get();
        Steps.until(() -> ((TextView) collection.findViewById(R.id.ry_tv_order_no)).getText().toString().equals("订单号：O300"));
        ((EditText) collection.findViewById(R.id.ry_edt_money)).setText("35.5");
        collection.findViewById(R.id.ry_ll_offline_collection).performClick();
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof ConfirmAmountDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ry_btn_ok).performClick();

        // Already paid: the order is complete and the driver goes home, as after a cash payment.
        Intent home = Steps.nextStarted(collection);
        // Collecting completes the order at once: status 11 with a finishTime, then home.
        assertEquals(11, order().get("orderStatus").getAsInt());
        assertNotNull(order().get("finishTime"));
        assertNotNull(home.getComponent());
    }

    /** The driver leaves the unpaid order's page while its payment check is under way: no check follows. */
    @Test
    public void thePendingPaymentPageLeftDuringACheckPollsNoMore() throws Exception {
        order().addProperty("orderStatus", 10);
        // Counts the status checks the server receives.
        AtomicInteger checks = new AtomicInteger();
        // Holds each check open for up to 10 s, until the test releases it after closing the page.
        CountDownLatch left = new CountDownLatch(1);
        // Replaces the orderInfo route for this test only. The handler runs on the server's
        // thread, so the waiting does not block the main looper.
        server.route("/driver/order/orderInfo", req -> {
            checks.incrementAndGet();
            try {
                left.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Once released, answers with the order still at status 10, which would otherwise call
            // for another check.
            return order();
        });
        ActivityController<TaxiPendingPaymentActivity> page = Robolectric.buildActivity(TaxiPendingPaymentActivity.class,
                PendingPaymentPresenter.Companion.createIntent(RuntimeEnvironment.getApplication(), new Gson().fromJson(order(), OrderInfoResponse.class))).setup();
        // For up to 100 rounds, advances the main looper one second and sleeps 50 ms, until the
        // first check reaches the server.
        for (int i = 0; i < 100 && checks.get() == 0; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
        }
        // Exactly one check has arrived, and it is still being held.
        assertEquals(1, checks.get());
        page.get().finish();
        // The page is finished and destroyed while its check is still outstanding.
        page.pause().stop().destroy();
        // Releases the held check only after destruction, so its answer reaches a destroyed page.
        left.countDown();
        // Twenty rounds of one looper second plus 100 ms of real time give any rescheduled poll
        // the chance to be sent.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(100);
        }
        // Still only one check: the destroyed page's answer scheduled no further poll.
        assertEquals(1, checks.get());
    }
}
