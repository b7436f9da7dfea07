package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.slide_view.SlideView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the trip tests: orders held by the driver in the stand-in, the slide that moves a trip on. */
final class TripOrders {
    private TripOrders() {
    }

    /** A metered taxi order (ruleMode 0) of driver D1001 in the given status, from a station to the airport. */
    static JsonObject taxiOrder(String orderNo, int status) {
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("carPoolNo", orderNo);
        order.addProperty("orderType", "1");
        order.addProperty("runType", "1");
        order.addProperty("vehicleType", "TAXI");
        order.addProperty("userType", "0");
        order.addProperty("driverId", "D1001");
        order.addProperty("plateNo", "粤A12345");
        order.addProperty("orderStatus", status);
        order.addProperty("payModel", 9);
        order.addProperty("ruleMode", 0);
        order.addProperty("paymentStatus", "0");
        order.addProperty("passengers", "王先生");
        order.addProperty("passengerPhone", "13900001234");
        order.addProperty("onAddress", "火车站");
        order.addProperty("onAddrLat", 23.15);
        order.addProperty("onAddrLng", 113.26);
        order.addProperty("useTime", "2026-01-01 08:00:00");
        JsonArray off = new JsonArray();
        JsonObject airport = new JsonObject();
        airport.addProperty("address", "白云机场");
        airport.addProperty("addrLat", 23.39);
        airport.addProperty("addrLng", 113.30);
        off.add(airport);
        order.add("offAddressList", off);
        order.add("orderWayPointList", new JsonArray());
        return order;
    }

    /** The driver's car pool of the order as the home's carPoolNoList answer gives it. */
    static CarPoolNoListResponse carPool(ApiServer server, String orderNo) {
        JsonObject answer = new JsonObject();
        answer.addProperty("workStatus", "1");
        JsonArray list = new JsonArray();
        list.add(server.find("orders", "orderNo", orderNo).deepCopy());
        answer.add("orderList", list);
        return new Gson().fromJson(answer, CarPoolNoListResponse.class);
    }

    /** Waits for the slide bar to show the hint, then slides it. */
    static void slideOn(Activity activity, String hint) throws InterruptedException {
        SlideView view = activity.findViewById(R.id.ry_slide_view);
        Steps.until(() -> hint.equals(((TextView) view.getChildAt(0)).getText().toString()));
        slide(activity);
    }

    /** Drags the screen's slide bar to its end as a finger would. */
    static void slide(Activity activity) {
        SeekBar bar = ((SlideView) activity.findViewById(R.id.ry_slide_view)).getSlider();
        long t = SystemClock.uptimeMillis();
        int y = bar.getHeight() / 2;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, bar.getWidth(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, bar.getWidth(), y, 0));
    }
    /** Taps the page's first photo slot, chooses the gallery in the dialog that shows, and hands back a picked photo. */
    static void pickPhoto(Activity page, RecyclerView pics) throws Exception {
        Steps.until(() -> pics.getChildCount() > 0);
        pics.getChildAt(0).findViewById(R.id.ry_iv_pic).performClick();
        Steps.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.ry_rv_option);
        // The dialog's list is not laid out off screen: its second row ("从相册选取") is tapped through the list's click listener.
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) options.getAdapter();
        rows.getOnItemClickListener().onItemClick(rows, options, 1);
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        Steps.until(() -> (pick[0] = shadowOf(page).getNextStartedActivityForResult()) != null);
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(page).receiveResult(pick[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }
}
