/*
 * Drives the ID card front step of driver registration against a fresh stub server and checks what
 * that server stores when the step is submitted. The static frontStep and type helpers are also
 * used by tests of later steps. frontStep replays the identity choice and the company step to
 * reach this screen. The first test photographs the card, waits for text recognition to fail,
 * types the fields and checks the submitted driver record. The second test rebuilds the camera
 * page while the device camera is open and checks that the photo path still comes back.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.briroria.ruyuetripdriver.R;
import com.draritra.camera.camera.CameraActivity;
import com.draritra.camera.camera.CameraHelper;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RyInputView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** R2's ID card front step and R4, the document photo taken with the camera and uploaded to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IdCardFrontActivityTest {
    /**
     * A new server per test, so the drivers and uploads lists start empty each time.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        // Every screen opened later reads the server's base URL from this property, so it must be
        // set before any activity is built.
        System.setProperty("ry.api.base", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The company step done as a new driver does it; the ID card front step that it opens. */
    static Activity frontStep(ApiServer server) throws Exception {
        // Replays the identity choice, which creates the driver, then picks row 1 of the company
        // picker and submits, as JoinCompanyActivityTest does.
        Activity company = RegisterSteps.open(OutsideRegisterActivityTest.chooseRideHail(server));
        ((RyInputView) company.findViewById(R.id.ry_input_company)).getEditText().performClick();
        RegisterSteps.pick(1);
        company.findViewById(R.id.ry_btn_next_step).performClick();
        return RegisterSteps.open(RegisterSteps.next(company));
    }

    static void type(Activity step, int input, String text) {
        ((RyInputView) step.findViewById(input)).getEditText().setText(text);
    }

    @Test
    public void thePhotoIsUploadedReadAndSubmittedWithTheTypedFields() throws Exception {
        Activity front = frontStep(server);
        // The submit button stays disabled until the photo and the fields are filled.
        assertFalse(front.findViewById(R.id.ry_btn_next_step).isEnabled());
        RegisterSteps.photograph(server, front, R.id.ry_iv_photo);
        JsonArray uploads = server.list("uploads");
        // The key prefix of the newest upload, which is the one just made; the submitted image
        // address must begin with it.
        String prefix = uploads.get(uploads.size() - 1).getAsJsonObject().get("prefix").getAsString();
        // Typing waits until the screen has reported that recognition failed, so the typed values
        // are the ones on screen when the step is submitted.
        RegisterSteps.waitForOcrRefusal(front);

        type(front, R.id.ry_input_name, "张三");
        type(front, R.id.ry_input_id_card_num, "440101199001011234");
        type(front, R.id.ry_input_address, "广州市天河区体育西路1号");
        ((RyInputView) front.findViewById(R.id.ry_input_nation)).getEditText().performClick();
        // Row 0 of the nation picker; the button is checked right after this pick.
        RegisterSteps.pick(0);
        assertTrue(front.findViewById(R.id.ry_btn_next_step).isEnabled());
        front.findViewById(R.id.ry_btn_next_step).performClick();

        Intent next = RegisterSteps.next(front);
        assertEquals(IdCardBackActivity.class.getName(), next.getComponent().getClassName());
        JsonObject driver = server.find("drivers", "mobile", OutsideRegisterActivityTest.MOBILE);
        // Submitting this step moves the stored status from 4, which the company step leaves, to
        // 5.
        assertEquals(5, driver.get("registerStatus").getAsInt());
        assertEquals("张三", driver.get("name").getAsString());
        assertEquals("440101199001011234", driver.get("idCardNum").getAsString());
        // The app names the photo host + "/" + key, the host ending in "/".
        assertTrue(driver.get("idCardFront").getAsString().replaceAll("(?<!:)//", "/").startsWith(prefix));
    }

    /** The camera page rebuilt (the phone turned) while the device camera is open still hands back the photo taken. */
    @Test
    public void thePhotoSurvivesTheCameraPageBeingRebuilt() throws Exception {
        // Clearing FileProvider's static cache makes it read its roots again for this test's data
        // directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)).setup();
        // Setting up the camera page starts the device capture intent at once; its output URI
        // names the file the page will expect.
        Intent capture = shadowOf(controller.get()).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Recreate destroys this instance and builds a new one, as a rotation would, while the
        // capture is still pending.
        controller.recreate();
        Activity camera = controller.get();
        // Writes into the new instance's cache "camera" folder, under the file name taken from the
        // output URI, where the capture would have written.
        File photo = new File(new File(camera.getCacheDir(), "camera"), output.getLastPathSegment());
        ImageIO.write(new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The result goes to the rebuilt instance, which must still know the output path from
        // before the rebuild.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(CameraHelper.RESULT_PHOTO, shadowOf(camera).getResultCode());
        assertEquals(photo.getPath(), CameraHelper.getResultPath(shadowOf(camera).getResultIntent()));
    }
}
