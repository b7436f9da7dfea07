package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.PreTravelConfirmPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** O12, the meter reading before a car-pool trip: it is not sent without the reading, nor without the meter's photo. */
@RunWith(RobolectricTestRunner.class)
public class PreTravelConfirmActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        server.list("orders").add(TripOrders.taxiOrder("O600", 2));
        Steps.loginAs(server, "13800138001");
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void theReadingAndThePhotoAreAskedFor() throws Exception {
        OrderInfoResponse order = new Gson().fromJson(server.find("orders", "orderNo", "O600"), OrderInfoResponse.class);
        Activity page = Robolectric.buildActivity(PreTravelConfirmActivity.class,
                PreTravelConfirmPresenter.newIntent(RuntimeEnvironment.getApplication(), order, false)).setup().get();
        assertEquals("王先生（1234）", ((TextView) page.findViewById(R.id.ry_tv_passenger)).getText().toString());

        page.findViewById(R.id.ry_btn_start_today_task).performClick();
        Steps.until(() -> "请输入表显里程".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) page.findViewById(R.id.ry_edt_current_mileage)).setText("12345");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        page.findViewById(R.id.ry_btn_start_today_task).performClick();
        Steps.until(() -> "请上传里程表照片".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.find("orders", "orderNo", "O600").has("startMile"));
    }
}
