/*
 * Tests adding an emergency contact. Setup logs in and opens the personal centre, then follows its
 * settings entry to the security centre, the contact list and the add screen, each opened from the
 * intent the previous screen started. enter fills in the name and phone and confirms. One test
 * expects the contact to be stored on the server and listed on a newly opened contact screen. The
 * other expects a five-digit phone to be refused with nothing stored.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.EmergencyContactPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.PersonalCenterPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** U9 the security centre, opened from the personal centre, and U8 its emergency contacts. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyContactActivityTest {
    private ApiServer server;
    private Activity add;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, "13800138002");
        Activity centre = Steps.open(PersonalCenterPresenter.Companion.getNAVIGATOR().createIntent(RuntimeEnvironment.getApplication()));
        centre.findViewById(R.id.ry_tv_system_settings).performClick();
        Activity security = Steps.open(Steps.nextStarted(centre));
        // The settings entry must lead to SecurityCenterActivity, or the clicks that follow would
        // look up views on another screen.
        assertTrue(security instanceof SecurityCenterActivity);
        security.findViewById(R.id.ry_ll_set_contact).performClick();
        Activity contacts = Steps.open(Steps.nextStarted(security));
        contacts.findViewById(R.id.ry_btn_add_contact).performClick();
        add = Steps.open(Steps.nextStarted(contacts));
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    /**
     * Fills both fields and taps the confirm view; each caller then checks the outcome.
     */
    private void enter(String name, String phone) {
        ((EditText) add.findViewById(R.id.ry_edt_name)).setText(name);
        ((EditText) add.findViewById(R.id.ry_edt_phone)).setText(phone);
        add.findViewById(R.id.ry_tv_confirm_status).performClick();
    }

    @Test
    public void anAddedContactIsKeptAndListed() throws Exception {
        enter("张三", "13912345678");
        // The add screen finishing marks the save as done, and only then is the server list read.
        Steps.until(add::isFinishing);
        assertEquals("13912345678", server.list("emergencyContacts").get(0).getAsJsonObject().get("contactPhone").getAsString());
        // A new contact screen is opened from EmergencyContactPresenter's intent instead of
        // returning to the earlier one.
        Activity contacts = Steps.open(EmergencyContactPresenter.createIntent(RuntimeEnvironment.getApplication()));
        RecyclerView list = contacts.findViewById(R.id.ry_rv_contact);
        Steps.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aShortPhoneIsRefused() throws Exception {
        enter("张三", "13912");
        Steps.until(() -> "请输入正确的联系人手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.list("emergencyContacts").size());
    }

}
