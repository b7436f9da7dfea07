/*
 * Logs in as PHONE, opens the personal info page and waits until the masked number shows before
 * any test runs. verifyAndOpenModifyPhone chains info → SMS check of the current number →
 * modify-phone screen; the phone tests then ask a code for NEW_PHONE and submit it, while the
 * cancellation test goes info → prompt → verification → alert. Each outcome is read from the
 * server's drivers by mobile: the new number present and the old gone, the record marked
 * cancelled, or the new number still absent after a wrong code.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account.PersonalInfoPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;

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
import static org.junit.Assert.assertTrue;

/** U3 the outside driver's personal info; from it U5 change phone and U6 cancel the account, each verified by an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class OutsidePersonalInfoActivityTest {
    private static final String PHONE = "13800138001";
    /**
     * Must belong to no driver at start, since its absence is asserted after a refused code.
     */
    private static final String NEW_PHONE = "13900139001";
    private ApiServer server;
    private Activity info;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, PHONE);
        info = Steps.open(PersonalInfoPresenter.Companion.newIntent(RuntimeEnvironment.getApplication()));
        TextView phone = info.findViewById(R.id.ry_tv_phone);
        // Only the ends of the masked number are checked, so any count of mask characters between
        // them passes.
        Steps.until(() -> phone.getText().toString().startsWith("138*") && phone.getText().toString().endsWith("*8001"));
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    /** Opens the change-phone page through the SMS verification of the current number. */
    private Activity verifyAndOpenModifyPhone() throws Exception {
        // Each intent is taken from the screen that started it, so the chain is opened one screen
        // at a time.
        info.findViewById(R.id.ry_ll_modify_phone).performClick();
        Activity verification = Steps.open(Steps.nextStarted(info));
        verification.findViewById(R.id.ry_tv_get_ver_code).performClick();
        ((EditText) verification.findViewById(R.id.ry_et_ver_code)).setText(Steps.solveCaptcha(server, PHONE));
        verification.findViewById(R.id.ry_btn_next).performClick();
        Intent next = Steps.nextStarted(verification);
        // The class check fails here, before callers type into fields the wrong screen would lack.
        assertEquals(OutsideModifyPhoneActivity.class.getName(), next.getComponent().getClassName());
        return Steps.open(next);
    }

    @Test
    public void showsTheDriverAndChangesThePhone() throws Exception {
        // The password state is read before leaving the page, while the info load is known to have
        // landed.
        assertEquals("已设置", ((TextView) info.findViewById(R.id.ry_tv_password_state)).getText().toString());
        Activity modify = verifyAndOpenModifyPhone();
        ((EditText) modify.findViewById(R.id.ry_et_phone)).setText(NEW_PHONE);
        modify.findViewById(R.id.ry_tv_get_ver_code).performClick();
        ((EditText) modify.findViewById(R.id.ry_et_ver_code)).setText(Steps.solveCaptcha(server, NEW_PHONE));
        modify.findViewById(R.id.ry_btn_submit).performClick();
        // The new number is polled first, then the old is checked gone, so the mobile was replaced
        // rather than a second record added.
        Steps.until(() -> server.find("drivers", "mobile", NEW_PHONE) != null);
        assertNull(server.find("drivers", "mobile", PHONE));
    }

    @Test
    public void cancellingTheAccountAfterAnSmsCodeStopsItsLogin() throws Exception {
        info.findViewById(R.id.ry_ll_account_cancellation).performClick();
        Activity prompt = Steps.open(Steps.nextStarted(info));
        prompt.findViewById(R.id.ry_btn_cancellation).performClick();
        Activity verification = Steps.open(Steps.nextStarted(prompt));
        verification.findViewById(R.id.ry_tv_get_ver_code).performClick();
        ((EditText) verification.findViewById(R.id.ry_et_ver_code)).setText(Steps.solveCaptcha(server, PHONE));
        verification.findViewById(R.id.ry_btn_next).performClick();
        // Cancellation asks for one more confirmation after the code, unlike the phone change.
        Steps.confirmAlert();
        // cancelled is polled; cancelTime must then be on the same record.
        Steps.until(() -> server.find("drivers", "mobile", PHONE).has("cancelled"));
        assertTrue(server.find("drivers", "mobile", PHONE).has("cancelTime"));
    }

    @Test
    public void wrongCodeForTheNewPhoneLeavesTheNumber() throws Exception {
        Activity modify = verifyAndOpenModifyPhone();
        ((EditText) modify.findViewById(R.id.ry_et_phone)).setText(NEW_PHONE);
        modify.findViewById(R.id.ry_tv_get_ver_code).performClick();
        String code = Steps.solveCaptcha(server, NEW_PHONE);
        ((EditText) modify.findViewById(R.id.ry_et_ver_code)).setText(code.equals("000000") ? "111111" : "000000");
        modify.findViewById(R.id.ry_btn_submit).performClick();
        Steps.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no driver holds the new number.
        assertNull(server.find("drivers", "mobile", NEW_PHONE));
    }
}
