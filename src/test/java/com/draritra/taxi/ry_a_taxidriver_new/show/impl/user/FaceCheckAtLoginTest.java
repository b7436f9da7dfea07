/*
 * Checks the face check a driver goes through after a password login when the server's driver
 * record asks for one. Setup flags the driver for a check and grants the camera permission. logIn
 * sets the provider channel, logs in and returns the intent that starts next, so the channel
 * number and the driver's properties decide which screen follows. The tests cover channel 3's
 * liveness screen passing and failing and a first check going to the agreement screen. They also
 * cover channel 2 opening the H5 video page or, when Alipay is registered on the host, the Alipay
 * page, which reads the result again once the driver returns.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RyEditView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.RyWebInnerActivity;
import com.google.gson.JsonObject;
import com.netease.nis.alivedetected.AliveDetector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S5: a driver the server asks for a face check logs in and goes through the check its channel names. */
@RunWith(RobolectricTestRunner.class)
public class FaceCheckAtLoginTest {
    private static final String PHONE = "13800138002";
    private ApiServer server;
    private JsonObject driver;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        // The tests later read this same object to see the server clear or keep
        // needFaceIdentification, so it has to be the server's live record, and the properties set
        // on it take effect for the login.
        driver = server.find("drivers", "mobile", PHONE);
        driver.addProperty("needFaceIdentification", true);
        driver.addProperty("verifyType", 2);
        driver.addProperty("faceIdentificationReason", "周期校验");
        driver.addProperty("faceIdentificationReasonType", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    /** Logs in by password and answers the screen the face check opens. */
    private Intent logIn(int channel) throws Exception {
        // The channel is written just before each login, so each test picks its own: 3 for
        // liveness, 2 for video or Alipay.
        driver.addProperty("faceRecognizeProvider", channel);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement box is ticked only once the protocol text has loaded.
        Steps.until(() -> ((TextView) login.findViewById(R.id.ry_tv_protocol)).getText().length() > 0);
        ((CheckBox) login.findViewById(R.id.ry_cb_agreement)).setChecked(true);
        // The login form is switched to password login before the fields are filled.
        login.findViewById(R.id.ry_tv_change_login_way).performClick();
        ((RyEditView) login.findViewById(R.id.ry_edt_phone)).setText(PHONE);
        ((RyEditView) login.findViewById(R.id.ry_edt_password)).setText("123456");
        login.findViewById(R.id.ry_btn_login).performClick();
        return Steps.nextStarted(login);
    }

    private JsonObject lastCheck() {
        // The newest faceChecks entry is the last one in the list, so the list must not be empty
        // when this is called.
        return server.list("faceChecks").get(server.list("faceChecks").size() - 1).getAsJsonObject();
    }

    @Test
    public void passedLivenessClearsTheCheckAndLeadsHome() throws Exception {
        Intent next = logIn(3);
        assertEquals(YiDunFacialDetectionActivity.class.getName(), next.getComponent().getClassName());
        Activity face = Steps.open(next);
        Steps.until(() -> AliveDetector.getInstance().isDetecting());

        // finishActions(true) ends detection as passed; the server must then record status 1 and
        // clear needFaceIdentification.
        AliveDetector.getInstance().finishActions(true);
        Steps.until(() -> lastCheck().get("status").getAsInt() == 1);
        assertFalse(driver.get("needFaceIdentification").getAsBoolean());
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ry_tv_confirm).performClick();
        // Confirming the result dialog must start the same component as DriverHomePresenter's
        // intent.
        assertEquals(DriverHomePresenter.createIntent(face).getComponent(), Steps.nextStarted(face).getComponent());
    }

    @Test
    public void failedLivenessIsReportedAndOffersARetry() throws Exception {
        Steps.open(logIn(3));
        Steps.until(() -> AliveDetector.getInstance().isDetecting());

        AliveDetector.getInstance().finishActions(false);
        Steps.until(() -> lastCheck().get("status").getAsInt() == 3);
        // The stored errorMsg is the dialog title wrapped in square brackets, which is why the
        // same text appears in both checks.
        assertEquals("[识别验证失败]", lastCheck().get("errorMsg").getAsString());
        assertTrue(driver.get("needFaceIdentification").getAsBoolean());
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing()
                && "识别验证失败".contentEquals(((CommonDialog) ShadowDialog.getLatestDialog()).getTitleText().getText()));
    }

    @Test
    public void aFirstCheckGoesToTheInAppFaceAgreement() throws Exception {
        // verifyType 1 in place of setup's 2 makes this a first check, and no faceChecks entry may
        // exist when the agreement screen starts.
        driver.addProperty("verifyType", 1);
        Intent next = logIn(3);
        assertEquals(FacialDetectionAgreementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("KEY_TYPE", 0));
        assertEquals(0, server.list("faceChecks").size());
    }

    @Test
    public void withoutAlipayTheH5VideoCheckOpens() throws Exception {
        Intent next = logIn(2);
        assertEquals(RyWebInnerActivity.class.getName(), next.getComponent().getClassName());
        // The H5 URL must start with the server's /h5/videoAuth path, followed by the new check's
        // faceIdentificationId as its first query value.
        assertTrue(next.getStringExtra("KEY_URL").startsWith(server.baseUrl() + "/h5/videoAuth?faceIdentificationId=" + lastCheck().get("faceIdentificationId").getAsString()));
        assertEquals("video", lastCheck().get("channel").getAsString());
    }

    @Test
    public void withAlipayTheDriverScansThereAndThePassIsPolled() throws Exception {
        // Alipay is installed on the host: it takes alipays: links.
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.mobile.quinox.SchemeLauncherActivity");
        // The filter takes VIEW intents in the default category with the alipays scheme, so an
        // alipays: link resolves to this activity.
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("alipays");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(alipay);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(alipay, links);

        Intent next = logIn(2);
        assertEquals(AlipayFacialDetectionActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<AlipayFacialDetectionActivity> page = Robolectric.buildActivity(AlipayFacialDetectionActivity.class, next).setup();
        Activity face = page.get();
        face.findViewById(R.id.ry_btn_start).performClick();
        Intent scan = Steps.nextStarted(face);
        assertEquals("alipays", scan.getData().getScheme());
        // The Alipay link's outRegisterId parameter must be the id of the check just created.
        assertEquals(lastCheck().get("faceIdentificationId").getAsString(), scan.getData().getQueryParameter("outRegisterId"));

        page.pause().stop(); // the driver is in Alipay
        lastCheck().addProperty("status", 1); // Alipay tells the server the face matched
        // Restarting and resuming the page must be enough for it to pick up the changed status.
        page.restart().resume();
        Steps.until(() -> face.findViewById(R.id.ry_ll_success).isShown());
        assertFalse(driver.get("needFaceIdentification").getAsBoolean());
    }
}
