/*
 * Checks that a driver allowed two driver types, stored as type 1, switches to type 2 from the
 * choose-identity screen. The server record gets driverTypeList [1, 2] and a session token, and
 * the app's user store is filled with a matching UserResponse, so no login screen is passed
 * through. After the tap, the server record and the stored user must both read type 2.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register;

import android.app.Activity;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.presenter.ChooseIdentityPresenter;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** R5: a driver able to drive two kinds of car switches to the other one. */
@RunWith(RobolectricTestRunner.class)
public class ChooseIdentityActivityTest {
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
    public void switchingTypeIsRecordedAndOpensTheHome() throws Exception {
        JsonArray types = new JsonArray();
        types.add(1);
        types.add(2);
        // The server record must list both types, matching the list given to the app's user below.
        server.find("drivers", "driverId", "D1002").add("driverTypeList", types);
        String token = server.newToken("D1002", 3600);
        // Mapping the token to D1002 in sessions makes requests carrying it act as that driver.
        server.sessions.put(token, "D1002");
        UserResponse user = new UserResponse();
        user.setDriverId("D1002");
        user.setMobile("13800138002");
        user.setAuthorization(token);
        user.setDriverType(1);
        user.setDriverTypeList(new ArrayList<>(Arrays.asList(1, 2)));
        // The local login happens before the screen is opened, so the screen meets a logged-in
        // type-1 driver.
        AppRegistry.getConfig().getUserInfos().login(user);

        Activity choose = RegisterSteps.open(ChooseIdentityPresenter.Companion.createIntent(RuntimeEnvironment.getApplication()));
        choose.findViewById(R.id.step_two_button).performClick();

        // A started screen shows the switch went through; both the server and the stored user are
        // then checked.
        assertNotNull(RegisterSteps.next(choose));
        assertEquals(2, server.find("drivers", "driverId", "D1002").get("driverType").getAsInt());
        assertEquals(2, AppRegistry.getConfig().getUserInfos().getUserResponse().getDriverType());
    }
}
