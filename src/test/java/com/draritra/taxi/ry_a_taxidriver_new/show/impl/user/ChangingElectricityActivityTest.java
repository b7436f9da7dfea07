/*
 * Exercises the battery swap recharge screen, opened directly by intent, against a local
 * ApiServer. The main test walks one page through its states in order. The account form appears
 * and an empty submit is refused with a toast. A phone and ID number then bind the account and
 * show its balance, and a recharge of 50 raises that balance and is recorded on the server. The
 * confirmed alert leads to the order history, whose single row must match the server's order. A
 * second test checks that a lone decimal point is refused as an amount.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.ChangingElectricityHistoryFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** U24 battery swap (a screen nothing in the app opens yet): the driver names the swap account, recharges it, and finds the order in the history. */
@RunWith(RobolectricTestRunner.class)
public class ChangingElectricityActivityTest {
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
    public void rechargeCoveredByTheSubstituteFundAddsToTheBalanceAndTheHistory() throws Exception {
        Activity page = Steps.open(new Intent(RuntimeEnvironment.getApplication(), ChangingElectricityActivity.class));
        // The driver's own ID card is not known, so the page asks for the account.
        Steps.until(() -> page.findViewById(R.id.ry_ll_verify_id).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.to_pay_tv).performClick();
        // Submitting with both fields empty must raise the phone prompt; the latest toast text is
        // compared exactly.
        Steps.until(() -> "请输入手机号".equals(ShadowToast.getTextOfLatestToast()));

        // Advancing the main looper by 600 ms runs any work posted with a delay up to that long
        // before the second submit.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        ((EditText) page.findViewById(R.id.ry_edt_phone)).setText("13800138001");
        ((EditText) page.findViewById(R.id.ry_edt_id_number)).setText("440101198001010011");
        page.findViewById(R.id.to_pay_tv).performClick();
        TextView balance = page.findViewById(R.id.balance_tv);
        Steps.until(() -> "20.00".equals(balance.getText().toString()));

        ((EditText) page.findViewById(R.id.ry_edt_amount)).setText("50");
        page.findViewById(R.id.ry_btn_to_recharge).performClick();
        // The expected numbers trace as 20.00 + 50 = 70.00 on screen, while the server's
        // powerSubstitute entry for this phone must hold exactly the 50 recharged, within 0.001.
        Steps.until(() -> "70.00".equals(balance.getText().toString()));
        assertEquals(50.0, server.db.getAsJsonObject("powerSubstitute").get("13800138001").getAsDouble(), 0.001);
        // The history screen is only expected to start after the alert is confirmed.
        Steps.confirmAlert();

        Activity list = Steps.open(Steps.nextStarted(page));
        Fragment history = null;
        // The history fragment is picked out by type from the activity's fragments, because the
        // list lives in the fragment's view.
        for (Fragment f : ((FragmentActivity) list).getSupportFragmentManager().getFragments()) {
            if (f instanceof ChangingElectricityHistoryFragment) history = f;
        }
        RecyclerView orders = history.requireView().findViewById(R.id.recycler_view);
        // Both the adapter count and the laid-out child count must be 1, because the row's text
        // views are read through getChildAt(0) below.
        Steps.until(() -> orders.getAdapter().getItemCount() == 1 && orders.getChildCount() == 1);
        JsonObject order = server.list("powerRechargeOrders").get(0).getAsJsonObject();
        assertEquals(order.get("OrderNo").getAsString(), ((TextView) orders.getChildAt(0).findViewById(R.id.ry_tv_order_no)).getText().toString());
        assertEquals("已支付", ((TextView) orders.getChildAt(0).findViewById(R.id.ry_tv_payment_status)).getText().toString());
    }

    @Test
    public void aLonePointIsNoAmount() throws Exception {
        Activity page = Steps.open(new Intent(RuntimeEnvironment.getApplication(), ChangingElectricityActivity.class));
        ((EditText) page.findViewById(R.id.ry_edt_amount)).setText(".");
        page.findViewById(R.id.ry_btn_to_recharge).performClick();
        Steps.until(() -> "充值金额需输大于0，小于600".equals(ShadowToast.getTextOfLatestToast()));
    }
}
