package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.PersonalCenterPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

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
        Steps.until(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
    }

    @Test
    public void carAppearanceIsNotSentWithoutEveryPhoto() throws Exception {
        home.findViewById(R.id.error_button).performClick();
        Activity photos = Steps.open(Steps.nextStarted(home));
        RecyclerView list = photos.findViewById(R.id.car_appearance_rv);
        Steps.until(() -> list.getAdapter().getItemCount() == 3);
        photos.findViewById(R.id.car_appearance_tip_tv).performClick();
        Steps.until(() -> "车辆左前方45度未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.list("faceRecords").size());
    }
}
