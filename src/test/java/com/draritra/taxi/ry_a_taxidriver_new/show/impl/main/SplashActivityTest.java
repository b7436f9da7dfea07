/*
 * Checks that consent given on the first start is remembered. The test logs in, starts from the
 * splash screen to MainActivity, and waits until the stored authorization token differs from the
 * one login returned, which marks the silent re-login as done. A second SplashActivity must go
 * straight to MainActivity and again replace the token. Across both starts, exactly one
 * AgreementDialog may have been shown.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main;

import android.app.Dialog;
import android.content.Intent;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.AgreementDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** S1, the cold start: the consent dialog first; once agreed, the next start goes on to the silent re-login and the home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    private static String token() {
        // Reads the current user's token from the app-wide registry, so a re-login shows up as a
        // new value.
        return AppRegistry.getConfig().getUserManager().getUser().getAuthorization();
    }

    @Test
    public void theConsentIsKeptForTheNextStart() throws Exception {
        String loggedIn = HomeTestSupport.login(server, "13800138002").getAuthorization();
        assertTrue(HomeTestSupport.startFromSplash() instanceof MainActivity);
        Steps.until(() -> !loggedIn.equals(token()));

        String first = token();
        // Built directly, not through HomeTestSupport, so the second cold start runs in the same
        // process with the stored consent.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = Steps.nextStarted(again);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Steps.until(() -> !first.equals(token()));
        // Counts over every dialog shown during the test, so a consent prompt on the second start
        // would make this 2.
        int agreements = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof AgreementDialog) agreements++;
        assertEquals(1, agreements);
    }
}
