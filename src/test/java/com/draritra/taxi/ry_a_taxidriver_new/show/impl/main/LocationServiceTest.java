/*
 * Tests RyLocationService2, the background service the ride-hail home starts, against a stub
 * ApiServer. Setup grants location permissions, enables GPS with a last known fix at 23.13,
 * 113.26, binds driver D1002 to vehicle V2001 and logs in. The `startService` helper goes from the
 * splash page to MainActivity, takes the service intent the home queued and runs the service with
 * it. The tests then poll the server's lists and session maps for heartbeats and positions, a
 * replaced token pair, and an uploaded recording.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyLocationService2;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B1, the background service the ride-hail home starts: position upload and heartbeat, the token refresh near expiry, and the upload of trip recordings. */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {
    private ApiServer server;
    private Application app;
    /**
     * The logged-in user is kept so the token test can swap its authorization and read its refresh
     * token.
     */
    private UserResponse user;
    private ServiceController<RyLocationService2> service;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted so the service may read the fix set below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.13);
        here.setLongitude(113.26);
        // The shadow returns this as the last GPS fix, giving the coordinates asserted later.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        HomeTestSupport.bind(server, "D1002", "V2001");
        user = HomeTestSupport.login(server, "13800138002");
    }

    @After
    public void stop() throws Exception {
        // The service stays null when a test fails before starting it.
        if (service != null) service.destroy();
        Steps.stop(server);
    }

    /** The home starts the service; it is then run as the system would. */
    private Activity startService() throws Exception {
        Activity home = HomeTestSupport.startFromSplash();
        // The service is expected only from the ride-hail MainActivity, so the home's class is
        // checked first.
        assertEquals(MainActivity.class, home.getClass());
        Intent started = HomeTestSupport.startedService(RyLocationService2.class);
        assertNotNull(started);
        // Runs the service with the home's intent: create, then one start command with start id 1.
        service = Robolectric.buildService(RyLocationService2.class, started).create().startCommand(0, 1);
        return home;
    }

    @Test
    public void positionsAndHeartbeatsReachTheServer() throws Exception {
        // On duty: the service sends a position every 5 s.
        server.find("drivers", "driverId", "D1002").addProperty("workStatus", "0");
        Activity home = startService();
        // The driver taps 重新定位: a fix kept from an earlier test of this JVM would spare the home asking.
        HomeTestSupport.click(home.findViewById(R.id.ry_iv_select));

        // Heartbeats and a position with a real fix may land at different times; both are waited
        // for.
        Steps.until(() -> server.list("heartbeats").size() > 0 && located() != null);
        JsonObject beat = server.list("heartbeats").get(0).getAsJsonObject();
        assertEquals("13800138002", beat.get("driverPhone").getAsString());
        JsonObject position = located();
        // The position carries the plate of the bound vehicle V2001.
        assertEquals("粤A12345", position.get("plateNo").getAsString());
        assertEquals(23.13, position.get("latitude").getAsDouble(), 0.001);
        assertEquals(113.26, position.get("longitude").getAsDouble(), 0.001);
    }

    /** The last position sent with a fix, or null. */
    private JsonObject located() {
        // Positions with latitude 0 were sent without a fix and are skipped; the last one with a
        // fix is returned.
        JsonObject last = null;
        for (int i = 0; i < server.list("positions").size(); i++) {
            JsonObject position = server.list("positions").get(i).getAsJsonObject();
            if (position.get("latitude").getAsDouble() != 0) last = position;
        }
        return last;
    }

    @Test
    public void aTokenNearExpiryIsRefreshed() throws Exception {
        // A token is issued with 300 as its lifetime argument and registered as a session for
        // D1002, so the service sees it as near expiry.
        String shortToken = server.newToken("D1002", 300);
        server.sessions.put(shortToken, "D1002");
        String refresh = user.getRefreshToken();
        user.setAuthorization(shortToken);
        // Saving the user makes the short token the authorization the service reads.
        AppRegistry.getConfig().getUserManager().saveUser(user);
        startService();

        // The refresh is seen when the stored authorization no longer equals the short token.
        Steps.until(() -> !shortToken.equals(AppRegistry.getConfig().getUserManager().getUser().getAuthorization()));
        String fresh = AppRegistry.getConfig().getUserManager().getUser().getAuthorization();
        assertEquals("D1002", server.sessions.get(fresh));
        // The old refresh token must be gone from the server, and the app must hold a new one.
        assertTrue(!server.refreshTokens.containsKey(refresh));
        assertNotEquals(refresh, AppRegistry.getConfig().getUserManager().getUser().getRefreshToken());
    }

    @Test
    public void aRecordingLeftOnDiskIsUploadedAndRemoved() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A three-byte segment is placed in the files dir's `record` folder, where the service
        // looks for leftovers.
        File segment = new File(new File(app.getFilesDir(), "record"), "O500_1.aac");
        segment.getParentFile().mkdirs();
        Files.write(segment.toPath(), new byte[]{1, 2, 3});
        startService();

        // The service asks for its upload policy on the location cadence, then uploads what the recorder left behind.
        Steps.until(() -> server.list("uploads").size() == 1);
        // After the upload the segment must be deleted from disk.
        Steps.until(() -> !segment.exists());
    }
}
