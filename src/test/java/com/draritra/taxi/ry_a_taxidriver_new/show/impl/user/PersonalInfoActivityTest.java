/*
 * Covers the account-and-security screen against a local ApiServer. It shows the driver's data,
 * changes the password after checking the old one, and binds and unbinds WeChat through the SDK's
 * reply channel. It also logs out, and applies for account cancellation by SMS code and then
 * withdraws it. Setup logs in, initialises WechatManager, opens the screen and waits for the
 * driver's name. Tests follow started intents from screen to screen and check the server's driver
 * record, its sessions or the latest toast.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.wechat.WechatManager;
import app.wechat.model.WechatMsg;

import com.briroria.ruyuetripdriver.R;
import com.google.gson.JsonObject;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.OutsideModifyPasswordActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.AccountPresenter;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * U2 account and security (the driver's data, log out), U4 change password from it, verified by the old password, and
 * U6 applying for cancellation by an SMS code, then withdrawing it; L3 WeChat's login reply reaching the app's wxapi entry.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    /**
     * Shared by the login and every lookup of the driver's record on the server.
     */
    private static final String PHONE = "13800138002";
    private ApiServer server;
    private Activity info;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, PHONE);
        // WeChat is set up as the app does at start once the driver has consented (initPay).
        WechatMsg wechat = new WechatMsg();
        wechat.setApp(RuntimeEnvironment.getApplication());
        wechat.setAppId("YOUR_WECHAT_APP_ID");
        // Must run before the screen opens, so the WeChat row can start an authorization request.
        WechatManager.INSTANCE.init(wechat);
        info = Steps.open(AccountPresenter.createIntent(RuntimeEnvironment.getApplication()));
        // The name appears only once the account data has loaded; each test starts from that
        // point.
        Steps.until(() -> ((TextView) info.findViewById(R.id.ry_tv_name)).getText().toString().equals("王师傅"));
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    /**
     * Switches the verification screen from SMS to password, types the password and goes on.
     */
    private void verifyByPassword(Activity verification, String password) {
        verification.findViewById(R.id.ry_tv_switch_verification).performClick();
        ((EditText) verification.findViewById(R.id.ry_et_password)).setText(password);
        verification.findViewById(R.id.ry_btn_next).performClick();
    }

    @Test
    public void showsTheDriverAndChangesThePasswordAfterTheOldOne() throws Exception {
        // The password row reports one is set, and the WeChat row settles on unbound.
        assertEquals("已设置", ((TextView) info.findViewById(R.id.ry_tv_password)).getText().toString());
        Steps.until(() -> ((TextView) info.findViewById(R.id.ry_tv_wechat_account)).getText().toString().equals("未绑定"));
        info.findViewById(R.id.ry_ll_password).performClick();
        Activity verification = Steps.open(Steps.nextStarted(info));
        verifyByPassword(verification, "123456");
        Intent next = Steps.nextStarted(verification);
        assertEquals(OutsideModifyPasswordActivity.class.getName(), next.getComponent().getClassName());
        Activity modify = Steps.open(next);
        ((EditText) modify.findViewById(R.id.ry_et_password)).setText("abc12345");
        ((EditText) modify.findViewById(R.id.ry_et_password_again)).setText("abc12345");
        modify.findViewById(R.id.ry_btn_save).performClick();
        // The new password must reach the driver's record on the server.
        Steps.until(() -> server.find("drivers", "mobile", PHONE).get("password").getAsString().equals("abc12345"));
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        info.findViewById(R.id.ry_ll_password).performClick();
        Activity verification = Steps.open(Steps.nextStarted(info));
        verifyByPassword(verification, "000000");
        Steps.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused check leaves the stored password unchanged.
        assertEquals("123456", server.find("drivers", "mobile", PHONE).get("password").getAsString());
    }

    /** WeChat's reply, sent with the WeChat SDK's own channel to the app's wxapi.WXEntryActivity, as WeChat sends it. */
    private void replyFromWechat(SendAuth.Resp answer) throws Exception {
        Bundle reply = new Bundle();
        // The response writes its fields, such as the auth code, into the bundle WeChat would
        // deliver.
        answer.toBundle(reply);
        // The SDK's receiving side expects this token key in the bundle.
        reply.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = info.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = reply;
        // Robolectric records the intent the SDK starts, without opening anything.
        MMessageActV2.send(info, args);
        Intent entry = Steps.nextStarted(info);
        // The started component is an activity alias, so the real class is taken from
        // targetActivity.
        ActivityInfo alias = info.getPackageManager().getActivityInfo(entry.getComponent(), 0);
        // Building it with the reply intent lets its onCreate hand the reply on to the app.
        Robolectric.buildActivity(Class.forName(alias.targetActivity).asSubclass(Activity.class), entry).setup();
    }

    @Test
    public void wechatBindsWhenWechatAnswersAndUnbindsAfterConfirming() throws Exception {
        TextView wechat = info.findViewById(R.id.ry_tv_wechat_account);
        Steps.until(() -> wechat.getText().toString().equals("未绑定"));
        info.findViewById(R.id.ry_ll_wechat_account).performClick();
        SendAuth.Resp answer = new SendAuth.Resp();
        // A successful reply carries a code, which the app exchanges with the server.
        answer.code = "wx-auth-code";
        replyFromWechat(answer);
        Steps.until(() -> wechat.getText().toString().equals("微信用户"));
        // The bind must be stored on the driver's record as a wechat field.
        assertTrue(server.find("drivers", "mobile", PHONE).has("wechat"));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the row's double-tap guard
        info.findViewById(R.id.ry_ll_wechat_account).performClick();
        // Unbinding needs the confirm dialog accepted.
        Steps.confirmAlert();
        Steps.until(() -> wechat.getText().toString().equals("未绑定"));
        assertFalse(server.find("drivers", "mobile", PHONE).has("wechat"));
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        // Login created exactly one session; logout must empty the server's session store.
        assertEquals(1, server.sessions.size());
        info.findViewById(R.id.ry_btn_logout).performClick();
        Steps.until(() -> server.sessions.isEmpty());
    }

    @Test
    public void cancellationAppliedByAnSmsCodeCanBeWithdrawnInItsWeek() throws Exception {
        info.findViewById(R.id.ry_ll_cancellation).performClick();
        Intent next = Steps.nextStarted(info);
        assertEquals(AccountCancellationPromptActivity.class.getName(), next.getComponent().getClassName());
        Activity prompt = Steps.open(next);
        prompt.findViewById(R.id.ry_btn_to_cancellation).performClick();
        Activity apply = Steps.open(Steps.nextStarted(prompt));
        // Requesting the code goes through the captcha; solveCaptcha returns the code sent to the
        // phone.
        apply.findViewById(R.id.ry_btn_get_ver_code).performClick();
        ((EditText) apply.findViewById(R.id.ry_edt_ver_code)).setText(Steps.solveCaptcha(server, PHONE));
        apply.findViewById(R.id.ry_btn_confirm_change).performClick();
        // The application is submitted only after the alert is confirmed.
        Steps.confirmAlert();
        next = Steps.nextStarted(apply);
        assertEquals(AccountCancellationResultActivity.class.getName(), next.getComponent().getClassName());
        JsonObject driver = server.find("drivers", "mobile", PHONE);
        // The driver record now carries the cancelled flag.
        assertTrue(driver.has("cancelled"));

        Activity pending = Steps.open(next);
        TextView left = pending.findViewById(R.id.ry_tv_time_left);
        // The remaining time starts at 6 days 23 hours, just under the seven-day window.
        Steps.until(() -> left.getText().toString().startsWith("您的账号将在6天23小时"));
        pending.findViewById(R.id.ry_btn_cancel_apply).performClick();
        // Withdrawing closes the screen, removes the flag and sets the status back to 1.
        Steps.until(pending::isFinishing);
        assertFalse(driver.has("cancelled"));
        assertEquals(1, driver.get("status").getAsInt());
    }

    @Test
    public void cancellationWithAWrongCodeIsRefused() throws Exception {
        info.findViewById(R.id.ry_ll_cancellation).performClick();
        Activity prompt = Steps.open(Steps.nextStarted(info));
        prompt.findViewById(R.id.ry_btn_to_cancellation).performClick();
        Activity apply = Steps.open(Steps.nextStarted(prompt));
        apply.findViewById(R.id.ry_btn_get_ver_code).performClick();
        String code = Steps.solveCaptcha(server, PHONE);
        ((EditText) apply.findViewById(R.id.ry_edt_ver_code)).setText(code.equals("000000") ? "111111" : "000000");
        apply.findViewById(R.id.ry_btn_confirm_change).performClick();
        Steps.confirmAlert();
        Steps.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.find("drivers", "mobile", PHONE).has("cancelled"));
        // A refused code starts no result screen and leaves the driver uncancelled.
        assertNull(org.robolectric.Shadows.shadowOf(apply).getNextStartedActivity());
    }
}
