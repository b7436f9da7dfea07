package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge;

import android.app.Activity;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.WebUrls;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ActivityDetailPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** C21: a marketing activity opened from its QR code (as the scanner page opens it) with another driver's invite code. */
@RunWith(RobolectricTestRunner.class)
public class InvitedActivityTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, "13800138001");
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void anInvitationShowsTheActivityAndCountsForTheInviter() throws Exception {
        Activity invited = Steps.open(ActivityDetailPresenter.IntentFactory.createIntent(RuntimeEnvironment.getApplication(),
                WebUrls.marketingActivityInfoUrl + "?activityId=MA1&inviteCode=INV8002"));
        TextView prize = invited.findViewById(R.id.ry_tv_activity_prize);
        Steps.until(() -> "活动奖励：5元充电券".contentEquals(prize.getText()));
        assertEquals("INV8002", server.list("activityInvites").get(0).getAsJsonObject().get("inviteCode").getAsString());
        // Joining opens the charging home.
        invited.findViewById(R.id.ry_btn_join).performClick();
        assertEquals(ChargeMainActivity.class.getName(), Steps.nextStarted(invited).getComponent().getClassName());
    }

    @Test
    public void aCodeWithoutAnActivityIsRefused() throws Exception {
        Activity invited = Steps.open(ActivityDetailPresenter.IntentFactory.createIntent(RuntimeEnvironment.getApplication(),
                WebUrls.marketingActivityInfoUrl + "?inviteCode=INV8002"));
        Steps.until(() -> ShadowToast.showedToast("活动不存在"));
        assertEquals(0, server.list("activityInvites").size());
    }
}
