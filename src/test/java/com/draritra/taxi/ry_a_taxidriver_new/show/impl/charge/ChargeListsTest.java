package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.briroria.draritra.coach.client.lib3rd_share.ShareUtils;
import com.briroria.draritra.coach.client.lib3rd_share.bean.ShareMsg;
import com.briroria.ruyuetripdriver.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrdersResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.QueryStationsInfoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.EvaluateDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.LandingLockDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ShareImageDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.StationFilterDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeScanPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.ChooseAddressEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.RyWebInnerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.willy.ratingbar.ScaleRatingBar;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The charging home's lists: C10 stations near a chosen place, narrowed by the filter (D7) down to none; C11 the
 * driver's charge orders, an unpaid one counted on the home and opened from the list, with C8 its bill, where the charge
 * points pay what they cover of what is left after the WeChat prepayment, and the rest is left to pay, and the points it
 * earns; C13 a station's details, with the review the driver gave from the order list, where the driver drops a ground
 * lock, with C15 its connectors and C16 its photos; D5 a paid bill's picture shared from the order list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeListsTest {
    private static final String PHONE = "13800138001";
    private ApiServer server;
    private ActivityController<ChargeMainActivity> controller;
    private Activity main;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, PHONE);
        // A charge left unpaid earlier.
        JsonObject order = new JsonObject();
        order.addProperty("sysOrderNo", "CO100");
        order.addProperty("orderStatus", 3);
        order.addProperty("payStatus", 0);
        order.addProperty("driverPhone", PHONE);
        order.addProperty("stationID", "S101");
        order.addProperty("stationName", "如约白云充电站");
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        order.addProperty("incrementType", 0);
        order.addProperty("plateNo", "粤A12345");
        order.addProperty("totalPower", 20.5);
        order.addProperty("totalMoney", "24.60");
        server.list("chargeOrders").add(order);
        controller = Robolectric.buildActivity(ChargeMainActivity.class,
                ChargeScanPresenter.ChargeScanNavigator.createIntent(RuntimeEnvironment.getApplication(), "")).setup();
        main = controller.get();
    }

    @After
    public void stop() throws Exception {
        controller.pause().stop().destroy();
        Steps.stop(server);
        // Glide is one for the whole run; the share picture's load must not outlive this test's app.
        Glide.tearDown();
    }

    @Test
    public void stationsNearAPlaceNarrowedByTheFilterToNone() throws Exception {
        TextView pending = main.findViewById(R.id.ry_tv_pending_payment);
        Steps.until(() -> "1笔订单待缴费".contentEquals(pending.getText()));
        // The driver picks a place in Guangzhou on the map page, which posts it.
        PositionInfo place = new PositionInfo();
        place.setAddressName("广州火车站");
        place.setLatitude(23.15);
        place.setLongitude(113.29);
        RecyclerView stations = choose(place);
        Steps.until(() -> names(stations).equals(List.of("如约白云充电站", "天河体育中心充电站")));
        // D7: a shop at the station leaves one; a car wash as well leaves none.
        main.findViewById(R.id.ry_view_refresh).performClick();
        filter(4);
        Steps.until(() -> names(stations).equals(List.of("天河体育中心充电站")));
        // The button takes one tap per half second.
        Thread.sleep(600);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.ry_view_refresh).performClick();
        filter(5);
        Steps.until(() -> names(stations).isEmpty());
        View empty = ChargeMainActivityTest.row(stations, 0);
        assertEquals("附近暂无充电站", ((TextView) empty.findViewById(R.id.ry_tv_none_data_text)).getText().toString());
    }

    @Test
    public void aStationsDetailsDropAGroundLock() throws Exception {
        server.find("chargeOrders", "sysOrderNo", "CO100").addProperty("payStatus", 1);
        // Paid in full (the order list sums what paid charges paid).
        server.find("chargeOrders", "sysOrderNo", "CO100").addProperty("totalPaid", 24.6);
        // The station keeps a discounted service price.
        server.find("chargeStations", "stationId", "S101").getAsJsonArray("policies").get(0).getAsJsonObject().addProperty("discountServicePrice", "0.30");
        // The driver rates that charge from the order list, 2 stars with the tag 车位被占: the station's one review.
        ChargeMainActivityTest.row(invoicingGuide(ordersTab()), 0).findViewById(R.id.ry_btn_evaluate).performClick();
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof EvaluateDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog rating = ShadowDialog.getLatestDialog();
        // A finger on the 2nd of the stars drawn.
        ScaleRatingBar bar = rating.findViewById(R.id.ry_rating_bar);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            rating.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + bar.getWidth() * 1.5f / 5, at[1] + bar.getHeight() / 2f, 0));
        }
        ((ViewGroup) rating.findViewById(R.id.ry_fl_remark)).getChildAt(1).performClick();
        rating.findViewById(R.id.ry_btn_submit).performClick();
        Steps.until(() -> !rating.isShowing());
        // The list reloads; 查看评价 shows the rating given.
        RecyclerView orders = main.findViewById(R.id.ry_rv_orders);
        Steps.until(() -> ((SmartRefreshLayout) orders.getParent()).getState() == RefreshState.None
                && "查看评价".contentEquals(((TextView) ChargeMainActivityTest.row(orders, 0).findViewById(R.id.ry_btn_evaluate)).getText()));
        ChargeMainActivityTest.row(orders, 0).findViewById(R.id.ry_btn_evaluate).performClick();
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof EvaluateDialog && ShadowDialog.getLatestDialog() != rating && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2f, ((ScaleRatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ry_rating_bar)).getRating(), 0.01);
        main.findViewById(R.id.ry_tab_list).performClick();
        PositionInfo place = new PositionInfo();
        place.setLatitude(23.17);
        place.setLongitude(113.27);
        RecyclerView stations = choose(place);
        Steps.until(() -> names(stations).size() == 2 && names(stations).get(0).equals("如约白云充电站"));
        // Its row reads the score of its review, as its details do.
        assertEquals("2.0分", ((TextView) ChargeMainActivityTest.row(stations, 0).findViewById(R.id.ry_tv_total_score)).getText().toString());
        // C13: the nearest station's details, with its ground locks.
        ChargeMainActivityTest.row(stations, 0).performClick();
        Activity details = Steps.open(Steps.nextStarted(main));
        TextView address = details.findViewById(R.id.ry_tv_address);
        Steps.until(() -> "广州市白云区机场路100号".contentEquals(address.getText()));
        assertEquals("1.10", ((TextView) details.findViewById(R.id.ry_tv_price)).getText().toString());
        // The review block shows its count, the tag given and the score.
        assertTrue(details.findViewById(R.id.ry_ll_evaluate).isShown());
        assertEquals("评价(1)", ((TextView) details.findViewById(R.id.ry_tv_evaluate)).getText().toString());
        assertEquals("车位被占", ((TextView) ((ViewGroup) details.findViewById(R.id.ry_fl_evaluate)).getChildAt(0)).getText().toString());
        assertEquals("2.0", ((TextView) details.findViewById(R.id.ry_tv_total_score)).getText().toString());
        assertEquals("限时免费停车：充电免费停2小时", ((TextView) details.findViewById(R.id.ry_tv_free_parking_details)).getText().toString());
        assertEquals("收取占位附加费：充电结束后占位收取5元", ((TextView) details.findViewById(R.id.ry_tv_seat_details)).getText().toString());
        // C15 its connectors, C16 its photos.
        details.findViewById(R.id.ry_tv_device_more).performClick();
        Activity devices = Steps.open(Steps.nextStarted(details));
        RecyclerView connectors = devices.findViewById(R.id.ry_rv_connector);
        Steps.until(() -> connectors.getAdapter().getItemCount() == 2);
        View pile = ChargeMainActivityTest.row(connectors, 0);
        assertEquals("(EQ1001枪) 1001001", ((TextView) pile.findViewById(R.id.ry_tv_connector_name_and_id)).getText().toString());
        assertEquals("空闲", ((TextView) pile.findViewById(R.id.ry_tv_charge_status)).getText().toString());
        details.findViewById(R.id.ry_tv_picture).performClick();
        Activity photos = Steps.open(Steps.nextStarted(details));
        assertEquals(2, ((RecyclerView) photos.findViewById(R.id.ry_rv_photos)).getAdapter().getItemCount());
        details.findViewById(R.id.ry_btn_lock).performClick();
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof LandingLockDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView locks = ShadowDialog.getLatestDialog().findViewById(R.id.ry_rv_cost_rules);
        Steps.until(() -> locks.getAdapter().getItemCount() == 2);
        ChargeMainActivityTest.row(locks, 0).performClick();
        Steps.confirmAlert();
        JsonObject lock = server.find("chargeStations", "stationId", "S101").getAsJsonArray("groundLocks").get(0).getAsJsonObject();
        Steps.until(() -> lock.get("lockStatus").getAsInt() == 2);
    }

    @Test
    public void theOrderListOpensAnUnpaidChargeWhoseBillTakesOffThePrepayment() throws Exception {
        // The charge was prepaid 10 by WeChat (a prepayment bill in effect).
        JsonObject order = server.find("chargeOrders", "sysOrderNo", "CO100");
        order.addProperty("payMethod", 3);
        JsonObject prepaid = new JsonObject();
        prepaid.addProperty("SubID", "SB1");
        prepaid.addProperty("Charge_OrderNo", "CO100");
        prepaid.addProperty("PayType", 1);
        prepaid.addProperty("Status", 1);
        prepaid.addProperty("Amount", 10.0);
        prepaid.addProperty("PayChannel", "3");
        prepaid.addProperty("PayMode", 2);
        order.add("electricBills", new JsonArray());
        order.getAsJsonArray("electricBills").add(prepaid);
        View row = ChargeMainActivityTest.row(ordersTab(), 0);
        assertEquals("CO100", ((TextView) row.findViewById(R.id.ry_tv_order_no)).getText().toString());
        assertEquals("未支付", ((TextView) row.findViewById(R.id.ry_tv_payment_status)).getText().toString());
        row.performClick();
        Intent details = Steps.nextStarted(main);
        assertEquals(ChargeOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("CO100", details.getStringExtra("KEY_ORDER_NO"));
        // C8: the bill shows the prepayment, and the charge points (12 left) offer to pay what they cover of the rest: 24.60 - 10.
        server.db.getAsJsonObject("chargeQuota").addProperty(PHONE, 12.0);
        Activity bill = Steps.open(details);
        TextView offered = bill.findViewById(R.id.ry_tv_charge_points_deductible);
        Steps.until(() -> "￥10.0".contentEquals(((TextView) bill.findViewById(R.id.ry_tv_prepaid_cost)).getText()) && offered.length() > 0);
        assertEquals("可抵扣 ￥12.0", offered.getText().toString());
        // Unticked, the box stays to be ticked again.
        offered.setText("");
        bill.findViewById(R.id.ry_cb_charge_points).performClick();
        Steps.until(() -> offered.length() > 0);
        assertEquals(View.VISIBLE, bill.findViewById(R.id.ry_cb_charge_points).getVisibility());
        bill.findViewById(R.id.ry_cb_charge_points).performClick();
        // Confirmed: the charge points pay 12 and the rest, 2.6, is a bill to pay.
        bill.findViewById(R.id.ry_btn_balance).performClick();
        Steps.until(() -> "应付 ￥2.6".contentEquals(((TextView) bill.findViewById(R.id.ry_tv_payable_amount)).getText()));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.ry_ll_payable_amount).getVisibility());
        assertEquals(0.0, server.db.getAsJsonObject("chargeQuota").get(PHONE).getAsDouble(), 0.001);
        // The points its preview promised on the 24.60 charged.
        TextView points = bill.findViewById(R.id.ry_tv_surprise_points);
        Steps.until(() -> points.getText().toString().startsWith("本单获得"));
        assertEquals("本单获得 24.0 惊喜积分", points.getText().toString());
        assertEquals(View.VISIBLE, bill.findViewById(R.id.ry_ll_surprise_points).getVisibility());
    }

    @Test
    public void aPaidBillsPictureSavedAndSharedFromTheList() throws Exception {
        JsonObject order = server.find("chargeOrders", "sysOrderNo", "CO100");
        order.addProperty("payStatus", 1);
        order.addProperty("totalPaid", 24.6);
        order.addProperty("isOrderByWhiteList", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView orders = invoicingGuide(ordersTab());
        // The paid filter loads the list anew behind a loading dialog; a tap before it closes is dropped.
        ((RadioButton) main.findViewById(R.id.ry_rb_fourth)).setChecked(true);
        Dialog loading = ShadowDialog.getLatestDialog();
        Steps.until(() -> !loading.isShowing());
        assertFalse(((RadioButton) main.findViewById(R.id.ry_rb_first)).isChecked());
        int[] paid = {-1};
        Steps.until(() -> {
            List<?> data = ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData();
            for (int i = 0; i < data.size() && paid[0] < 0; i++) {
                if (((GetChargeOrdersResponse) data.get(i)).getPayStatus() == 1) paid[0] = i;
            }
            return paid[0] >= 0;
        });
        View share = ChargeMainActivityTest.row(orders, paid[0]).findViewById(R.id.ry_btn_share_bills);
        assertEquals(View.VISIBLE, share.getVisibility());
        // D5: the bill's picture, drawn by the stand-in, shows in the dialog; the driver saves it.
        share.performClick();
        ShareImageDialog dialog = shareDialog(null);
        BitmapDrawable picture = (BitmapDrawable) ((ImageView) dialog.findViewById(R.id.ry_iv_share_img)).getDrawable();
        assertEquals(120, picture.getBitmap().getWidth());
        assertEquals(200, picture.getBitmap().getHeight());
        dialog.findViewById(R.id.ry_tv_to_download).performClick();
        Steps.until(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        ContentValues saved = shadowOf(main.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("image/jpeg", saved.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals(Environment.DIRECTORY_DCIM, saved.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertFalse(dialog.isShowing());
        // Sharing is set up as the app does at start; with no WeChat on the phone, sharing to friends sends nothing
        // and closes the dialog.
        ShareMsg setup = new ShareMsg();
        setup.setApp(RuntimeEnvironment.getApplication());
        setup.setWechatAppId("YOUR_WECHAT_APP_ID");
        ShareUtils.INSTANCE.init(setup);
        share.performClick();
        ShareImageDialog again = shareDialog(dialog);
        again.findViewById(R.id.ry_tv_to_wechat).performClick();
        assertFalse(again.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theStationsPageWithTopStationsLeavesNoObserverOnTheAppOnceClosed() throws Exception {
        LifecycleRegistry app = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        int before = app.getObserverCount();
        ActivityController<ChargeMainActivity> page = Robolectric.buildActivity(ChargeMainActivity.class,
                ChargeScanPresenter.ChargeScanNavigator.createIntent(RuntimeEnvironment.getApplication(), "")).setup();
        // On top, the station of the unpaid charge.
        Banner<?, ?> top = page.get().findViewById(R.id.ry_banner_top);
        Steps.until(() -> top.getAdapter() != null && top.getAdapter().getRealCount() == 1);
        page.pause().stop().destroy();
        assertEquals(before, app.getObserverCount());
    }

    /** Opens the orders tab and waits, as the driver does, for the list it reloads (a row tapped while it reloads is dropped). */
    private RecyclerView ordersTab() throws InterruptedException {
        main.findViewById(R.id.ry_tab_order).performClick();
        RecyclerView orders = main.findViewById(R.id.ry_rv_orders);
        SmartRefreshLayout refresh = (SmartRefreshLayout) orders.getParent();
        Steps.until(() -> refresh.getState() == RefreshState.None && !((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().isEmpty());
        return orders;
    }

    /** On the first visit with a paid bill to invoice, a finger on the guide's 去开票 opens the invoicing page. */
    private RecyclerView invoicingGuide(RecyclerView orders) throws InterruptedException {
        Steps.until(() -> main.findViewById(R.id.ry_tv_next) != null && main.findViewById(R.id.ry_tv_next).isShown());
        ChargeMainActivityTest.touch(main, main.findViewById(R.id.ry_tv_next));
        Intent invoicing = Steps.nextStarted(main);
        assertEquals(RyWebInnerActivity.class.getName(), invoicing.getComponent().getClassName());
        assertTrue(invoicing.getStringExtra("KEY_URL").contains("/web/energy/InvoiceMultiple"));
        return orders;
    }

    /** Posts the place as the map page does, once the station list's first refresh has ended (a refresh still running takes no new one). */
    private RecyclerView choose(PositionInfo place) throws InterruptedException {
        RecyclerView stations = main.findViewById(R.id.ry_rv_stations);
        SmartRefreshLayout refresh = (SmartRefreshLayout) stations.getParent();
        Steps.until(() -> refresh.getState() == RefreshState.None);
        EventBus.getDefault().post(new ChooseAddressEvent(place));
        return stations;
    }

    /** Waits for a share dialog other than before to show its loaded picture. */
    private static ShareImageDialog shareDialog(Dialog before) throws InterruptedException {
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof ShareImageDialog && ShadowDialog.getLatestDialog() != before
                && ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.ry_iv_share_img)).getDrawable() != null);
        return (ShareImageDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the facility at position in the showing filter dialog, then confirms. */
    private static void filter(int position) throws InterruptedException {
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof StationFilterDialog && ShadowDialog.getLatestDialog().isShowing());
        StationFilterDialog dialog = (StationFilterDialog) ShadowDialog.getLatestDialog();
        ChargeMainActivityTest.row(dialog.findViewById(R.id.ry_rv_service_facilities), position).performClick();
        dialog.findViewById(R.id.ry_tv_confirm).performClick();
    }

    private static List<String> names(RecyclerView stations) {
        List<?> data = ((BaseQuickAdapter<?, ?>) stations.getAdapter()).getData();
        return data.stream().map(s -> ((QueryStationsInfoListResponse) s).getStationName()).collect(java.util.stream.Collectors.toList());
    }
}
