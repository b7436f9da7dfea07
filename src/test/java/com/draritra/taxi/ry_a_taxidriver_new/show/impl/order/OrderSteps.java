package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderGrabPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/** Shared steps of the order tests: an order waiting in the stand-in and driver D1001 logged in, off duty. */
final class OrderSteps {
    private OrderSteps() {
    }

    /** Adds a free order to the stand-in. */
    static JsonObject order(ApiServer server, String orderNo, String orderType, String runType) {
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("carPoolNo", orderNo);
        order.addProperty("orderType", orderType);
        order.addProperty("runType", runType);
        order.addProperty("orderStatus", 1);
        order.addProperty("orderSource", "1");
        order.addProperty("onAddress", "火车站");
        order.addProperty("passengers", "王先生");
        order.addProperty("passengerPhone", "13900001111");
        order.addProperty("passengerCount", 1);
        order.addProperty("orderAmount", 36.5);
        order.addProperty("userType", "0");
        order.addProperty("tagColor", "#FF6600");
        server.list("orders").add(order);
        return order;
    }

    /** Logs driver D1001 in, with the driver info the app keeps after login. */
    static void login(ApiServer server) {
        server.find("drivers", "driverId", "D1001").addProperty("workStatus", "0");
        Steps.loginAs(server, "13800138001");
        AppRegistry.getPreferences().put(R.string.ry_sp_user_work_status, "0");
        AppRegistry.getConfig().setDriverInfo(new Gson().fromJson(server.find("drivers", "driverId", "D1001"), GetDriverInfoResponse.class));
    }

    /** The route page, opened from the overview of a car pool holding the order (also in its on- and off-address lists). */
    static Activity routePage(ApiServer server, String orderNo) throws Exception {
        JsonObject pool = new JsonObject();
        JsonArray orders = new JsonArray();
        orders.add(server.find("orders", "orderNo", orderNo).deepCopy());
        pool.add("orderList", orders);
        JsonArray nos = new JsonArray();
        nos.add(orderNo);
        pool.add("onAddressOrderList", nos);
        pool.add("offAddressOrderList", nos);
        Activity overview = Robolectric.buildActivity(GrabOrderActivity.class, OrderGrabPresenter.createIntent(
                RuntimeEnvironment.getApplication(), new Gson().fromJson(pool, CarPoolNoListResponse.class))).setup().get();
        overview.findViewById(R.id.ry_top_view_tv_right).performClick();
        return Steps.open(Steps.nextStarted(overview));
    }
}
