/*
 * Drives the app's startup update check end to end under Robolectric. Each test starts its own
 * ApiServer, points the app at it through the "ry.api.base" system property and seeds one release
 * record. It then builds SplashActivity and polls with until(), which idles the main looper
 * between checks, first for the offer dialog, then for the downloaded file, then for the next
 * started activity. The property has to be set before the activity is built, and the dialog's
 * positive button has to be clicked before any download is expected.
 */
package com.briroria.draritra.coach.client.lib3rd_update;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.SplashActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.LoginActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** L5, the update check the start makes: a newer release on the stand-in is offered, updating downloads its APK, and the start goes on. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Started with 0, so the test never assumes a fixed port and reads the chosen address back
        // through baseUrl().
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Each test gets its own server, so each one is stopped here.
        server.stop();
    }

    /**
     * Checks the condition before each of at most 100 rounds, stopping as soon as it holds. Each
     * round sleeps 100 ms and idles the main looper for 1 s, so the wait lasts about 10 s of wall
     * time before "timed out" fails the test.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        boolean met = false;
        for (int i = 0; i < 100 && !(met = done.getAsBoolean()); i++) {
            Thread.sleep(100);
            // The sleep gives background work time to post its results, and idling the paused main
            // looper then runs what was posted, including delayed callbacks within that second.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue("timed out", met);
    }

    /**
     * Returns "" for a missing file or any read error, so it can be polled before the download has
     * started without throwing.
     */
    private static String read(File file) {
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void aNewerReleaseIsOfferedAndDownloaded() throws Exception {
        // VersionCode 2 with MinVersionCode 0 and IsForce false seeds an optional release. Its
        // Changelog is the text the dialog must show, and ApkName fixes the file name checked
        // below.
        server.list("appReleases").add(JsonParser.parseString("{\"ApkName\": \"ry_driver_1.1.0\", \"VersionCode\": 2, \"MinVersionCode\": 0,"
                + " \"VersionName\": \"1.1.0\", \"Size\": \"33.0M\", \"Changelog\": \"修复已知问题\", \"Md5\": \"\", \"IsForce\": false}"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Steps.agree();
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's standard message view carries the seeded Changelog unchanged.
        assertEquals("修复已知问题", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The expected path is the ApkName plus ".apk" inside the activity's external cache
        // directory.
        File apk = new File(splash.getExternalCacheDir(), "ry_driver_1.1.0.apk");
        until(() -> read(apk).equals("APK 1.1.0"));
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand out the intent it found. Each
        // getNextStartedActivity call takes the next recorded start, so the loop stops at the
        // first one.
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
