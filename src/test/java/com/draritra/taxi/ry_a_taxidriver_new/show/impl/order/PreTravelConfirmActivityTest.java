/*
 * Drives the pre-trip confirmation page for taxi order O600 against a local ApiServer, with D1001
 * logged in. The first test presses start with no reading, then again with a reading but no photo.
 * It expects a different toast each time and no startMile on the server. The second test grants
 * storage permission, picks a photo, and waits for both the upload and the adapter to hold the
 * returned http address. It then enters the reading and expects startMile and the upload address
 * on the order.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.PreTravelConfirmPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O12, the meter reading before a trip: sent with the photo of the meter; not sent without the reading or the photo. */
@RunWith(RobolectricTestRunner.class)
public class PreTravelConfirmActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        // O600 is seeded with status 2 before login, so the page's requests find it.
        server.list("orders").add(TripOrders.taxiOrder("O600", 2));
        Steps.loginAs(server, "13800138001");
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void theReadingAndThePhotoAreAskedFor() throws Exception {
        // The intent carries a Gson copy of the server's JSON, so later changes to the server's
        // object do not reach the page's order.
        OrderInfoResponse order = new Gson().fromJson(server.find("orders", "orderNo", "O600"), OrderInfoResponse.class);
        Activity page = Robolectric.buildActivity(PreTravelConfirmActivity.class,
                PreTravelConfirmPresenter.newIntent(RuntimeEnvironment.getApplication(), order, false)).setup().get();
        // Checked before any press: the passenger label joins the name with a four-digit suffix in
        // full-width parentheses.
        assertEquals("王先生（1234）", ((TextView) page.findViewById(R.id.ry_tv_passenger)).getText().toString());

        // With the mileage field empty, the press must stop at the missing-reading toast, before
        // any photo check.
        page.findViewById(R.id.ry_btn_start_today_task).performClick();
        Steps.until(() -> "请输入表显里程".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) page.findViewById(R.id.ry_edt_current_mileage)).setText("12345");
        // Lets 600 ms of main-looper time pass between the two presses, so the second press lands
        // well after the first.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        page.findViewById(R.id.ry_btn_start_today_task).performClick();
        Steps.until(() -> "请上传里程表照片".equals(ShadowToast.getTextOfLatestToast()));
        // Neither press may reach the server: O600 still has no startMile.
        assertFalse(server.find("orders", "orderNo", "O600").has("startMile"));
    }

    @Test
    public void theReadingIsSentWithThePhotoOfTheMeter() throws Exception {
        // Granted up front, so that picking a photo is not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OrderInfoResponse order = new Gson().fromJson(server.find("orders", "orderNo", "O600"), OrderInfoResponse.class);
        Activity page = Robolectric.buildActivity(PreTravelConfirmActivity.class,
                PreTravelConfirmPresenter.newIntent(RuntimeEnvironment.getApplication(), order, false)).setup().get();
        RecyclerView pics = page.findViewById(R.id.ry_rv_pic);
        TripOrders.pickPhoto(page, pics);
        // One entry in the server's uploads list means the photo was posted.
        Steps.until(() -> server.list("uploads").size() == 1);
        // The page keeps the photo once the upload's answer is back: its address replaces the add slot.
        Steps.until(() -> String.valueOf(((BaseQuickAdapter<?, ?>) pics.getAdapter()).getData().get(0)).startsWith("http"));

        ((EditText) page.findViewById(R.id.ry_edt_current_mileage)).setText("12345");
        // The reading is filled in only after the photo's address is kept, so this press passes
        // both checks.
        page.findViewById(R.id.ry_btn_start_today_task).performClick();
        Steps.until(() -> server.find("orders", "orderNo", "O600").has("startMile"));
        JsonObject kept = server.find("orders", "orderNo", "O600");
        // startMile arrives as the typed string "12345".
        assertEquals("12345", kept.get("startMile").getAsString());
        // The first photo must be the address the upload returned, under the server's /upload/
        // path, rather than a local file.
        assertTrue(kept.getAsJsonArray("photos").get(0).getAsString().startsWith(server.baseUrl() + "/upload/"));
    }
}
