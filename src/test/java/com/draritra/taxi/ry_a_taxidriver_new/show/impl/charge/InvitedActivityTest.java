/*
 * Tests marketing activities against a stub ApiServer, with the driver on 13800138001 logged in
 * before each test. One test opens the activity detail page with a URL carrying `activityId` and
 * `inviteCode`, as the scanner would, and checks the prize, the invite stored on the server and
 * the jump to the charging home. One test opens the marketing list and follows its only row to a
 * page whose `KEY_URL` extra names the activity. One test passes only an invite code and expects a
 * refusal toast with no invite stored.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import static org.junit.Assert.assertTrue;

/**
 * C21: a marketing activity opened from its QR code (as the scanner page opens it) with another driver's invite code;
 * C19 the list of marketing activities.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitedActivityTest {
    /**
     * A new server per test, so the `activityInvites` list starts empty in each.
     */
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
        // The query string mimics a scanned code: activity MA1 with invite code INV8002.
        Activity invited = Steps.open(ActivityDetailPresenter.IntentFactory.createIntent(RuntimeEnvironment.getApplication(),
                WebUrls.marketingActivityInfoUrl + "?activityId=MA1&inviteCode=INV8002"));
        TextView prize = invited.findViewById(R.id.ry_tv_activity_prize);
        // getText returns a CharSequence, hence contentEquals; the check repeats until the prize
        // text has arrived.
        Steps.until(() -> "活动奖励：5元充电券".contentEquals(prize.getText()));
        // The page sends the invite code on opening; the first stored invite must carry INV8002
        // unchanged.
        assertEquals("INV8002", server.list("activityInvites").get(0).getAsJsonObject().get("inviteCode").getAsString());
        // Joining opens the charging home.
        invited.findViewById(R.id.ry_btn_join).performClick();
        assertEquals(ChargeMainActivity.class.getName(), Steps.nextStarted(invited).getComponent().getClassName());
    }

    @Test
    public void theMarketingListOpensAnActivitysPage() throws Exception {
        // C19, opened by class name as an advert with jump type 3 opens it (AppNavigator.startActivityByName).
        Activity list = Steps.open(new Intent(RuntimeEnvironment.getApplication(), MarketingActivity.class));
        // The stub holds one marketing activity, so the test waits for exactly one row before
        // reading it.
        RecyclerView activities = list.findViewById(R.id.ry_recycler_view);
        Steps.until(() -> activities.getAdapter().getItemCount() == 1);
        View row = ChargeMainActivityTest.row(activities, 0);
        assertEquals("邀请好友来充电", ((TextView) row.findViewById(R.id.ry_tv_title)).getText().toString());
        row.performClick();
        Intent page = Steps.nextStarted(list);
        // The detail URL is built from the base detail URL, the activity id MA1 and a `name`
        // parameter; only that prefix is checked.
        assertTrue(page.getStringExtra("KEY_URL").startsWith(WebUrls.marketingActivityDetailUrl + "MA1?name="));
    }

    @Test
    public void aCodeWithoutAnActivityIsRefused() throws Exception {
        Activity invited = Steps.open(ActivityDetailPresenter.IntentFactory.createIntent(RuntimeEnvironment.getApplication(),
                WebUrls.marketingActivityInfoUrl + "?inviteCode=INV8002"));
        // Without an `activityId` the page refuses with a toast.
        Steps.until(() -> ShadowToast.showedToast("活动不存在"));
        // A refused code must not register an invite on the server.
        assertEquals(0, server.list("activityInvites").size());
    }
}
