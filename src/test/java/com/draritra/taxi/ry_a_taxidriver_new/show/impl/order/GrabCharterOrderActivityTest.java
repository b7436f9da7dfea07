package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.content.Intent;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.GrabCharterOrderPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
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

/** O7, a charter order taken from its overview: it becomes the driver's and the charter trip opens. */
@RunWith(RobolectricTestRunner.class)
public class GrabCharterOrderActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        OrderSteps.order(server, "O700", "2", "0").addProperty("onAddress", "珠江新城");
        server.find("drivers", "driverId", "D1001").addProperty("checkStatus", 1);
        OrderSteps.login(server);
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void theDriverTakesTheCharterOrder() throws Exception {
        JsonObject pool = new JsonObject();
        JsonArray orders = new JsonArray();
        orders.add(server.find("orders", "orderNo", "O700").deepCopy());
        pool.add("orderList", orders);
        JsonArray nos = new JsonArray();
        nos.add("O700");
        pool.add("orderNoNow", nos);
        pool.addProperty("schedulingName", "包车");
        Intent intent = GrabCharterOrderPresenter.buildIntent(RuntimeEnvironment.getApplication(), new Gson().fromJson(pool, CarPoolNoListResponse.class));
        Activity page = Robolectric.buildActivity(GrabCharterOrderActivity.class, intent).setup().get();
        assertEquals("珠江新城", ((android.widget.TextView) page.findViewById(R.id.ry_tv_get_on_address)).getText().toString());
        page.findViewById(R.id.ry_btn_grab_order).performClick();

        Intent trip = Steps.nextStarted(page);
        assertEquals(CharterTravelingActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals("D1001", server.find("orders", "orderNo", "O700").get("driverId").getAsString());
    }
}
