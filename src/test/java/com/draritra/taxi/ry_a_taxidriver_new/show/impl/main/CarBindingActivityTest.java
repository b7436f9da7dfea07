/*
 * Tests binding a vehicle to driver D1002 against a stub ApiServer whose state is read back after
 * each action. The `openBinding` helper logs in, follows the app from the splash page to the home,
 * taps the bind button and builds the CarBindingActivity that opens. The tests pick the first car
 * and bind it, bind from a page opened with null driver info, and tap bind with no car picked.
 * After each action the test reads the driver's record on the server.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.CarBindingPresenter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H3, binding a vehicle from the ride-hail home's bind button. */
@RunWith(RobolectricTestRunner.class)
public class CarBindingActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Unlike the other tests, only the server is stopped here; the pages built are left as
        // they are.
        server.stop();
    }

    /**
     * Also checks that the bind button opens CarBindingActivity, not some other page, before
     * building it.
     */
    private Activity openBinding() throws Exception {
        HomeTestSupport.login(server, "13800138002");
        Activity home = HomeTestSupport.startFromSplash();
        HomeTestSupport.click(home.findViewById(R.id.ry_tv_bind_car));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CarBindingActivity.class.getName(), next.getComponent().getClassName());
        return HomeTestSupport.open(next);
    }

    @Test
    public void theDriverPicksACarAndBindsIt() throws Exception {
        Activity binding = openBinding();
        RecyclerView list = binding.findViewById(R.id.ry_rv_list);
        // The stub offers two vehicles to pick from.
        assertEquals(2, list.getAdapter().getItemCount());

        // RecyclerView creates no child views until it is measured and laid out; without this
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Tapping the first row selects that car; the bind button then sends the choice.
        HomeTestSupport.click(list.getChildAt(0));
        HomeTestSupport.click(binding.findViewById(R.id.ry_btn_binding));

        JsonObject driver = server.find("drivers", "driverId", "D1002");
        // A successful bind sets the driver's `boundState` to 1 and copies the chosen car, plate
        // 粤A12345, into `carResponse`.
        assertEquals(1, driver.get("boundState").getAsInt());
        assertEquals("粤A12345", driver.getAsJsonObject("carResponse").get("fullPlateNo").getAsString());
        assertTrue(binding.isFinishing());
    }

    @Test
    public void bindingOpenedWithoutDriverInfoStillBinds() throws Exception {
        HomeTestSupport.login(server, "13800138002");
        Activity home = HomeTestSupport.startFromSplash();
        // The intent is built directly with null driver info, skipping the home's button.
        Activity binding = HomeTestSupport.open(CarBindingPresenter.createIntent(home, null));
        RecyclerView list = binding.findViewById(R.id.ry_rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        HomeTestSupport.click(list.getChildAt(0));
        HomeTestSupport.click(binding.findViewById(R.id.ry_btn_binding));

        JsonObject driver = server.find("drivers", "driverId", "D1002");
        assertEquals("粤A12345", driver.getAsJsonObject("carResponse").get("fullPlateNo").getAsString());
        assertTrue(binding.isFinishing());
    }

    @Test
    public void bindingWithoutAChoiceIsRefused() throws Exception {
        Activity binding = openBinding();
        // The bind button is tapped without a row being chosen.
        HomeTestSupport.click(binding.findViewById(R.id.ry_btn_binding));

        assertTrue(ShadowToast.showedToast("请选择车辆"));
        // The refusal must leave the driver unbound on the server (`boundState` 0).
        assertEquals(0, server.find("drivers", "driverId", "D1002").get("boundState").getAsInt());
    }
}
