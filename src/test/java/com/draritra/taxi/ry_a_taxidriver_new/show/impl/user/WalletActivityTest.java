/*
 * Covers the taxi wallet for driver D1002 under Robolectric, against a fresh local ApiServer whose
 * taxiWallets record holds that driver's bills. Setup opens the wallet and waits for the balance
 * the seeded bills add up to. A test may first edit that server record, then drive the wallet or a
 * page it starts, and finally check both the screen and the record. The helpers read a TextView's
 * text, fetch the driver's wallet record, open the page a wallet button starts, and set the wheels
 * of a picker dialog found by walking its view tree.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.WalletBillsPresenter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** U10 the taxi wallet's balance, bills, a bill's detail and the disputed bills; U11 withdrawing from it to the default bank card or Alipay, and paying the car rent. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    private ApiServer server;
    private Activity wallet;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, "13800138002");
        wallet = Steps.open(WalletBillsPresenter.Navigator.createIntent(RuntimeEnvironment.getApplication()));
        // Waiting for the seeded total makes sure the first load has finished before any test
        // reads the screen or changes the server record.
        Steps.until(() -> text(wallet, R.id.ry_tv_balance).equals("395.50"));
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The tests edit the object returned here and expect the wallet's next load to reflect it, as
     * in listsAPastMonthsBills and anEmptyBalanceCannotBeWithdrawn.
     */
    private JsonObject walletOnServer() {
        return server.find("taxiWallets", "driverId", "D1002");
    }

    /**
     * The button decides which page mode opens: card withdrawal, Alipay withdrawal and rent
     * payment all come through here.
     */
    private Activity openWithdrawal(int button) throws Exception {
        wallet.findViewById(button).performClick();
        return Steps.open(Steps.nextStarted(wallet));
    }

    @Test
    public void listsTheBillsByDayAndOpensOne() throws Exception {
        RecyclerView bills = wallet.findViewById(R.id.ry_rv_wallet_bills);
        // The wait on the row count also orders the title check below after the list load.
        Steps.until(() -> bills.getAdapter().getItemCount() == 6);
        assertEquals("合计+395.50", text(wallet, R.id.ry_tv_title));
        // Rows exist only after measure and layout; without these two calls
        // findViewHolderForAdapterPosition(1) would return null.
        bills.measure(0, 0);
        bills.layout(0, 0, 1080, 1920);
        // Position 1 is the row whose detail page shows the 45.00 service-fee bill checked below.
        bills.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity detail = Steps.open(Steps.nextStarted(wallet));
        Steps.until(() -> text(detail, R.id.ry_tv_amount).equals("45.00"));
        assertEquals("出租车服务费", text(detail, R.id.ry_tv_project));
    }

    @Test
    public void listsAPastMonthsBills() throws Exception {
        Calendar month = Calendar.getInstance();
        // Two months back from the current date, so the moved bill lands in a past month that only
        // the month picker can select.
        month.add(Calendar.MONTH, -2);
        // The pattern fixes the day and time as literals, so only the year and month come from the
        // calendar.
        walletOnServer().getAsJsonArray("bills").get(1).getAsJsonObject()
                .addProperty("billTime", new SimpleDateFormat("yyyy-MM-15 09:30:00", Locale.CHINA).format(month.getTime()));
        SmartRefreshLayout refresh = wallet.findViewById(R.id.ry_refresh_layout);
        RecyclerView bills = wallet.findViewById(R.id.ry_rv_wallet_bills);
        // Waits for rows and for the refresh layout to be idle, so the time-type tap below is not
        // made during a refresh.
        Steps.until(() -> bills.getAdapter().getItemCount() > 0 && refresh.getState() == RefreshState.None);

        wallet.findViewById(R.id.ry_tv_time_type).performClick();
        pick("月度");
        // Switching to monthly starts another load, which must settle before the month picker is
        // opened.
        Steps.until(() -> refresh.getState() == RefreshState.None);
        wallet.findViewById(R.id.ry_tv_order_time).performClick();
        // Calendar.MONTH is zero-based, hence the +1, and the wheel is matched against two-digit
        // text, hence %02d; month index 0 gives "01".
        pick(String.valueOf(month.get(Calendar.YEAR)), String.format(Locale.US, "%02d", month.get(Calendar.MONTH) + 1));

        // The total and the row count both come from the filtered reload, so they are awaited
        // together.
        Steps.until(() -> text(wallet, R.id.ry_tv_title).equals("合计+200.00") && bills.getAdapter().getItemCount() == 2);
    }

    /** Turns the wheels of the picker showing to the rows reading texts, in order, and confirms. */
    static void pick(String... texts) throws InterruptedException {
        // The latest showing dialog is taken to be the picker, because every caller taps the field
        // that opens it just before.
        Steps.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Collects NumberPickers depth-first from the decor view, so texts[i] is matched against
        // the wheels in the order of the view tree.
        wheels(picker.getWindow().getDecorView(), wheels);
        for (int i = 0; i < texts.length; i++) {
            // setValue takes an index into the displayed values, so each text is turned into its
            // position; a text the wheel does not show gives -1.
            wheels.get(i).setValue(Arrays.asList(wheels.get(i).getDisplayedValues()).indexOf(texts[i]));
        }
        // The picker's title bar (cancel, title, submit) lies above the row of wheels.
        ViewGroup bar = (ViewGroup) ((ViewGroup) wheels.get(0).getParent().getParent()).getChildAt(0);
        // The last child of the title bar is the submit button, which is tapped to confirm the
        // picked rows.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        Steps.until(() -> !picker.isShowing());
    }

    private static void wheels(View v, List<NumberPicker> found) {
        // The search does not descend into a NumberPicker, so its own inner views are never
        // visited.
        if (v instanceof NumberPicker) found.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), found);
    }

    @Test
    public void listsTheDisputedBills() throws Exception {
        // The disputed amount is already shown once setup's balance wait is over, so it is
        // asserted without a wait.
        assertEquals("￥58.00", text(wallet, R.id.ry_tv_dispute_amount));
        wallet.findViewById(R.id.ry_btn_switch_off).performClick();
        Activity problems = Steps.open(Steps.nextStarted(wallet));
        // The list sits inside an included layout, so it is reached through that include's id
        // first.
        RecyclerView rows = problems.findViewById(R.id.ry_include_refresh_list).findViewById(R.id.ry_rv_list);
        Steps.until(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity detail = Steps.open(Steps.nextStarted(problems));
        Steps.until(() -> text(detail, R.id.ry_tv_remark).equals("乘客对车费有异议"));
    }

    @Test
    public void withdrawsTheBalanceToTheDefaultCard() throws Exception {
        Activity withdrawal = openWithdrawal(R.id.ry_btn_withdrawal);
        // The page shows the balance as 395.5, without a trailing zero, and both this and the card
        // block are awaited so that the confirm runs with the default card shown.
        Steps.until(() -> text(withdrawal, R.id.ry_tv_to_be_paid_amount).equals("395.5")
                && withdrawal.findViewById(R.id.ry_ll_card_info).getVisibility() == android.view.View.VISIBLE);
        withdrawal.findViewById(R.id.ry_btn_confirm).performClick();
        Steps.confirmCommon("提现协议");
        // A successful withdrawal starts the result page; the server's record is checked after
        // that.
        Intent result = Steps.nextStarted(withdrawal);
        assertEquals(PayCarRentResultActivity.class.getName(), result.getComponent().getClassName());
        JsonArray bills = walletOnServer().getAsJsonArray("bills");
        JsonObject last = bills.get(bills.size() - 1).getAsJsonObject();
        assertEquals("-395.50", last.get("amount").getAsString());
        assertEquals("6222021234567890123", last.get("bankCardNo").getAsString());
        // Sums every bill without a dispute field: the seeded bills plus the new -395.50 entry
        // must come back to zero.
        double balance = 0;
        for (int i = 0; i < bills.size(); i++) {
            if (!bills.get(i).getAsJsonObject().has("dispute")) balance += bills.get(i).getAsJsonObject().get("amount").getAsDouble();
        }
        assertEquals(0.0, balance, 0.001);
    }

    @Test
    public void aCardListThatFailsToReloadLeavesNoCardToWithdrawTo() throws Exception {
        Activity withdrawal = openWithdrawal(R.id.ry_btn_withdrawal);
        Steps.until(() -> text(withdrawal, R.id.ry_tv_to_be_paid_amount).equals("395.5")
                && withdrawal.findViewById(R.id.ry_ll_card_info).getVisibility() == View.VISIBLE);
        // The driver picks the other card; the card list asked for after it fails.
        server.route("/driver/internal/bank/card/list", req -> {
            throw new ApiServer.ApiError(500, "服务器繁忙", 500);
        });
        withdrawal.findViewById(R.id.ry_rl_select_card).performClick();
        Steps.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView cards = ShadowDialog.getLatestDialog().findViewById(R.id.ry_rv_bank_card);
        BaseQuickAdapter<?, ?> choices = (BaseQuickAdapter<?, ?>) cards.getAdapter();
        // Position 1 picks the second card in the dialog, not the one shown by default.
        choices.getOnItemClickListener().onItemClick(choices, cards, 1);
        // After the failed reload the page shows its no-card state, so the confirm below has no
        // card and is refused with a toast.
        Steps.until(() -> withdrawal.findViewById(R.id.ry_tv_no_card).getVisibility() == View.VISIBLE);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-tap guard shared by the buttons
        withdrawal.findViewById(R.id.ry_btn_confirm).performClick();
        Steps.until(() -> "请选择提现银行卡".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void paysTheCarRentFromTheBalance() throws Exception {
        // The rent button opens the same kind of page in payment mode, recognisable by the amount
        // title checked below.
        Activity payment = openWithdrawal(R.id.ry_btn_payment);
        Steps.until(() -> text(payment, R.id.ry_tv_to_be_paid_amount).equals("395.5"));
        assertEquals("缴交金额(元)", text(payment, R.id.ry_tv_amount_title));
        payment.findViewById(R.id.ry_btn_confirm).performClick();
        Steps.confirmCommon("缴租协议");
        Intent result = Steps.nextStarted(payment);
        assertEquals(PayCarRentResultActivity.class.getName(), result.getComponent().getClassName());
        // The result intent carries KEY_TYPE 1 on the rent path; 0 is the fallback if the extra
        // were missing.
        assertEquals(1, result.getIntExtra("KEY_TYPE", 0));
        // Payment clears rentDue and adds a -120.00 bill, so only the rent due is taken from the
        // 395.50 balance, not the whole amount.
        assertEquals(0.0, walletOnServer().get("rentDue").getAsDouble(), 0.001);
        JsonArray bills = walletOnServer().getAsJsonArray("bills");
        JsonObject last = bills.get(bills.size() - 1).getAsJsonObject();
        assertEquals("-120.00", last.get("amount").getAsString());
        assertEquals("缴纳车租", last.get("projectText").getAsString());
    }

    @Test
    public void anEmptyBalanceCannotBeWithdrawn() throws Exception {
        // Replacing bills with an empty array makes the balance zero before the page loads it.
        walletOnServer().add("bills", new JsonArray());
        Activity withdrawal = openWithdrawal(R.id.ry_btn_withdrawal);
        Steps.until(() -> text(withdrawal, R.id.ry_tv_to_be_paid_amount).equals("0.0"));
        // At 0.0 the card withdrawal's confirm is disabled, so no tap is tried on it.
        assertFalse(withdrawal.findViewById(R.id.ry_btn_confirm).isEnabled());

        // Alipay keeps its button on at zero: the stand-in refuses the empty amount and the page shows why.
        Activity alipay = openWithdrawal(R.id.ry_btn_withdrawal_alipay);
        Steps.until(() -> text(alipay, R.id.ry_tv_to_be_paid_amount).equals("0.0"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-tap guard shared by the buttons
        alipay.findViewById(R.id.ry_btn_confirm).performClick();
        Steps.confirmCommon("提现协议");
        // The server's refusal is expected to come back as the message in a CommonDialog rather
        // than as a toast.
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog
                && ((CommonDialog) ShadowDialog.getLatestDialog()).getContentText().getText().toString().equals("提现金额不能为0"));
        // The refused Alipay withdrawal adds no bill, so the server's list stays empty.
        assertEquals(0, walletOnServer().getAsJsonArray("bills").size());
    }
}
