package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.EvaluateDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.OptionDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeOrderDetailsPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeScanPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.WeChatQRCodeActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.event.ScanResultEvent;
import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.pay.PayChannel;
import app.pay.model.PayMsg;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C1 charging home opened as the personal centre opens it, C2 scanning a pile's code places a charge order,
 * and one charge from scan to paid: C3 confirm, C5 starting, C6 charging until stopped, C7 seat fee, C8 the bill
 * with its rating (D6), the coupon (C9) and charge points that pay it; a bill larger than the charge points, whose rest
 * is paid by WeChat, which, with no WeChat here, ends with the page asking whether it was paid.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeMainActivityTest {
    private static final String PHONE = "13800138001";
    private ApiServer server;
    private ActivityController<ChargeMainActivity> controller;
    private Activity main;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, PHONE);
        // Payments are set up as the start page does (initSdk).
        PayMsg pay = new PayMsg();
        pay.setApp(RuntimeEnvironment.getApplication());
        pay.setWechatAppId("YOUR_WECHAT_APP_ID");
        ((PayChannel) AppRegistry.getService("SERVICE_PAY")).init(pay);
        controller = Robolectric.buildActivity(ChargeMainActivity.class,
                ChargeScanPresenter.ChargeScanNavigator.createIntent(RuntimeEnvironment.getApplication(), "")).setup();
        main = controller.get();
        // The scan button opens the scanner page, which posts what it reads as a ScanResultEvent (type 2).
        main.findViewById(R.id.ry_tv_no_site).performClick();
        assertEquals(WeChatQRCodeActivity.class.getName(), Steps.nextStarted(main).getComponent().getClassName());
    }

    @After
    public void stop() throws Exception {
        // Closing the page unregisters its scan subscriber, which would take the next test's scans.
        controller.pause().stop().destroy();
        Steps.stop(server);
    }

    @Test
    public void scanningAPilePlacesAChargeOrder() throws Exception {
        EventBus.getDefault().post(new ScanResultEvent("hlht://1001001.MA5D/"));
        Intent confirm = Steps.nextStarted(main);
        assertEquals(ChargeConfirmNewActivity.class.getName(), confirm.getComponent().getClassName());
        JsonObject order = server.list("chargeOrders").get(0).getAsJsonObject();
        assertEquals(order.get("sysOrderNo").getAsString(), confirm.getStringExtra("KEY_ORDER_NO"));
        assertEquals(0, order.get("orderStatus").getAsInt());
        assertEquals(PHONE, order.get("driverPhone").getAsString());
        assertEquals("1001001", order.get("connectorID").getAsString());
        Steps.until(() -> server.list("scanLogs").size() == 1);
    }

    @Test
    public void scanningACodeThatIsNoPileShowsTheReason() throws Exception {
        EventBus.getDefault().post(new ScanResultEvent("https://example.com/not-a-pile"));
        Steps.until(() -> ShadowToast.showedToast("二维码不是充电桩"));
        assertEquals(0, server.list("chargeOrders").size());
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aChargeFromScanToPaid() throws Exception {
        EventBus.getDefault().post(new ScanResultEvent("hlht://1001002.MA5D/"));
        Intent confirmIntent = Steps.nextStarted(main);
        String orderNo = confirmIntent.getStringExtra("KEY_ORDER_NO");
        JsonObject order = server.find("chargeOrders", "sysOrderNo", orderNo);
        // C3: the confirm screen shows the pile; the driver types the plate, pays with charge points and adds insurance.
        Activity confirm = Steps.open(confirmIntent);
        TextView station = confirm.findViewById(R.id.ry_tv_station_name);
        Steps.until(() -> "如约白云充电站".contentEquals(station.getText()));
        // A fresh install: the guide's three pages cover the screen, and the driver passes each by its button.
        View decor = confirm.getWindow().getDecorView();
        View[] shown = {null};
        for (String button : new String[]{"下一步", "下一步", "知道了"}) {
            Steps.until(() -> decor.findViewById(R.id.ry_tv_next) != null && decor.findViewById(R.id.ry_tv_next) != shown[0]);
            shown[0] = decor.findViewById(R.id.ry_tv_next);
            assertEquals(button, ((TextView) shown[0]).getText().toString());
            touch(confirm, shown[0]);
        }
        // The station's parking under 其他费用.
        assertEquals("限时免费停车：充电免费停2小时", ((TextView) confirm.findViewById(R.id.ry_tv_free_parking_details)).getText().toString());
        int[] plate = {R.id.ry_edt_province, R.id.ry_edt_plate1, R.id.ry_edt_plate2, R.id.ry_edt_plate3, R.id.ry_edt_plate4,
                R.id.ry_edt_plate5, R.id.ry_edt_plate6};
        for (int i = 0; i < plate.length; i++) ((EditText) confirm.findViewById(plate[i])).setText("粤B54321".substring(i, i + 1));
        // No pay-score contract: the screen says so and falls back to paying an amount; the driver picks charge points.
        Steps.until(() -> ((TextView) confirm.findViewById(R.id.ry_btn_start_charge)).getText().toString().startsWith("预支付￥50"));
        confirm.findViewById(R.id.ry_ll_card_points).performClick();
        Steps.until(() -> confirm.findViewById(R.id.ry_edt_points).isEnabled());
        ((EditText) confirm.findViewById(R.id.ry_edt_points)).setText("50");
        confirm.findViewById(R.id.ry_iv_safe_charge_select).performClick();
        touch(confirm, confirm.findViewById(R.id.ry_btn_start_charge));
        // C5: the confirm screen's poll sees the pile starting and opens the starting screen, which waits for charging.
        Intent startingIntent = Steps.nextStarted(confirm);
        assertEquals("粤B54321", order.get("plateNo").getAsString());
        assertEquals(52.0, order.get("lockQuota").getAsDouble(), 0.001);
        assertEquals(ChargeStartingActivity.class.getName(), startingIntent.getComponent().getClassName());
        Activity starting = Steps.open(startingIntent);
        Intent next = null;
        for (int i = 0; i < 150 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            next = shadowOf(starting).getNextStartedActivity();
        }
        assertEquals(ChargeChargingActivity.class.getName(), next.getComponent().getClassName());
        // C6: energy rises until the driver stops.
        Activity charging = Steps.open(next);
        TextView energy = charging.findViewById(R.id.ry_tv_total_power);
        Steps.until(() -> energy.getText().length() > 0);
        double first = Double.parseDouble(energy.getText().toString());
        Thread.sleep(1200);
        charging.findViewById(R.id.ry_btn_status_empty).performClick();
        Steps.until(() -> Double.parseDouble(energy.getText().toString()) > first);
        charging.findViewById(R.id.ry_btn_status_loading).performClick();
        Steps.confirmAlert();
        // C7: this pile charges for the seat while the car stays; the seating screen waits for the bill.
        Intent seatingIntent = Steps.nextStarted(charging);
        assertEquals(ChargeSeatingActivity.class.getName(), seatingIntent.getComponent().getClassName());
        Activity seating = Steps.open(seatingIntent);
        Thread.sleep(1100);
        seating.findViewById(R.id.ry_btn_empty_balance).performClick();
        Intent detailsIntent = Steps.nextStarted(seating);
        assertEquals(ChargeOrderDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());
        assertEquals(3, order.get("orderStatus").getAsInt());
        assertEquals(5.0, order.get("incrementAmount").getAsDouble(), 0.001);
        // C8 with D6: the bill opens with the rating dialog.
        Activity details = Steps.open(detailsIntent);
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof EvaluateDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.ry_btn_submit).performClick();
        Steps.until(() -> order.get("evaluateFlag") != null && order.get("evaluateFlag").getAsInt() == 1);
        Steps.until(() -> !rating.isShowing());
        TextView coupon = details.findViewById(R.id.ry_tv_coupon);
        Steps.until(() -> "您有2张优惠券".contentEquals(coupon.getText()));
        // C9: one coupon chosen on the coupon screen.
        details.findViewById(R.id.ry_ll_coupon).performClick();
        Intent couponIntent = Steps.nextStarted(details);
        assertEquals(ChargeSelectCouponActivity.class.getName(), couponIntent.getComponent().getClassName());
        Activity coupons = Steps.open(couponIntent);
        RecyclerView list = coupons.findViewById(R.id.ry_rv_coupons);
        Steps.until(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.ry_btn_add).performClick();
        // The screen checks the choice with the stand-in before it takes it.
        Steps.until(() -> "已优惠 ￥2.0".contentEquals(((TextView) coupons.findViewById(R.id.ry_tv_discount)).getText()));
        coupons.findViewById(R.id.ry_tv_clear).performClick();
        Steps.until(() -> "已选1张".contentEquals(coupon.getText()));
        double total = order.get("totalMoneyInctInsure").getAsDouble();
        // The balance is paid from the charge points less the coupon.
        details.findViewById(R.id.ry_btn_balance).performClick();
        Steps.until(() -> order.get("payStatus").getAsInt() == 1);
        assertEquals(total - 2.0, order.get("totalPaid").getAsDouble(), 0.01);
        assertEquals(500.0 - (total - 2.0), server.db.getAsJsonObject("chargeQuota").get(PHONE).getAsDouble(), 0.01);
        assertEquals(1, server.list("chargeCoupons").asList().stream().filter(c -> c.getAsJsonObject().get("used").getAsBoolean()).count());
        Steps.until(() -> details.findViewById(R.id.ry_btn_balance).getVisibility() != View.VISIBLE);
        // Paid in full: nothing is left to pay.
        assertEquals(View.GONE, details.findViewById(R.id.ry_ll_payable_amount).getVisibility());
        // The station waives parking with charging: the plate charged is waived by its terms.
        assertEquals("已减免（充电免费停2小时）", ((TextView) details.findViewById(R.id.ry_tv_waiver_status)).getText().toString());
    }

    @Test
    public void aBillLargerThanTheChargePointsLeavesTheRestToPayByWeChat() throws Exception {
        // A charge on the charge points' way, settled at 24.60, and 10 left of the driver's charge points.
        JsonObject order = new JsonObject();
        order.addProperty("sysOrderNo", "CO100");
        order.addProperty("orderStatus", 3);
        order.addProperty("payStatus", 0);
        order.addProperty("payMethod", 4);
        order.addProperty("driverPhone", PHONE);
        order.addProperty("stationID", "S101");
        order.addProperty("stationName", "如约白云充电站");
        order.addProperty("plateNo", "粤A12345");
        order.addProperty("totalPower", 20.5);
        order.addProperty("totalMoney", "24.60");
        server.list("chargeOrders").add(order);
        server.db.getAsJsonObject("chargeQuota").addProperty(PHONE, 10.0);
        Activity details = Steps.open(ChargeOrderDetailsPresenter.FACTORY.createIntent(main, "CO100", false));
        Steps.until(() -> details.findViewById(R.id.ry_btn_balance).getVisibility() == View.VISIBLE);
        // Confirmed: the charge points pay their 10, and the rest is to pay.
        details.findViewById(R.id.ry_btn_balance).performClick();
        Steps.until(() -> "应付 ￥14.6".contentEquals(((TextView) details.findViewById(R.id.ry_tv_payable_amount)).getText()));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ry_ll_payable_amount).getVisibility());
        assertEquals(0.0, server.db.getAsJsonObject("chargeQuota").get(PHONE).getAsDouble(), 0.001);
        // WeChat pay of the rest: the page hands the stand-in's payment to WeChat, which is not here and says so at once,
        // so no payment is made, the waiting closes, and no question whether it was paid follows.
        details.findViewById(R.id.ry_tv_pay_record).performClick();
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof OptionDialog);
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.ry_rv_option);
        assertEquals(3, options.getAdapter().getItemCount());
        row(options, 0).performClick();
        Steps.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ry_loading_view) != null
                && !ShadowDialog.getLatestDialog().isShowing());
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
        assertEquals(null, ShadowDialog.getLatestDialog().findViewById(R.id.ry_bus_tv_pay_fail));
        assertEquals(0, order.get("payStatus").getAsInt());
    }

    /** A finger's touch (down, up) through the window at the view's on-screen centre, which lies inside the window. */
    static void touch(Activity page, View view) {
        View decor = page.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue("outside the window: " + x + "," + y, x >= 0 && y >= 0 && x < decor.getWidth() && y < decor.getHeight());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
    }

    /** The list's row at position, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
