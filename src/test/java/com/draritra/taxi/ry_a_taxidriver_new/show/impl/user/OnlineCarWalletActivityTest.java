/*
 * Exercises the ride-hail wallet against a local ApiServer: its balance, problem-bill sum, bill
 * list and total, its problem-bill screen, withdrawal, and the frozen case. Each test opens the
 * wallet through its launcher intent and waits for the balance text to confirm the data has
 * loaded. It then follows started intents or checks toasts and the server's bill array. The text
 * helper reads a TextView on any given activity.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.OnlineCarBillPresenter;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** U14 the ride-hail wallet: its figures, its bills by day, its problem bills, withdrawing to Alipay. */
@RunWith(RobolectricTestRunner.class)
public class OnlineCarWalletActivityTest {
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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBalanceTheBillsAndTheProblemBills() throws Exception {
        Activity wallet = Steps.open(OnlineCarBillPresenter.Launcher.createIntent(RuntimeEnvironment.getApplication()));
        // The balance is shown with the currency sign and two decimals.
        Steps.until(() -> text(wallet, R.id.ry_tv_balance_amount).equals("￥154.60"));
        assertEquals("￥30.00", text(wallet, R.id.ry_tv_problem_bill_amount));
        RecyclerView bills = wallet.findViewById(R.id.ry_recycler_view);
        Steps.until(() -> bills.getAdapter().getItemCount() == 6);
        // The figures agree with each other: balance 154.60 plus problem bills 30.00 gives the
        // 184.60 total.
        assertEquals("合计+184.60", text(wallet, R.id.ry_tv_title));

        // The second menu entry opens the problem bills, listed in ry_layout_list's RecyclerView.
        wallet.findViewById(R.id.ry_ll_menu_second).performClick();
        Activity problems = Steps.open(Steps.nextStarted(wallet));
        RecyclerView rows = problems.findViewById(R.id.ry_layout_list).findViewById(R.id.ry_recycler_view);
        Steps.until(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void withdrawsTheBalanceToAlipay() throws Exception {
        Activity wallet = Steps.open(OnlineCarBillPresenter.Launcher.createIntent(RuntimeEnvironment.getApplication()));
        Steps.until(() -> text(wallet, R.id.ry_tv_balance_amount).equals("￥154.60"));
        // The first menu entry opens withdrawal.
        wallet.findViewById(R.id.ry_ll_menu_first).performClick();
        Activity withdrawal = Steps.open(Steps.nextStarted(wallet));
        // The withdrawal screen shows the amount without the trailing zero, as 154.6.
        Steps.until(() -> text(withdrawal, R.id.ry_tv_amount).equals("154.6"));
        withdrawal.findViewById(R.id.ry_btn_confirm).performClick();
        // Withdrawal goes ahead only after the agreement dialog with this title is confirmed.
        Steps.confirmCommon("提现协议");
        assertEquals(PayCarRentResultActivity.class.getName(), Steps.nextStarted(withdrawal).getComponent().getClassName());
        JsonArray bills = server.find("onlineCarWallets", "driverId", "D1002").getAsJsonArray("bills");
        // The server appends the withdrawal as the last bill, with the whole balance negated.
        assertEquals("-154.60", bills.get(bills.size() - 1).getAsJsonObject().get("amount").getAsString());
    }

    @Test
    public void aFrozenWalletCannotBeWithdrawn() throws Exception {
        // The wallet is set to status 0 on the server before the screen loads it.
        server.find("onlineCarWallets", "driverId", "D1002").addProperty("walletStatus", 0);
        Activity wallet = Steps.open(OnlineCarBillPresenter.Launcher.createIntent(RuntimeEnvironment.getApplication()));
        Steps.until(() -> text(wallet, R.id.ry_tv_balance_amount).equals("￥154.60"));
        wallet.findViewById(R.id.ry_ll_menu_first).performClick();
        Steps.until(() -> "金额已冻结".equals(ShadowToast.getTextOfLatestToast()));
        // Only the toast appears; no withdrawal screen is started.
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }
}
