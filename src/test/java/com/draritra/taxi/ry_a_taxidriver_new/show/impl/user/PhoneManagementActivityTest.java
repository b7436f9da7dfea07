/*
 * Drives the deputy-number flow under Robolectric against a local ApiServer that is started fresh
 * for each test. Setup logs a driver in, walks from the account screen to the phone list and on to
 * the add page, types the deputy number and asks for an SMS code. Each test solves the image
 * captcha that request raised, then submits either the issued SMS code or a wrong one. It checks
 * the list, the toast and the server's deputies collection.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.AccountPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** U7 the deputy (secondary) phone numbers, opened from the account screen: added with an SMS code, deleted. */
@RunWith(RobolectricTestRunner.class)
public class PhoneManagementActivityTest {
    private static final String DEPUTY = "13912340000";
    private ApiServer server;
    private ActivityController<PhoneManagementActivity> phones;
    private Activity add;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        // The app reads its API base from this property, so it must be set before any screen opens
        // or request is made; port 0 above lets the server pick a free port.
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, "13800138002");
        Activity account = Steps.open(AccountPresenter.createIntent(RuntimeEnvironment.getApplication()));
        account.findViewById(R.id.ry_ll_phone_management).performClick();
        // Kept as a controller rather than a plain activity so the test can pause and resume it
        // later to make it reload.
        phones = Robolectric.buildActivity(PhoneManagementActivity.class, Steps.nextStarted(account)).setup();
        phones.get().findViewById(R.id.ry_btn_add_deputy_number).performClick();
        add = Steps.open(Steps.nextStarted(phones.get()));
        ((EditText) add.findViewById(R.id.ry_et_phone)).setText(DEPUTY);
        add.findViewById(R.id.ry_btn_get_code).performClick();
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void aDeputyAddedWithItsCodeIsListedAndCanBeDeleted() throws Exception {
        String code = Steps.solveCaptcha(server, DEPUTY);
        ((EditText) add.findViewById(R.id.ry_et_code)).setText(code);
        add.findViewById(R.id.ry_btn_submit).performClick();
        // The add page finishes only once the submit has gone through, so waiting on it orders the
        // reload below after the insert.
        Steps.until(add::isFinishing);
        // Resuming makes the list page fetch the deputies again; without it the adapter would
        // still hold the empty list loaded at setup.
        phones.pause().resume();
        RecyclerView list = phones.get().findViewById(R.id.ry_rv_deputy_number);
        Steps.until(() -> list.getAdapter().getItemCount() == 1);
        // A RecyclerView creates no child rows until it is measured and laid out, so without these
        // two calls getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.ry_tv_delete).performClick();
        Steps.confirmAlert();
        Steps.until(() -> list.getAdapter().getItemCount() == 0);
        assertNull(server.find("deputies", "deputy", DEPUTY));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        Steps.solveCaptcha(server, DEPUTY);
        ((EditText) add.findViewById(R.id.ry_et_code)).setText("000000x");
        add.findViewById(R.id.ry_btn_submit).performClick();
        Steps.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.list("deputies").size());
    }
}
