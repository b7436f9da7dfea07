/*
 * Walks the Alipay withdrawal path for a driver whose wallet has no Alipay account, under
 * Robolectric against a fresh local ApiServer. From the wallet, the withdrawal page's confirm and
 * its agreement dialog lead to the account-verify page. There an empty field is refused with the
 * hint toast and nothing is saved. A typed account is then stored on the server, and the page
 * starts an intent for the Alipay app.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.WalletBillsPresenter;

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
import static org.junit.Assert.assertFalse;

/** U13 linking an Alipay account, asked for when a driver without one withdraws to Alipay. */
@RunWith(RobolectricTestRunner.class)
public class VerifyAlipayAccountActivityTest {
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
    public void anAlipayWithdrawalWithoutAccountLinksOne() throws Exception {
        Activity wallet = Steps.open(WalletBillsPresenter.Navigator.createIntent(RuntimeEnvironment.getApplication()));
        // Waiting for the balance text makes sure the wallet's data has loaded before its Alipay
        // button is tapped.
        Steps.until(() -> ((TextView) wallet.findViewById(R.id.ry_tv_balance)).getText().toString().equals("0.00"));
        wallet.findViewById(R.id.ry_btn_withdrawal_alipay).performClick();
        Activity withdrawal = Steps.open(Steps.nextStarted(wallet));
        // The driver-name label fills only after the page's request returns, so this wait orders
        // the confirm after that load.
        Steps.until(() -> ((TextView) withdrawal.findViewById(R.id.ry_tv_driver_name)).getText().toString().equals("李师傅"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-tap guard shared by the buttons
        withdrawal.findViewById(R.id.ry_btn_confirm).performClick();
        Steps.confirmCommon("提现协议");
        Activity verify = Steps.open(Steps.nextStarted(withdrawal));
        assertEquals(VerifyAlipayAccountActivity.class, verify.getClass());

        // This page's confirm is guarded against quick repeat taps too, so the clock is moved on
        // before each press.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        verify.findViewById(R.id.ry_btn_confirm).performClick();
        Steps.until(() -> verify.getString(R.string.ry_user_tv_alipay_account_hint).equals(ShadowToast.getTextOfLatestToast()));
        // The refused empty submit writes nothing: the wallet record still has no alipayAccount
        // field at all.
        assertFalse(server.find("taxiWallets", "driverId", "D1001").has("alipayAccount"));

        ((EditText) verify.findViewById(R.id.ry_et_alipay_account)).setText("13800138001");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        verify.findViewById(R.id.ry_btn_confirm).performClick();
        Steps.confirmCommon("校验成功，即将跳转支付宝");
        Intent alipay = Steps.nextStarted(verify);
        // The started intent targets the Alipay app package, and the account typed above is now
        // stored on driver D1001's wallet.
        assertEquals("com.eg.android.AlipayGphone", alipay.getPackage());
        assertEquals("13800138001", server.find("taxiWallets", "driverId", "D1001").get("alipayAccount").getAsString());
    }
}
