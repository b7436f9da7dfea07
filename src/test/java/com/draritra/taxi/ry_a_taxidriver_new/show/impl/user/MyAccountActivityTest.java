/*
 * Checks the income screen's total and rows against bills held by a local ApiServer for one driver
 * in two wallets. The first two tests compute or set the expected figures from the server's JSON,
 * then poll the views until the total text matches. The third test stops the server while the next
 * page loads. It restarts the server on the same port with the old sessions, then pulls up again
 * and expects every bill of the month. WalletActivityTest.pick handles the picker dialogs.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.MyAccountPresenter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** U15 the driver's income of this month, and of a year the driver picks, from both wallets' income bills on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, "13800138002");
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void showsThisMonthsIncome() throws Exception {
        Activity account = Steps.open(MyAccountPresenter.Navigator.createIntent(RuntimeEnvironment.getApplication()));
        // The seed's bills are dated days before today, so this month holds those not in the last one.
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        int count = 0;
        double total = 0;
        // Taxi bills carry billTime and are left out when they have a dispute field at all.
        for (JsonElement e : server.find("taxiWallets", "driverId", "D1002").getAsJsonArray("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (bill.get("billTime").getAsString().startsWith(month) && !bill.has("dispute")) {
                count++;
                total += bill.get("amount").getAsDouble();
            }
        }
        // Ride-hail bills use different keys: time for the date and a boolean problem flag.
        for (JsonElement e : server.find("onlineCarWallets", "driverId", "D1002").getAsJsonArray("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (bill.get("time").getAsString().startsWith(month) && !bill.get("problem").getAsBoolean()) {
                count++;
                total += bill.get("amount").getAsDouble();
            }
        }
        // The US locale keeps the decimal point a dot with exactly two decimals, matching the text
        // the view shows.
        String expected = String.format(Locale.US, "%.2f", total);
        TextView totalView = account.findViewById(R.id.ry_tv_total_amount);
        Steps.until(() -> totalView.getText().toString().equals(expected));
        RecyclerView rows = account.findViewById(R.id.ry_layout_list).findViewById(R.id.ry_recycler_view);
        // One row is expected per bill counted in the two loops.
        assertEquals(count, rows.getAdapter().getItemCount());
    }

    @Test
    public void showsLastYearsIncome() throws Exception {
        // The previous calendar year, as the string the year picker shows.
        String lastYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        // Moves the second taxi bill into last year, so it is the only bill that year; the
        // expected total of 200.00 and the single row rest on that.
        server.find("taxiWallets", "driverId", "D1002").getAsJsonArray("bills").get(1).getAsJsonObject()
                .addProperty("billTime", lastYear + "-06-15 09:30:00");
        Activity account = Steps.open(MyAccountPresenter.Navigator.createIntent(RuntimeEnvironment.getApplication()));
        SmartRefreshLayout refresh = account.findViewById(R.id.ry_layout_list);
        RecyclerView rows = refresh.findViewById(R.id.ry_recycler_view);
        // Waits until the first load has shown rows and the refresh layout is idle before
        // switching the period.
        Steps.until(() -> rows.getAdapter().getItemCount() > 0 && refresh.getState() == RefreshState.None);

        account.findViewById(R.id.ry_tv_time_type).performClick();
        // Picks the yearly view first, then last year, through the picker.
        WalletActivityTest.pick("年度");
        WalletActivityTest.pick(lastYear);

        TextView totalView = account.findViewById(R.id.ry_tv_total_amount);
        Steps.until(() -> totalView.getText().toString().equals("200.00"));
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** Gives the driver 25 more taxi income bills dated today. */
    private static void addTodaysIncome(ApiServer server) {
        JsonArray bills = server.find("taxiWallets", "driverId", "D1002").getAsJsonArray("bills");
        String today = new SimpleDateFormat("yyyy-MM-dd 09:30:00", Locale.CHINA).format(new Date());
        for (int i = 0; i < 25; i++) {
            JsonObject bill = bills.get(1).getAsJsonObject().deepCopy();
            bill.addProperty("billId", "BX" + i);
            bill.addProperty("billTime", today);
            bills.add(bill);
        }
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        addTodaysIncome(server);
        Activity account = Steps.open(MyAccountPresenter.Navigator.createIntent(RuntimeEnvironment.getApplication()));
        SmartRefreshLayout refresh = account.findViewById(R.id.ry_layout_list);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) refresh.findViewById(R.id.ry_recycler_view)).getAdapter();
        // The first page holds 20 rows, so with 25 bills added a further page must remain to load.
        Steps.until(() -> rows.getData().size() == 20 && refresh.getState() == RefreshState.None);
        // The network drops while the next page loads, and is back when the driver pulls up again.
        int port = server.port();
        // Stopping the server makes the next page request fail.
        server.stop();
        refresh.autoLoadMore();
        // After the failed page, the adapter is observed empty and the layout idle.
        Steps.until(() -> rows.getData().isEmpty() && refresh.getState() == RefreshState.None);
        // The same port keeps the app's base URL valid, and copied sessions keep the logged-in
        // driver's session working. The new server holds the seed data again, so today's bills are
        // added once more.
        ApiServer back = ApiServer.start(port);
        back.sessions.putAll(server.sessions);
        server = back;
        addTodaysIncome(server);
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        int count = 0;
        for (JsonElement e : server.find("taxiWallets", "driverId", "D1002").getAsJsonArray("bills")) {
            JsonObject bill = e.getAsJsonObject();
            // Same rule as the first test: the month prefix, and no dispute field.
            if (bill.get("billTime").getAsString().startsWith(month) && !bill.has("dispute")) count++;
        }
        for (JsonElement e : server.find("onlineCarWallets", "driverId", "D1002").getAsJsonArray("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (bill.get("time").getAsString().startsWith(month) && !bill.get("problem").getAsBoolean()) count++;
        }
        // The second pull-up must bring back the whole month, not just a page after the failed
        // one.
        refresh.autoLoadMore();
        Steps.until(() -> !rows.getData().isEmpty() && refresh.getState() == RefreshState.None);
        assertEquals(count, rows.getData().size());
    }
}
