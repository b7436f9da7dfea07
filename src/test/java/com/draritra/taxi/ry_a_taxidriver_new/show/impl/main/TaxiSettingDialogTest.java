/*
 * Setup opens the taxi dispatch settings dialog from the home, checks that the accept-assignment
 * box starts ticked, and keeps the dialog in a field for both tests. One test ticks auto grab and
 * saves. It then waits for the driver's appConfig on the server to read autoGrapOrder 1 and for
 * the dialog to close. The other unticks the voice reminder and closes. It expects a CommonDialog
 * question, the server still holding 1, and the settings dialog still open.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.TaxiSettingDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** D4, the taxi dispatch settings from the taxi home: a saved change reaches the driver's config; closing unsaved asks first. */
@RunWith(RobolectricTestRunner.class)
public class TaxiSettingDialogTest {
    private ApiServer server;
    /**
     * Set in start. Both tests act on this dialog.
     */
    private Dialog settings;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        ShadowSettings.setCanDrawOverlays(true);
        HomeTestSupport.login(server, "13800138004");
        Activity home = HomeTestSupport.startFromSplash();
        HomeTestSupport.click(home.findViewById(R.id.ry_view_accept));
        // The dialog appears only after the tap is handled, so setup waits for it.
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof TaxiSettingDialog);
        settings = ShadowDialog.getLatestDialog();
        assertTrue(((CheckBox) settings.findViewById(R.id.ry_cb_accept_assignment)).isChecked());
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void aSavedChangeReachesTheDriversConfig() throws Exception {
        ((CheckBox) settings.findViewById(R.id.ry_cb_auto_grab_order)).setChecked(true);
        settings.findViewById(R.id.ry_btn_save).performClick();

        // config is the server's own record of the driver, so the wait sees the change once the
        // save request is handled.
        JsonObject config = server.find("drivers", "driverId", "D1004").getAsJsonObject("appConfig");
        Steps.until(() -> config.get("autoGrapOrder").getAsInt() == 1);
        assertTrue(!settings.isShowing());
    }

    @Test
    public void closingWithAnUnsavedChangeAsksFirst() throws Exception {
        ((CheckBox) settings.findViewById(R.id.ry_cb_voice_reminder)).setChecked(false);
        settings.findViewById(R.id.ry_tv_close).performClick();

        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        // Still 1, so nothing was sent. Closing stopped at the question.
        assertEquals(1, server.find("drivers", "driverId", "D1004").getAsJsonObject("appConfig").get("appointmentVoiceReminder").getAsInt());
        assertTrue(settings.isShowing());
    }
}
