/*
 * Opens the refuel screen directly against a local ApiServer and checks what scan-to-pay starts.
 * It reads the KEY_URL extra of the started intent. That URL must carry the energy authorization
 * path with a token and the service id the server returns.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.app.Activity;
import android.content.Intent;

import com.briroria.ruyuetripdriver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

import static org.junit.Assert.assertTrue;

/** U25 refuel (a screen nothing in the app opens yet): scanning to pay opens the fuel service the stand-in names. */
@RunWith(RobolectricTestRunner.class)
public class OilActivityTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, "13800138001");
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void scanToPayOpensTheDriversFuelService() throws Exception {
        // No screen in the app links here, so an explicit intent opens it.
        Activity oil = Steps.open(new Intent(RuntimeEnvironment.getApplication(), OilActivity.class));
        oil.findViewById(R.id.ry_tv_scan).performClick();
        Intent page = Steps.nextStarted(oil);
        String url = page.getStringExtra("KEY_URL");
        // The URL is the assertion message, so a failure shows the URL that was built.
        assertTrue(url, url.contains("/web/energy/Author?token=") && url.contains("serviceId=SINOPEC"));
    }
}
