/*
 * Runs a charter order through the day-end details page against a local API server. The order is
 * stored at status 7 with an 800.00 day price and all six extra fare items at zero. The first test
 * enters a 20 fee, attaches a gallery photo whose upload the server records, and confirms. It then
 * expects the stored order at status 10 with amount 820 and the fee and receipt address saved, and
 * the finish tap to start the payment page. The second test sets a pending two-day renewal on a
 * three-day charter and expects the confirmed dialog to raise charterDays to 5 and clear
 * renewalDays.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.CharterOrderDetailsPresenter;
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

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O8, the charter's last day ended: an extra fee and its receipt kept with the day's amount, then on to collecting the payment; a renewal confirmed. */
@RunWith(RobolectricTestRunner.class)
public class CharterOrderDetailsActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        JsonObject order = TripOrders.taxiOrder("O910", 7);
        order.addProperty("orderType", "2");
        order.addProperty("vehicleType", "ONLINE");
        order.addProperty("useType", 1);
        order.addProperty("orderAmount", 800.0);
        // Start and end lie ten hours apart, with consumingTime and mileage given as the day's
        // figures.
        order.addProperty("startTime", "2026-01-01 08:10:00");
        order.addProperty("endTime", "2026-01-01 18:10:00");
        order.addProperty("consumingTime", "600");
        order.addProperty("mileage", "120.5");
        // The day's price as the charter's fare rules give it.
        JsonObject cost = new JsonObject();
        for (String fee : new String[]{"nightFee", "upgradePrice", "sumTimePrice", "sumRangePrice", "queenOfDaughterKingdomServiceFee", "multifunctionalFee"}) {
            cost.addProperty(fee, "0.00");
        }
        cost.addProperty("initialPrice", "800.00");
        cost.addProperty("originalPrice", "800.00");
        order.add("costResponse", cost);
        server.list("orders").add(order);
        Steps.loginAs(server, "13800138001");
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    private JsonObject order() {
        // Looks the order up afresh on each call, so assertions see the server's latest state
        // rather than the snapshot the page was opened with.
        return server.find("orders", "orderNo", "O910");
    }

    @Test
    public void theLastDaysFeesLeadToThePayment() throws Exception {
        // Gson builds a new object from the stored order, so later server changes do not reach
        // what the page was given.
        OrderInfoResponse day = new Gson().fromJson(order(), OrderInfoResponse.class);
        Activity page = Robolectric.buildActivity(CharterOrderDetailsActivity.class,
                CharterOrderDetailsPresenter.createIntent(RuntimeEnvironment.getApplication(), day, true, false)).setup().get();
        RecyclerView fees = page.findViewById(R.id.ry_rv_extra_cost);
        // The extra-cost list fills asynchronously; its first row's money field can only be
        // reached once a row is bound.
        Steps.until(() -> fees.getChildCount() > 0);
        ((EditText) fees.getChildAt(0).findViewById(R.id.ry_edt_money)).setText("20");
        // The fee's receipt is picked from the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView pics = page.findViewById(R.id.ry_rv_pic);
        // Feeds a gallery pick to the receipt list after storage access is granted. The wait below
        // checks that exactly one upload reached the server.
        TripOrders.pickPhoto(page, pics);
        Steps.until(() -> server.list("uploads").size() == 1);
        // The page keeps the receipt once the upload's answer is back: its address joins the add slot.
        Steps.until(() -> ((BaseQuickAdapter<?, ?>) pics.getAdapter()).getData().size() == 2);
        // Confirming sends the entered fee together with its receipt address.
        page.findViewById(R.id.ry_btn_confirm_cost).performClick();

        // Status 10 is what the server must hold after the fees are confirmed. The amount is the
        // 800 day price plus the 20 entered, giving 820.
        Steps.until(() -> order().get("orderStatus").getAsInt() == 10);
        assertEquals(820.0, order().get("orderAmount").getAsDouble(), 0.001);
        JsonObject fee = order().getAsJsonArray("orderOtherFeeList").get(0).getAsJsonObject();
        assertEquals(20.0, fee.get("tollFee").getAsDouble(), 0.001);
        // The receipt address must be one the server issued under its /upload/ path, tying the fee
        // to the uploaded file.
        assertTrue(fee.get("certificateUrl").getAsString().startsWith(server.baseUrl() + "/upload/"));

        // Waits for the result label before tapping finish, so the tap acts on the updated page.
        Steps.until(() -> ((TextView) page.findViewById(R.id.ry_tv_payment_result)).getText().toString().equals("本日行程结束"));
        page.findViewById(R.id.ry_ll_finish_order).performClick();
        assertEquals(CharterPaymentActivity.class.getName(), Steps.nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void aRenewalTheDriverConfirmsExtendsTheCharter() throws Exception {
        // These edits go into the stored record before the Gson snapshot is taken, so both the
        // page and the server see a pending renewal.
        order().addProperty("renewalDays", 2);
        order().addProperty("charterDays", 3);
        OrderInfoResponse day = new Gson().fromJson(order(), OrderInfoResponse.class);
        Activity page = Robolectric.buildActivity(CharterOrderDetailsActivity.class,
                CharterOrderDetailsPresenter.createIntent(RuntimeEnvironment.getApplication(), day, true, false)).setup().get();
        RecyclerView fees = page.findViewById(R.id.ry_rv_extra_cost);
        Steps.until(() -> fees.getChildCount() > 0);
        ((EditText) fees.getChildAt(0).findViewById(R.id.ry_edt_money)).setText("0");
        // A zero fee still lets the day be confirmed; the renewal alert is answered only after
        // this tap.
        page.findViewById(R.id.ry_btn_confirm_cost).performClick();

        // The passenger asked for two more days: the driver confirms, and the day's fees go on as before.
        Steps.confirmAlert();
        Steps.until(() -> order().get("orderStatus").getAsInt() == 10);
        // The 3 charter days plus the 2 renewed give 5, and the renewal count is used up, leaving
        // 0.
        assertEquals(5, order().get("charterDays").getAsInt());
        assertEquals(0, order().get("renewalDays").getAsInt());
    }
}
