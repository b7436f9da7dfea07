/*
 * Drives the login screen against a local ApiServer, covering SMS-code login, password login,
 * account states and the resend countdown. Setup builds the activity through a kept controller,
 * waits until the protocol text is filled, then ticks the agreement box. Tests type into the
 * custom phone field, click buttons, and read the codes the server records in smsCodes. They then
 * check the started intent, the view state or the server's data. Helpers share the single login
 * activity held in a field.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RyEditView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** S2: log in by SMS code (captcha first), by password, and the one-click fallback. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ApiServer server;
    /**
     * Kept so a test can drive the lifecycle by hand, as the resend-countdown test does.
     */
    private ActivityController<LoginActivity> page;
    private LoginActivity login;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        page = Robolectric.buildActivity(LoginActivity.class).setup();
        login = page.get();
        // Waits for the page to finish filling its protocol text before the agreement box is
        // ticked.
        Steps.until(() -> text(R.id.ry_tv_protocol).length() > 0);
        ((CheckBox) login.findViewById(R.id.ry_cb_agreement)).setChecked(true);
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    /**
     * Reads the current text of any TextView on the login page by id.
     */
    private String text(int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    /**
     * The phone box is a RyEditView, not a plain EditText, so the text goes through its own
     * setText.
     */
    private void typePhone(String phone) {
        ((RyEditView) login.findViewById(R.id.ry_edt_phone)).setText(phone);
    }

    /** Asks for a code for the phone (the captcha passes) and waits for the stand-in to send it. */
    private String requestCode(String phone) throws Exception {
        typePhone(phone);
        login.findViewById(R.id.ry_btn_get_ver_code).performClick();
        // The server stores each sent code in smsCodes under the phone number, so polling for the
        // key waits until the request has been served.
        Steps.until(() -> server.smsCodes.containsKey(phone));
        return server.smsCodes.get(phone);
    }

    @Test
    public void smsCodeLogsInAndOpensTheDriverHome() throws Exception {
        String code = requestCode("13800138002");
        // The get-code button goes disabled once the countdown starts, which confirms the request
        // finished before the code is typed.
        Steps.until(() -> !login.findViewById(R.id.ry_btn_get_ver_code).isEnabled());
        ((EditText) login.findViewById(R.id.ry_edt_ver_code)).setText(code);
        login.findViewById(R.id.ry_btn_login).performClick();
        Intent next = Steps.nextStarted(login);
        // Only the components are compared, because the intent built here and the one the app
        // started differ in everything else.
        assertEquals(DriverHomePresenter.createIntent(login).getComponent(), next.getComponent());
        assertEquals("13800138002", AppRegistry.getConfig().getUserManager().getUserResponse().getMobile());
    }

    @Test
    public void theResendCountdownStillEndsAfterTheDriverReadsTheSmsInAnotherApp() throws Exception {
        requestCode("13800138002");
        Steps.until(() -> !login.findViewById(R.id.ry_btn_get_ver_code).isEnabled());
        // Mimics leaving for another app and coming back: pause, stop, restart, start, resume, in
        // the order Android uses.
        page.pause().stop().restart().start().resume();
        // Moves the main looper 70 seconds of virtual time ahead; the button must be enabled again
        // even though the activity was stopped in between.
        ShadowLooper.idleMainLooper(70, TimeUnit.SECONDS);
        assertTrue(login.findViewById(R.id.ry_btn_get_ver_code).isEnabled());
    }

    @Test
    public void wrongCodeShowsTheErrorAndStays() throws Exception {
        String code = requestCode("13800138002");
        ((EditText) login.findViewById(R.id.ry_edt_ver_code)).setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.ry_btn_login).performClick();
        Steps.until(() -> text(R.id.ry_tv_err_msg).equals("验证码错误"));
        assertFalse(login.isFinishing());
        // The code must still be on the server after a failed attempt.
        assertTrue(server.smsCodes.containsKey("13800138002"));
    }

    @Test
    public void emptyPhoneOrCodeKeepsLoginAndGetCodeDisabled() throws Exception {
        // With no phone typed, the get-code button starts disabled.
        assertFalse(login.findViewById(R.id.ry_btn_get_ver_code).isEnabled());
        typePhone("13800138002");
        assertTrue(login.findViewById(R.id.ry_btn_get_ver_code).isEnabled());
        // A phone alone enables get-code, but login stays disabled while the code box is empty.
        assertFalse(((Button) login.findViewById(R.id.ry_btn_login)).isEnabled());
    }

    @Test
    public void passwordLoginOfAnUnregisteredDriverOpensTheNextRegisterStep() throws Exception {
        // Switches the form to password login before the password field is used.
        login.findViewById(R.id.ry_tv_change_login_way).performClick();
        typePhone("13800138003");
        ((RyEditView) login.findViewById(R.id.ry_edt_password)).setText("123456");
        assertTrue(login.findViewById(R.id.ry_btn_login).isEnabled());
        login.findViewById(R.id.ry_btn_login).performClick();
        Intent next = Steps.nextStarted(login);
        // The class name is passed as the message, so a failure shows which screen opened instead.
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("register"));
    }

    @Test
    public void aCancelledAccountCannotLogIn() throws Exception {
        // Marks the driver's record in the server's store as cancelled before the login is tried.
        server.find("drivers", "mobile", "13800138002").addProperty("cancelled", true);
        login.findViewById(R.id.ry_tv_change_login_way).performClick();
        typePhone("13800138002");
        ((RyEditView) login.findViewById(R.id.ry_edt_password)).setText("123456");
        login.findViewById(R.id.ry_btn_login).performClick();
        Steps.until(() -> text(R.id.ry_tv_err_msg).equals("账号已注销"));
    }

    @Test
    public void oneClickIsUnavailableSoTheFormStays() throws Exception {
        // Tapping one-click login must leave the verification-code form shown and the activity
        // open.
        login.findViewById(R.id.ry_iv_one_click_login).performClick();
        assertTrue(login.findViewById(R.id.ry_rl_ver_code).isShown());
        assertFalse(login.isFinishing());
    }
}
