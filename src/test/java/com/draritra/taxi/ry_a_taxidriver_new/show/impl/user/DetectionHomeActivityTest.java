/*
 * Tests the face-check home reached from the personal centre; every test starts from that home
 * with a logged-in driver. One test opens the records screen and expects one entry. The others
 * open the car appearance screen, which lists three photo slots. Submitting with no photos is
 * refused and adds nothing to the server's faceRecords. The camera test fills each slot in turn:
 * it waits for the page's upload policy, then answers the capture with a small JPEG. It finally
 * expects a third face record carrying three image URLs.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.PicDemoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.UploadPhotoPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.CarAppearanceView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.PersonalCenterPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** U22 the face-check home from the personal centre: today's records; U21 its car appearance photos, all required. */
@RunWith(RobolectricTestRunner.class)
public class DetectionHomeActivityTest {
    private ApiServer server;
    private Activity home;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, "13800138004");
        Activity centre = Steps.open(PersonalCenterPresenter.Companion.getNAVIGATOR().createIntent(RuntimeEnvironment.getApplication()));
        centre.findViewById(R.id.ry_ll_face_identification).performClick();
        home = Steps.open(Steps.nextStarted(centre));
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void theRecordsShowTodaysChecks() throws Exception {
        home.findViewById(R.id.done_button).performClick();
        Activity records = Steps.open(Steps.nextStarted(home));
        RecyclerView list = records.findViewById(R.id.list_container).findViewById(R.id.recycler_view);
        // The adapter may not be set yet when the screen opens, so the condition checks it for
        // null before counting rows.
        Steps.until(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
    }

    @Test
    public void carAppearanceIsNotSentWithoutEveryPhoto() throws Exception {
        home.findViewById(R.id.error_button).performClick();
        Activity photos = Steps.open(Steps.nextStarted(home));
        RecyclerView list = photos.findViewById(R.id.car_appearance_rv);
        Steps.until(() -> list.getAdapter().getItemCount() == 3);
        photos.findViewById(R.id.car_appearance_tip_tv).performClick();
        // The toast must name the first slot still missing, and faceRecords must stay at the two
        // entries it held before.
        Steps.until(() -> "车辆左前方45度未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.list("faceRecords").size());
    }

    @Test
    public void carAppearancePhotosTakenWithTheCameraAreUploadedAndSent() throws Exception {
        home.findViewById(R.id.error_button).performClick();
        Activity photos = Steps.open(Steps.nextStarted(home));
        RecyclerView list = photos.findViewById(R.id.car_appearance_rv);
        Steps.until(() -> list.getAdapter().getItemCount() == 3);
        // The page asks the stand-in for an upload policy as it opens; the driver shoots once it is there.
        Field view = photos.getClass().getDeclaredField("view");
        view.setAccessible(true);
        Object presenter = ((CarAppearanceView) view.get(photos)).getPresenter();
        Field policy = UploadPhotoPresenter.class.getDeclaredField("uploadPolicy");
        policy.setAccessible(true);
        Steps.until(() -> {
            try {
                return policy.get(presenter) != null;
            } catch (IllegalAccessException e) {
                // A failed reflective read fails the test, so it is not taken for a policy that
                // has not arrived yet.
                throw new AssertionError(e);
            }
        });
        // Camera and storage permissions are granted before the first tap, since each tap is then
        // expected to start an image-capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < 3; i++) {
            // shot copies i into an effectively final local so the lambdas below can use it.
            int shot = i;
            list.getChildAt(i).findViewById(R.id.ry_iv_pic).performClick();
            // A one-element array holds the captured request, because a lambda can assign into an
            // array element but not to a local variable.
            ShadowActivity.IntentForResult[] camera = new ShadowActivity.IntentForResult[1];
            Steps.until(() -> (camera[0] = shadowOf(photos).getNextStartedActivityForResult()) != null);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera[0].intent.getAction());
            // The host's camera writes the shot where the page asked.
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            // A 64 by 48 bitmap compressed as JPEG at quality 90 is the photo; its bytes are
            // registered at the EXTRA_OUTPUT URI taken from the capture intent, and then RESULT_OK
            // is delivered.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            Uri output = camera[0].intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            shadowOf(photos.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(jpeg.toByteArray()));
            shadowOf(photos).receiveResult(camera[0].intent, Activity.RESULT_OK, null);
            // After shot n, counting from 0, the server must hold n + 1 uploads and slot n a
            // non-empty real image URL; for example, after the second shot, two uploads with slot
            // 1 filled.
            Steps.until(() -> server.list("uploads").size() == shot + 1
                    && ((PicDemoResponse) adapter.getData().get(shot)).getRealImgUrl() != null
                    && !((PicDemoResponse) adapter.getData().get(shot)).getRealImgUrl().isEmpty());
        }
        photos.findViewById(R.id.car_appearance_tip_tv).performClick();
        TextView tip = photos.findViewById(R.id.car_appearance_tip_tv);
        Steps.until(() -> "返回首页".contentEquals(tip.getText()));
        // The two earlier records plus the one just sent make 3, and the newest, at index 2, must
        // list all three photo URLs.
        assertEquals(3, server.list("faceRecords").size());
        assertEquals(3, server.list("faceRecords").get(2).getAsJsonObject().getAsJsonArray("imgUrls").size());
    }
}
