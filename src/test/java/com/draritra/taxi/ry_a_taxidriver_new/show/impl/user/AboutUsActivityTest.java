/*
 * Exercises the update check on the about page. Setup logs in, opens the personal centre and
 * follows its about-us entry to the page under test. The test taps the update button twice. The
 * first tap runs against the server's unchanged appReleases list and must report the newest
 * version. The second runs after a later release is added and must offer it in a dialog, which is
 * then declined.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.PersonalCenterPresenter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** U26 about us from the personal centre: the update check against the stand-in's version file. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    private ApiServer server;
    private Activity about;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, "13800138002");
        Activity centre = Steps.open(PersonalCenterPresenter.Companion.getNAVIGATOR().createIntent(RuntimeEnvironment.getApplication()));
        centre.findViewById(R.id.ry_tv_about_us).performClick();
        // The about page is the activity the personal centre started, opened as a real tap would.
        about = Steps.open(Steps.nextStarted(centre));
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void theSameVersionIsNewestAndALaterOneIsOffered() throws Exception {
        about.findViewById(R.id.ry_tv_update_version).performClick();
        Steps.until(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // The new release is a deep copy of the first, so editing it leaves the original entry
        // unchanged. It is added before its fields are set, and the edits still apply because the
        // list holds this same object.
        JsonObject release = server.list("appReleases").get(0).getAsJsonObject().deepCopy();
        server.list("appReleases").add(release);
        // Fields of the added copy; the offer dialog is expected to show VersionName as its title.
        release.addProperty("VersionCode", 5);
        release.addProperty("VersionName", "2.1.0");
        release.addProperty("Changelog", "修复已知问题");
        // A second tap after the button's 500 ms guard.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        about.findViewById(R.id.ry_tv_update_version).performClick();
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("2.1.0", shadowTitle(offer));
        // Declining through the negative button must raise the cancelled-upgrade toast.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Steps.until(() -> "取消了升级".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String shadowTitle(AlertDialog dialog) {
        // AlertDialog offers no public getter for its title, so it is read through Robolectric's
        // shadow.
        return org.robolectric.Shadows.shadowOf(dialog).getTitle().toString();
    }
}
