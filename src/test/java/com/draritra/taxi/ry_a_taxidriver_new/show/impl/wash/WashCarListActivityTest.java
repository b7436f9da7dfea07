package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.WashCarCountDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.WashQrCodeDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WA1: the wash quota of the driver's cars and the wash QR code of a car with a wash left. */
@RunWith(RobolectricTestRunner.class)
public class WashCarListActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, "13800138001");
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    private RecyclerView openQuota() throws Exception {
        Activity page = Robolectric.buildActivity(WashCarListActivity.class).setup().get();
        page.findViewById(R.id.wash_car_dialog_button).performClick();
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof WashCarCountDialog);
        RecyclerView cars = ShadowDialog.getLatestDialog().findViewById(R.id.ry_rv_wash_car_count);
        cars.measure(0, 0);
        cars.layout(0, 0, 1000, 2000);
        assertEquals(2, cars.getAdapter().getItemCount());
        return cars;
    }

    @Test
    public void aCarWithWashesLeftShowsItsQrCode() throws Exception {
        openQuota().getChildAt(0).performClick();
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof WashQrCodeDialog);
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertTrue(server.find("washQuota", "plateNo", "粤A12345").get("qrcode").getAsString().startsWith("WASH-粤A12345-"));
    }

    @Test
    public void aCarWithNoWashLeftIsRefused() throws Exception {
        openQuota().getChildAt(1).performClick();
        Steps.until(() -> "粤A67890本月洗车次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!server.find("washQuota", "plateNo", "粤A67890").has("qrcode"));
    }
}
