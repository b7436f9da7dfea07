/*
 * Tests the first registration step: a mobile number with no driver chooses an identity, and this
 * creates the driver and logs the app in. identityScreen seeds the server with a registration for
 * MOBILE under code R42 and builds the identity screen intent for a user with that number and
 * code. chooseRideHail taps the ride-hail option, confirms the alert and returns the next intent.
 * The other registration tests call both helpers to reach their own steps.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register;

import android.app.Activity;
import android.content.Intent;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account.OutsideRegisterPresenter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** R1: a number without a driver chooses its driver identity and lands on the company step. */
@RunWith(RobolectricTestRunner.class)
public class OutsideRegisterActivityTest {
    /**
     * The other tests use this number to find the stored driver record.
     */
    static final String MOBILE = "13900139000";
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

    /** What SMS login leaves for a new number: a register code, and the identity screen opened with it. */
    static Intent identityScreen(ApiServer server) {
        JsonObject registration = new JsonObject();
        registration.addProperty("mobile", MOBILE);
        registration.addProperty("registerCode", "R42");
        // Seeding this record lets the server match the mobile number and register code that the
        // intent carries.
        server.list("registrations").add(registration);
        UserResponse user = new UserResponse();
        user.setMobile(MOBILE);
        user.setRegisterCode("R42");
        // Builds the intent the way the app's own presenter does, from a user holding only a
        // mobile number and a register code.
        return OutsideRegisterPresenter.Companion.newIntent(RuntimeEnvironment.getApplication(), user);
    }

    /** Chooses ride-hail driver on the identity screen; the intent of the screen that follows. */
    static Intent chooseRideHail(ApiServer server) throws Exception {
        Activity identity = RegisterSteps.open(identityScreen(server));
        identity.findViewById(R.id.ry_ll_online_car_driver).performClick();
        // Choosing an identity asks for confirmation first, and the driver is created only after
        // the alert is confirmed.
        RegisterSteps.confirmAlert();
        return RegisterSteps.next(identity);
    }

    @Test
    public void choosingAnIdentityMakesADriverAndOpensTheCompanyStep() throws Exception {
        Intent next = chooseRideHail(server);
        assertEquals(JoinCompanyActivity.class.getName(), next.getComponent().getClassName());
        JsonObject driver = server.find("drivers", "mobile", MOBILE);
        // Status 3 and driver type 1 are what this ride-hail choice stores.
        assertEquals(3, driver.get("registerStatus").getAsInt());
        assertEquals(1, driver.get("driverType").getAsInt());
        // Creating the driver also leaves the app logged in.
        assertTrue(AppRegistry.getConfig().getUserInfos().isLogin());
    }
}
