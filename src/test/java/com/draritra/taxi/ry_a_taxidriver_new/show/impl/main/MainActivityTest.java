package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main;

import android.app.Activity;

import com.briroria.ruyuetripdriver.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

import static com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.MainTaxiActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** H2, the ride-hail home: the driver, the car, the order tabs, and going on and off duty. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aRideHailDriverGoesOnAndOffDuty() throws Exception {
        JsonObject driver = HomeTestSupport.bind(server, "D1002", "V2002");
        server.list("orders").add(com.google.gson.JsonParser.parseString("{\"orderNo\":\"O901\",\"orderType\":\"0\",\"orderSource\":\"1\","
                + "\"carpoolTag\":\"\",\"orderAmount\":42.0,\"estimatedMileage\":12000,\"useTime\":\"2030-01-01 09:00:00\",\"tripMemo\":\"\","
                + "\"addressList\":[{\"address\":\"广州南站\"},{\"address\":\"白云机场\"}]}"));
        HomeTestSupport.login(server, "13800138002");

        Activity home = HomeTestSupport.startFromSplash();
        assertTrue(home instanceof MainActivity);
        assertEquals("粤A67890", text(home, R.id.ry_tv_plate_no));
        assertTrue(text(home, R.id.ry_rb_enable_order).endsWith("（1）"));
        assertEquals("出车", text(home, R.id.ry_btn_listen));

        HomeTestSupport.click(home.findViewById(R.id.ry_iv_start));
        assertEquals("0", driver.get("workStatus").getAsString());
        assertEquals("收车", text(home, R.id.ry_btn_listen));

        Thread.sleep(1100);
        HomeTestSupport.click(home.findViewById(R.id.ry_iv_start));
        assertEquals("2", driver.get("workStatus").getAsString());
        assertEquals("出车", text(home, R.id.ry_btn_listen));
    }
}
