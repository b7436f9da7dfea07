/*
 * Covers forgot password from the login page. Setup types the phone on login, taps forgot
 * password, opens the verification screen that starts and asks for a code. Steps.solveCaptcha gets
 * past the image captcha against the server and returns the SMS code, which the tests type as
 * right, wrong or not at all. The success test goes on to the modify-password screen and waits
 * until the server's driver record holds the new password.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RyEditView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.LoginActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S4: forgot password from the login page: verify by SMS (image captcha first), set a new password. */
@RunWith(RobolectricTestRunner.class)
public class OutsideAccountVerificationActivityTest {
    /**
     * Must be a driver the server starts with, since the success test looks the record up by this
     * mobile.
     */
    private static final String PHONE = "13800138002";
    private ApiServer server;
    private Activity verification;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        // The phone is typed before the forgot-password tap, and every test solves the captcha for
        // this same number.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((RyEditView) login.findViewById(R.id.ry_edt_phone)).setText(PHONE);
        login.findViewById(R.id.ry_tv_forget_password).performClick();
        verification = Steps.open(Steps.nextStarted(login));
        // Asking for the code raises the image captcha; each test answers it through solveCaptcha
        // before typing.
        verification.findViewById(R.id.ry_tv_get_ver_code).performClick();
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void smsVerificationLeadsToANewPasswordThatTheServerKeeps() throws Exception {
        String code = Steps.solveCaptcha(server, PHONE);
        ((EditText) verification.findViewById(R.id.ry_et_ver_code)).setText(code);
        verification.findViewById(R.id.ry_btn_next).performClick();
        Intent next = Steps.nextStarted(verification);
        assertEquals(OutsideModifyPasswordActivity.class.getName(), next.getComponent().getClassName());

        Activity modify = Steps.open(next);
        ((EditText) modify.findViewById(R.id.ry_et_password)).setText("abc12345");
        ((EditText) modify.findViewById(R.id.ry_et_password_again)).setText("abc12345");
        modify.findViewById(R.id.ry_btn_save).performClick();
        // Saving goes over the network, so the server record is polled until its password equals
        // what both fields held.
        Steps.until(() -> server.find("drivers", "mobile", PHONE).get("password").getAsString().equals("abc12345"));
    }

    @Test
    public void wrongCodeIsRefusedAndTheNextStepStaysClosed() throws Exception {
        String code = Steps.solveCaptcha(server, PHONE);
        ((EditText) verification.findViewById(R.id.ry_et_ver_code)).setText(code.equals("000000") ? "111111" : "000000");
        verification.findViewById(R.id.ry_btn_next).performClick();
        Steps.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No screen may start after the refusal.
        assertEquals(null, shadowOf(verification).getNextStartedActivity());
        // The server still holds a code for PHONE after the wrong guess.
        assertTrue(server.smsCodes.containsKey(PHONE));
    }

    @Test
    public void emptyCodeKeepsNextDisabled() throws Exception {
        // Next starts disabled with the field empty.
        assertFalse(verification.findViewById(R.id.ry_btn_next).isEnabled());
        ((EditText) verification.findViewById(R.id.ry_et_ver_code)).setText("1");
        ((EditText) verification.findViewById(R.id.ry_et_ver_code)).setText("");
        // Typing one character and clearing it checks the button goes back to disabled at empty,
        // not only at first.
        assertFalse(verification.findViewById(R.id.ry_btn_next).isEnabled());
    }
}
