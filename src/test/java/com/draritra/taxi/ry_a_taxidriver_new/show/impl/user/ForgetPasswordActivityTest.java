/*
 * Drives the SMS-code path of ForgetPasswordActivity, built with the phone in KEY_PHONE, against a
 * local ApiServer. The main test requests a code, gets it through Steps.solveCaptcha and enters
 * it. It then follows the started ChangePasswordActivity, where a matching pair of new passwords
 * leads to the driver home and is stored on the server. The other test leaves the code empty and
 * expects a toast and no next screen, while the server still holds a code for the phone.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RyEditView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S3: SMS-code login on the ForgetPassword screen, then U4's reset on ChangePasswordActivity. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    private static final String PHONE = "13800138002";
    private ApiServer server;
    private Activity forget;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class).putExtra("KEY_PHONE", PHONE);
        forget = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void smsCodeLogsInAndTheNewPasswordIsKept() throws Exception {
        // The confirm button must be disabled before any code is requested.
        assertFalse(forget.findViewById(R.id.ry_btn_ensure).isEnabled());
        forget.findViewById(R.id.ry_btn_get_ver_code).performClick();
        // solveCaptcha returns the code that the test types in; the request click must come first.
        String code = Steps.solveCaptcha(server, PHONE);
        ((EditText) forget.findViewById(R.id.ry_edt_ver_code)).setText(code);
        forget.findViewById(R.id.ry_btn_ensure).performClick();
        Intent next = Steps.nextStarted(forget);
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());

        Activity change = Steps.open(next);
        ((RyEditView) change.findViewById(R.id.ry_edt_new_password)).setText("abc12345");
        ((RyEditView) change.findViewById(R.id.ry_edt_new_password_again)).setText("abc12345");
        change.findViewById(R.id.ry_btn_ensure_change).performClick();
        assertEquals(DriverHomePresenter.createIntent(change).getComponent(), Steps.nextStarted(change).getComponent());
        // The new password must be stored on the server's driver record for this phone exactly as
        // typed.
        assertEquals("abc12345", server.find("drivers", "mobile", PHONE).get("password").getAsString());
    }

    @Test
    public void emptyCodeSendsNothing() throws Exception {
        forget.findViewById(R.id.ry_btn_get_ver_code).performClick();
        Steps.solveCaptcha(server, PHONE);
        forget.findViewById(R.id.ry_btn_ensure).performClick();
        Steps.until(() -> "请输入验证码".equals(ShadowToast.getTextOfLatestToast()));
        // A code was issued for the phone, so the refusal comes from the empty field and not from
        // a missing code.
        assertTrue(server.smsCodes.containsKey(PHONE));
        assertEquals(null, shadowOf(forget).getNextStartedActivity());
    }
}
