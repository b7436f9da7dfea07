/*
 * Runs the order-listening self-test against a local ApiServer and checks which failed checks
 * reach the result screen. Setup points the app at the server through the ry.api.base property,
 * grants overlay drawing, gives the active network a validated internet connection, and logs a
 * driver in. The test taps the home menu and follows each started intent to the testing screen,
 * then to the result screen. It reads the failed check names from the result list's adapter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.ListenTestingResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.MainTaxiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** U19 the order-listening self-test from the taxi home's menu: the checks that fail reach the result screen. */
@RunWith(RobolectricTestRunner.class)
public class ListenTestingActivityTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server take any free port, so baseUrl is read only after it has started.
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        // Makes Settings.canDrawOverlays report true for the whole test.
        ShadowSettings.setCanDrawOverlays(true);
        // A validated internet connection, as on a phone that is online.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The network check must stay off the failure list at the end, and that rests on both
        // capabilities being set on the active network here.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        Steps.loginAs(server, "13800138004");
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void anOffDutyDriverWithoutLocationPermissionSeesWhatFails() throws Exception {
        // setup() drives create, start and resume, so the menu is ready to tap; no location
        // permission is granted anywhere in this test.
        Activity home = Robolectric.buildActivity(MainTaxiActivity.class).setup().get();
        Steps.tapMenu(home, R.string.ry_main_menu_listen_testing);
        // The menu tap only records an intent, so the testing screen is built from it; that screen
        // then starts the result screen with no further input.
        Activity testing = Steps.open(Steps.nextStarted(home));
        Intent result = Steps.nextStarted(testing);
        Activity failures = Steps.open(result);
        RecyclerView list = failures.findViewById(R.id.ry_rv_testing_list);
        List<String> failed = new ArrayList<>();
        // Each adapter row is a ListenTestingResponse, so the cast gives the check name shown on
        // that row.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) failed.add(((ListenTestingResponse) row).getTestingName());
        assertEquals(true, failed.contains("定位权限"));
        assertEquals(true, failed.contains("出车状态"));
        // Absent because start made the active network validated and online.
        assertEquals(false, failed.contains("网络连接"));
    }
}
