/*
 * Tests the company step of registration, reached by choosing the ride-hail identity, against a
 * fresh stub server. Picking a company shows its name, enables the button and, on submit, stores
 * the company id and status 4 before the ID card front step opens. Submitting with no company is
 * refused by the server, and the status stays at 3.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RyInputView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** R2: the company step of the registration, opened where the identity choice leads. */
@RunWith(RobolectricTestRunner.class)
public class JoinCompanyActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        // Set before any screen is built so that the app calls this test's server.
        System.setProperty("ry.api.base", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theChosenCompanyIsRecordedAndTheIdCardStepFollows() throws Exception {
        Activity company = RegisterSteps.open(OutsideRegisterActivityTest.chooseRideHail(server));
        RyInputView input = company.findViewById(R.id.ry_input_company);
        input.getEditText().performClick();
        // Row 1 of the company picker; the name and id asserted below are those of that row.
        RegisterSteps.pick(1);
        assertEquals("广州白云出租汽车公司", ((TextView) company.findViewById(R.id.ry_tv_company_name)).getText().toString());
        assertTrue(company.findViewById(R.id.ry_btn_next_step).isEnabled());

        company.findViewById(R.id.ry_btn_next_step).performClick();
        Intent next = RegisterSteps.next(company);
        assertEquals(IdCardFrontActivity.class.getName(), next.getComponent().getClassName());
        JsonObject driver = server.find("drivers", "mobile", OutsideRegisterActivityTest.MOBILE);
        // The chosen row's company id is stored on the driver found by its mobile number.
        assertEquals("C02", driver.get("leasesCompanyId").getAsString());
        assertEquals(4, driver.get("registerStatus").getAsInt());
    }

    @Test
    public void withoutACompanyTheStepIsRefused() throws Exception {
        Activity company = RegisterSteps.open(OutsideRegisterActivityTest.chooseRideHail(server));
        assertFalse(company.findViewById(R.id.ry_btn_next_step).isEnabled());

        // performClick calls the listener even when the view is disabled, so the request is sent
        // without a company.
        company.findViewById(R.id.ry_btn_next_step).performClick();
        RegisterSteps.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refusal toast names the missing company id field.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("leasesCompanyId"));
        assertNull(shadowOf(company).getNextStartedActivity());
        // Status stays at 3, the value the identity choice left.
        assertEquals(3, server.find("drivers", "mobile", OutsideRegisterActivityTest.MOBILE).get("registerStatus").getAsInt());
    }
}
