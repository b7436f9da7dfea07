package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.CheckPayUsingQuotaRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CheckPayUsingQuotaResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.CheckPayUsingQuotaProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeScanPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeStartingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.WeChatQRCodeActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.event.ScanResultEvent;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C1 charging home opened as the personal centre opens it, C2 scanning a pile's code places a charge order,
 * C5/C6 the pile starting and charging with rising energy until the driver stops it.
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
    public void aStartedChargeRisesUntilStopped() throws Exception {
        EventBus.getDefault().post(new ScanResultEvent("hlht://1001002.MA5D/"));
        String orderNo = Steps.nextStarted(main).getStringExtra("KEY_ORDER_NO");
        // The confirm screen's quota way of payment locks the sum and starts the pile.
        CheckPayUsingQuotaRequest request = new CheckPayUsingQuotaRequest();
        request.setSysOrderNo(orderNo);
        request.setLockQuota(50.0);
        new CheckPayUsingQuotaProtocol().request(request, new ProtocolCallback<BaseJsonResponse<CheckPayUsingQuotaResponse>>() {
            @Override
            public void onSuccess(BaseJsonResponse<CheckPayUsingQuotaResponse> data) {
            }
        });
        JsonObject order = server.find("chargeOrders", "sysOrderNo", orderNo);
        Steps.until(() -> order.get("orderStatus").getAsInt() == 1);
        Activity starting = Steps.open(ChargeStartingPresenter.PendingOrderDetailRouter.createIntent(RuntimeEnvironment.getApplication(), orderNo));
        Intent next = null;
        for (int i = 0; i < 150 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            next = shadowOf(starting).getNextStartedActivity();
        }
        assertEquals(ChargeChargingActivity.class.getName(), next.getComponent().getClassName());
        Activity charging = Steps.open(next);
        TextView energy = charging.findViewById(R.id.ry_tv_total_power);
        Steps.until(() -> energy.getText().length() > 0);
        double first = Double.parseDouble(energy.getText().toString());
        Thread.sleep(1200);
        charging.findViewById(R.id.ry_btn_status_empty).performClick();
        Steps.until(() -> Double.parseDouble(energy.getText().toString()) > first);
        charging.findViewById(R.id.ry_btn_status_loading).performClick();
        Steps.confirmAlert();
        Steps.until(() -> order.get("orderStatus").getAsInt() == 3);
        assertEquals(ChargeOrderDetailsActivity.class.getName(), Steps.nextStarted(charging).getComponent().getClassName());
        assertEquals(0, order.get("payStatus").getAsInt());
        assertTrue(order.get("totalPower").getAsDouble() > first);
    }
}
