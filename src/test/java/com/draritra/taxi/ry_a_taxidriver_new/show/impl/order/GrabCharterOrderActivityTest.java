package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.content.Intent;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CarPoolNoListRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.CarPoolNoListProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.GrabCharterOrderPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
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
        JsonObject order = OrderSteps.order(server, "O700", "2", "0");
        order.addProperty("onAddress", "珠江新城");
        order.addProperty("schedulingName", "包车");
        order.addProperty("tripDayStr", "共2天");
        server.find("drivers", "driverId", "D1001").addProperty("checkStatus", 1);
        OrderSteps.login(server);
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void theDriverTakesTheCharterOrder() throws Exception {
        // The car pool as the stand-in's carPoolNoList answers it.
        CarPoolNoListRequest request = new CarPoolNoListRequest();
        request.setCarPoolNo("O700");
        request.setTakingType(0);
        CarPoolNoListResponse[] pool = new CarPoolNoListResponse[1];
        new CarPoolNoListProtocol().request(request, new ProtocolCallback<BaseJsonResponse<CarPoolNoListResponse>>() {
            @Override
            public void onSuccess(BaseJsonResponse<CarPoolNoListResponse> data) {
                pool[0] = data.getResult();
            }
        });
        Steps.until(() -> pool[0] != null);
        Intent intent = GrabCharterOrderPresenter.buildIntent(RuntimeEnvironment.getApplication(), pool[0]);
        Activity page = Robolectric.buildActivity(GrabCharterOrderActivity.class, intent).setup().get();
        assertEquals("珠江新城", ((android.widget.TextView) page.findViewById(R.id.ry_tv_get_on_address)).getText().toString());
        assertEquals("包车 | 共2天", ((android.widget.TextView) page.findViewById(R.id.ry_tv_order_type)).getText().toString());
        page.findViewById(R.id.ry_btn_grab_order).performClick();

        Intent trip = Steps.nextStarted(page);
        assertEquals(CharterTravelingActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals("D1001", server.find("orders", "orderNo", "O700").get("driverId").getAsString());
    }
}
