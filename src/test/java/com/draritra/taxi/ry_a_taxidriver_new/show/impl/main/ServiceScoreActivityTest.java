/*
 * Seeds service-score records for driver D1004 in the stub server, logs in, and checks the month's
 * score on the taxi home, on the score page, and in the details list. The expected figures match
 * 100 plus the sum of the month's records: +1 and -3 give 98, and -3 alone gives 97. The
 * difference line is read against the previous month, so 97 reads as a fall of 3.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.ServiceScorePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.time.LocalDate;

import stubserver.ApiServer;

import static com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.MainTaxiActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** H6, the service score: the month's score on the taxi home and its page, then the records behind it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceScoreActivityTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    /**
     * Each record is dated today at 10:00, so it falls in the current month. The score may be
     * negative.
     */
    private void record(String project, int score) {
        JsonObject record = new JsonObject();
        record.addProperty("driverId", "D1004");
        record.addProperty("recordTime", LocalDate.now() + " 10:00:00");
        record.addProperty("projectName", project);
        record.addProperty("score", score);
        server.list("scoreRecords").add(record);
    }

    @Test
    public void theScoreAndItsRecordsAreShown() throws Exception {
        record("乘客好评", 1);
        record("乘客投诉", -3);
        HomeTestSupport.login(server, "13800138004");
        Activity home = HomeTestSupport.startFromSplash();
        // The home fills the score after the server answers, so the test waits for it.
        Steps.until(() -> "98".equals(text(home, R.id.ry_tv_score)));

        // The score page is opened by hand from the presenter's intent, with home as the starting
        // context.
        Activity page = HomeTestSupport.open(ServiceScorePresenter.Navigator.createIntent(home));
        Steps.until(() -> "98".equals(text(page, R.id.ry_tv_month_score)));
        // Only checks that 2 appears, which matches 98 being 2 below 100. The wording is not
        // checked.
        assertTrue(text(page, R.id.ry_tv_month_score_difference).contains("2"));

        HomeTestSupport.click(page.findViewById(R.id.ry_tv_details));
        // Robolectric does not launch a started activity by itself, so the started intent is taken
        // and opened here.
        Intent next = Steps.nextStarted(page);
        assertEquals(ServiceScoreDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity details = HomeTestSupport.open(next);
        RecyclerView list = details.findViewById(R.id.ry_recycler_view);
        // Two records were seeded, so the details list ends with two rows.
        Steps.until(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aDroppedScoreShowsHowMuchItFell() throws Exception {
        record("乘客投诉", -3);
        HomeTestSupport.login(server, "13800138004");
        Activity home = HomeTestSupport.startFromSplash();
        Activity page = HomeTestSupport.open(ServiceScorePresenter.Navigator.createIntent(home));
        Steps.until(() -> "97".equals(text(page, R.id.ry_tv_month_score)));
        // With only -3 the wording is checked in full.
        assertEquals("比上月下降3分", text(page, R.id.ry_tv_month_score_difference));
    }
}
