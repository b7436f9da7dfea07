/*
 * Opens the safety centre as a logged-in driver under Robolectric, reached from the personal
 * centre through its settings entry, against a fresh local ApiServer. One test follows the SOS
 * path through the alarm confirmation page. It checks the dial intent that page starts and the
 * alarm record the server stores with the driver's phone. The other test checks the
 * recording-permission label before and after the prompt page has the microphone granted.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.PersonalCenterPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** U9 the safety centre from the personal centre: SOS reports and dials 110; the recording permission. */
@RunWith(RobolectricTestRunner.class)
public class SecurityCenterActivityTest {
    private ApiServer server;
    private ActivityController<SecurityCenterActivity> security;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, "13800138002");
        Activity centre = Steps.open(PersonalCenterPresenter.Companion.getNAVIGATOR().createIntent(RuntimeEnvironment.getApplication()));
        centre.findViewById(R.id.ry_tv_system_settings).performClick();
        // Kept as a controller so the recording test can pause and resume the centre to make it
        // read the permission status again.
        security = Robolectric.buildActivity(SecurityCenterActivity.class, Steps.nextStarted(centre)).setup();
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void sosReportsTheAlarmAndDialsThePolice() throws Exception {
        security.get().findViewById(R.id.ry_btn_alarm).performClick();
        Activity alarm = Steps.open(Steps.nextStarted(security.get()));
        alarm.findViewById(R.id.ry_btn_confirm_alarm).performClick();
        // The dial intent is checked as soon as it is started, but the alarm report goes over
        // HTTP, so its record is awaited separately below.
        Intent dial = Steps.nextStarted(alarm);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:110", dial.getDataString());
        Steps.until(() -> server.list("alarms").size() == 1);
        assertEquals("13800138002", server.list("alarms").get(0).getAsJsonObject().get("userPhone").getAsString());
    }

    @Test
    public void recordingIsAuthorisedThroughItsPrompt() throws Exception {
        TextView status = security.get().findViewById(R.id.ry_tv_authorization_status);
        // Robolectric starts with the audio permission not granted, so the label first shows the
        // unauthorised text.
        assertEquals("未授权", status.getText().toString());
        security.get().findViewById(R.id.ry_ll_recording).performClick();
        Activity prompt = Steps.open(Steps.nextStarted(security.get()));
        Button authorise = prompt.findViewById(R.id.ry_btn_authorization);
        authorise.performClick();
        // The driver allows the microphone in the system's permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric shows no permission dialog, so after granting the permission the test calls
        // the prompt's result callback itself, with request code 1 and a granted result.
        prompt.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("我已了解", authorise.getText().toString());
        // The centre is paused and resumed so it reads the permission again, and the label is then
        // awaited until it shows the authorised text.
        security.pause().resume();
        Steps.until(() -> "已授权".contentEquals(status.getText()));
    }
}
