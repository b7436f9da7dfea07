/*
 * Tests the figure pages opened from the taxi home for driver D1004, bound to vehicle V2001,
 * against a stub ApiServer seeded with orders. Setup adds two orders finished today (amounts 40
 * and 60, reward 5 each) and one from yesterday (99, no reward), logs in and reaches the home from
 * the splash page. Each test opens a page through `openFrom`, waits for its figures and checks
 * them against those seeds. The time-on-duty test also seeds days worked, and the daily-task test
 * adds a rent task.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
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

/** The taxi home's figure pages: H7 time on duty, H8 a day's income flow, H9 the daily rent task. */
@RunWith(RobolectricTestRunner.class)
public class HomeFiguresTest {
    private ApiServer server;
    private Activity home;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        // Overlay permission is granted, as in the other home tests.
        ShadowSettings.setCanDrawOverlays(true);
        HomeTestSupport.bind(server, "D1004", "V2001");
        order("T901", LocalDate.now() + " 08:10:00", 40, 5);
        order("T902", LocalDate.now() + " 11:20:00", 60, 5);
        // Yesterday's order must be left out of today's figures; its 99 would show in any total
        // that counted it.
        order("T900", LocalDate.now().minusDays(1) + " 20:00:00", 99, 0);
        HomeTestSupport.login(server, "13800138004");
        home = HomeTestSupport.startFromSplash();
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    /**
     * Adds a finished order of type "3" for D1004 straight into the server's `orders` list.
     */
    private void order(String no, String finishTime, double amount, double reward) {
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", no);
        order.addProperty("driverId", "D1004");
        order.addProperty("orderType", "3");
        order.addProperty("onAddress", "广州南站");
        order.addProperty("orderAmount", amount);
        order.addProperty("reward", reward);
        order.addProperty("finishTime", finishTime);
        server.list("orders").add(order);
    }

    /**
     * Taps the home's view, checks the page that starts is the expected class, then builds it.
     */
    private Activity openFrom(int id, Class<?> page) throws Exception {
        HomeTestSupport.click(home.findViewById(id));
        Intent next = Steps.nextStarted(home);
        assertEquals(page.getName(), next.getComponent().getClassName());
        return HomeTestSupport.open(next);
    }

    @Test
    public void timeOnDutyCountsTheMonthsDays() throws Exception {
        // The ISO date's first seven characters give the month, for example "2030-05".
        String month = LocalDate.now().toString().substring(0, 7);
        for (int h = 0; h < 3; h++) {
            JsonObject day = new JsonObject();
            day.addProperty("driverId", "D1004");
            // Days 01 to 03; the "0" prefix holds only while the loop stays under nine days.
            day.addProperty("date", month + "-0" + (h + 1));
            day.addProperty("day", (h + 1) + "日");
            // Hours 2.5, 5.0 and 7.5: two days reach three hours and one reaches six, the counts
            // asserted below.
            day.addProperty("effectiveHour", 2.5 * (h + 1));
            server.list("onlineDays").add(day);
        }
        Activity page = openFrom(R.id.ry_view_step_next, OnlineTimeActivity.class);

        // The six-hour count is the last figure checked, so its text being filled is the wait
        // condition.
        Steps.until(() -> !text(page, R.id.ry_tv_six_hour_days).isEmpty());
        assertEquals(page.getString(R.string.ry_main_3_hour_days, 2), text(page, R.id.ry_tv_three_hour_days));
        assertEquals(page.getString(R.string.ry_main_6_hour_days, 1), text(page, R.id.ry_tv_six_hour_days));
        assertEquals(month, text(page, R.id.ry_tv_date));
    }

    @Test
    public void theIncomeFlowListsTodaysOrders() throws Exception {
        Activity page = openFrom(R.id.ry_view_load, FlowDetailsActivity.class);

        Steps.until(() -> !text(page, R.id.tv_order_count).isEmpty());
        // Two orders today; fare 40 + 60 = 100.0, and total with the rewards 100 + 5 + 5 = 110.0.
        assertEquals("共2笔", text(page, R.id.tv_order_count));
        assertEquals("￥100.0", text(page, R.id.tv_fare));
        assertEquals("110.0", text(page, R.id.tv_total_amount));
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv_flow_details)).getAdapter().getItemCount());
    }

    @Test
    public void theDailyTaskShowsProgressAgainstTheRent() throws Exception {
        JsonObject task = new JsonObject();
        task.addProperty("nominalRentAmount", 200);
        task.addProperty("thresholdOrder", 4);
        // The rent task goes on the driver's server record after the home has loaded, but before
        // the task page asks for it.
        server.find("drivers", "driverId", "D1004").add("rentTask", task);
        View card = home.findViewById(R.id.ry_layout_daily_task);
        Activity page = openFrom(card.getId(), DailyTaskActivity.class);

        Steps.until(() -> !text(page, R.id.ry_tv_total).isEmpty() && !text(page, R.id.ry_tv_amount_percent).isEmpty());
        // Two of the four threshold orders give 50%; ￥100 of the ￥200 rent also gives 50%.
        assertEquals("共2单", text(page, R.id.ry_tv_total));
        assertEquals("2/4 单", text(page, R.id.ry_tv_order_count));
        assertEquals("50%", text(page, R.id.ry_tv_order_percent));
        assertEquals("50%", text(page, R.id.ry_tv_amount_percent));
        // The rows add up to the total the progress shows.
        RecyclerView rows = page.findViewById(R.id.ry_rv_task);
        // Layout is needed before the rows exist as child views.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        double sum = 0;
        for (int i = 0; i < 2; i++)
            sum += Double.parseDouble(((TextView) rows.getChildAt(i).findViewById(R.id.ry_tv_amount)).getText().toString().substring(1));
        assertEquals("￥100.0/￥200.0", text(page, R.id.ry_tv_amount));
        // The rows' amounts, 40 + 60, must add up to the ￥100.0 shown as progress.
        assertEquals(100.0, sum, 0.001);
    }
}
