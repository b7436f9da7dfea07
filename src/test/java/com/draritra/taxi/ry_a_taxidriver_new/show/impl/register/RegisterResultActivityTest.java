/*
 * Tests the audit result screen of a registration, and withdrawing the registration from it. The
 * test creates a driver through the identity step, sets its stored status to -1, opens the result
 * screen and checks that the number shown is masked. Withdrawing and confirming then deletes the
 * driver on the server and returns to login.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.RegisterResultPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** R3: the audit result of a submitted registration, and withdrawing it. */
@RunWith(RobolectricTestRunner.class)
public class RegisterResultActivityTest {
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
    public void withdrawingTheRegistrationRemovesItAndReturnsToLogin() throws Exception {
        // This identity screen serves only as the context for building the result intent below.
        Activity identity = RegisterSteps.open(OutsideRegisterActivityTest.identityScreen(server));
        // Creates the driver for MOBILE; the intent it returns is not used.
        OutsideRegisterActivityTest.chooseRideHail(server);
        // Edits the stored driver directly, so the result screen reads status -1.
        server.find("drivers", "mobile", OutsideRegisterActivityTest.MOBILE).addProperty("registerStatus", -1);

        Activity result = RegisterSteps.open(RegisterResultPresenter.createIntent(identity));
        // From 13900139000 the screen keeps the first three and last four digits: 139****9000.
        assertTrue(((TextView) result.findViewById(R.id.ry_tv_result_info)).getText().toString().contains("139****9000"));
        result.findViewById(R.id.ry_btn_cancel_apply).performClick();
        RegisterSteps.confirmAlert();

        Intent next = RegisterSteps.next(result);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Withdrawing deletes the driver record, so looking it up by number finds nothing.
        assertNull(server.find("drivers", "mobile", OutsideRegisterActivityTest.MOBILE));
    }
}
