/*
 * Tests FloatingWindowService, the bubble the home starts, using Robolectric's shadow window
 * manager to find windows by the R.id.ki view. Setup grants the overlay permission and logs driver
 * 13800138002 in against a stub ApiServer. The first test takes the service intent the home sent
 * and runs the service with it, taps the bubble to reopen the app, then logs out and waits for the
 * bubble to go. The second test starts the service twice and counts the bubbles.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.FloatingWindowService;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** B3, the floating bubble the home starts: shown over other apps with the overlay grant, a tap brings the app back, logging out takes it away. */
@RunWith(RobolectricTestRunner.class)
public class FloatingWindowServiceTest {
    private ApiServer server;
    private ServiceController<FloatingWindowService> service;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        // With the overlay permission granted, the service is allowed to add its window over other
        // apps.
        ShadowSettings.setCanDrawOverlays(true);
        HomeTestSupport.login(server, "13800138002");
    }

    @After
    public void stop() throws Exception {
        // The service stays null if a test fails before building it.
        if (service != null) service.destroy();
        Steps.stop(server);
    }

    @Test
    public void theBubbleOpensTheHomeUntilLogout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeTestSupport.startFromSplash();
        // Of the service intents the app queued, the last one for this class is kept; null means
        // the home never started the service.
        Intent started = HomeTestSupport.startedService(FloatingWindowService.class);
        assertNotNull(started);
        // Runs the service as the system would: create, then one start command with flags 0 and
        // start id 1.
        service = Robolectric.buildService(FloatingWindowService.class, started).create().startCommand(0, 1);
        // The shadow of the service's window manager lists the views added as windows.
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) service.get().getSystemService(Context.WINDOW_SERVICE));
        View bubble = bubble(windows);
        assertNotNull(bubble);

        // Drains the queue of started activities, so the next read gives only what the tap opens.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // passes over the pages the start and the home opened
        }
        // A down and an up at the same point, 50 ms apart, make a tap rather than a drag.
        long now = SystemClock.uptimeMillis();
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent next = shadowOf(app).getNextStartedActivity();
        // A tap on the bubble brings the app back through SplashActivity.
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

        // Logging out must take the bubble off the screen; the removal is polled for.
        AppRegistry.getConfig().getUserInfos().logout();
        Steps.until(() -> bubble(windows) == null);
    }

    @Test
    public void aSecondStartKeepsOneBubble() {
        // Two start commands, with start ids 1 and 2, must not add a second bubble window.
        service = Robolectric.buildService(FloatingWindowService.class).create().startCommand(0, 1).startCommand(0, 2);
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) service.get().getSystemService(Context.WINDOW_SERVICE));
        // Every window holding an R.id.ki view counts as one bubble; exactly one is expected.
        int bubbles = 0;
        for (View window : windows.getViews()) {
            if (window.findViewById(R.id.ki) != null) bubbles++;
        }
        assertEquals(1, bubbles);
    }

    /** The bubble among the windows shown, or null. */
    private static View bubble(ShadowWindowManagerImpl windows) {
        // The first window holding an R.id.ki view gives that view; null when none does.
        for (View window : windows.getViews()) {
            if (window.findViewById(R.id.ki) != null) return window.findViewById(R.id.ki);
        }
        return null;
    }
}
