/*
 * Walks the later registration screens for the driver with PHONE; each test sets registerStatus on
 * the server record first to pick where the flow resumes, then logs in. next presses the step's
 * button, takes the started intent, checks its class and opens it, so each step's server effects
 * can be asserted right after. Photos go through RegisterSteps.photograph, dates and validity
 * types through tapInput followed by pickDate or pick, and the OCR refusal is waited for before
 * fields are filled by hand. The last two tests start from splash or login instead, after
 * RegisterApi.audit approves or refuses the driver.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.AgreementDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RegisterFailureDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RyInputView;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RyEditView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.MainTaxiActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.SplashActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.ContractNavigator;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.IdCardBackPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.QualificationPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.LoginActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;
import stubserver.RegisterApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * R2's later steps for a driver resuming the registration at the ID card back (as the login page opens it): back,
 * selfie holding the ID, driving licence front and back, the qualification question (and the qualification with the
 * registration agreement), then the audit result; the driver whose registration is approved reaching the driver home
 * from the start, and the refused one told why at login.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverDocumentStepsTest {
    private static final String PHONE = "13800138003";
    private ApiServer server;
    /**
     * The server's own record for PHONE, edited before login and read after each step.
     */
    private JsonObject driver;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        driver = server.find("drivers", "mobile", PHONE);
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    /** Presses the step's next button and opens the screen it leads to, checking its class. */
    private Activity next(Activity step, Class<? extends Activity> expected) throws Exception {
        step.findViewById(R.id.ry_btn_next_step).performClick();
        Intent next = RegisterSteps.next(step);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return RegisterSteps.open(next);
    }

    @Test
    public void eachDocumentStepIsRecordedUntilTheAuditResult() throws Exception {
        // Resuming at the ID back; after it the record reads 6, then 7, then 9 after the licence
        // back, and -1 once the question is answered no.
        driver.addProperty("registerStatus", 5);
        Steps.loginAs(server, PHONE);
        Activity back = RegisterSteps.open(IdCardBackPresenter.createIntent(RuntimeEnvironment.getApplication(), false));
        // Next is disabled until the photo and the fields are filled.
        assertFalse(back.findViewById(R.id.ry_btn_next_step).isEnabled());
        RegisterSteps.photograph(server, back, R.id.ry_iv_photo);
        // The photo's OCR is refused, so the fields stay empty and are set by hand.
        RegisterSteps.waitForOcrRefusal(back);
        RegisterSteps.tapInput(back, R.id.ry_input_start_date);
        RegisterSteps.pickDate();
        RegisterSteps.tapInput(back, R.id.ry_input_deadline);
        // The deadline is picked from a list of validity types, not a date.
        RegisterSteps.pick(1);
        Activity holding = next(back, HoldingIdCardActivity.class);
        assertEquals(6, driver.get("registerStatus").getAsInt());
        // The picked type puts the end 50 years after the start: only the first four characters,
        // the year, are compared.
        assertEquals(driver.get("idCardOnTime").getAsString().substring(0, 4),
                String.valueOf(Integer.parseInt(driver.get("idCardOffTime").getAsString().substring(0, 4)) - 50));

        RegisterSteps.photograph(server, holding, R.id.ry_iv_photo);
        Activity card = next(holding, DriverCardActivity.class);
        assertEquals(7, driver.get("registerStatus").getAsInt());
        // The selfie's stored path sits in this driver's own folder under register_pic.
        assertTrue(driver.get("peoplePic").getAsString().contains("/register_pic/" + driver.get("driverId").getAsString() + "/"));

        RegisterSteps.photograph(server, card, R.id.ry_iv_photo);
        // The licence OCR is refused too, so the number is typed through the ID front test's
        // helper.
        RegisterSteps.waitForOcrRefusal(card);
        IdCardFrontActivityTest.type(card, R.id.ry_input_driver_card_num, "440101199001011234");
        RegisterSteps.tapInput(card, R.id.ry_input_driver_model);
        // This pick on the model list is what makes driversType read C1 below.
        RegisterSteps.pick(2);
        RegisterSteps.tapInput(card, R.id.ry_input_first_date);
        RegisterSteps.pickDate();
        RegisterSteps.tapInput(card, R.id.ry_input_start_date);
        RegisterSteps.pickDate();
        RegisterSteps.tapInput(card, R.id.ry_input_deadline);
        RegisterSteps.pick(1);
        Activity cardBack = next(card, DriverCardAfterActivity.class);

        RegisterSteps.photograph(server, cardBack, R.id.ry_iv_photo);
        Activity question = next(cardBack, IsHasQualificationActivity.class);
        assertEquals(9, driver.get("registerStatus").getAsInt());
        assertEquals("440101199001011234", driver.get("driversNum").getAsString());
        assertEquals("C1", driver.get("driversType").getAsString());

        question.findViewById(R.id.ry_rb_no).performClick();
        next(question, RegisterResultActivity.class);
        // Answering no submits the registration: the status becomes -1.
        assertEquals(-1, driver.get("registerStatus").getAsInt());
        // Four uploads, one for each photograph call in this test.
        assertEquals(4, server.list("uploads").size());
    }

    @Test
    public void aDriverWithAQualificationRecordsItAndSignsTheAgreement() throws Exception {
        // Status 9 resumes at the qualification question, which ContractNavigator opens.
        driver.addProperty("registerStatus", 9);
        // Kept from an earlier answer: the page sets the choice again when the driver record lands, maybe after the tap.
        driver.addProperty("choiceJobFlag", true);
        Steps.loginAs(server, PHONE);
        Activity question = RegisterSteps.open(ContractNavigator.createIntent(RuntimeEnvironment.getApplication(), false));
        question.findViewById(R.id.ry_rb_yes).performClick();
        Activity qualification = next(question, QualificationActivity.class);
        // Answering yes moves the record back to 8, the qualification step.
        assertEquals(8, driver.get("registerStatus").getAsInt());

        RegisterSteps.photograph(server, qualification, R.id.ry_iv_photo_front);
        IdCardFrontActivityTest.type(qualification, R.id.ry_input_driver_qualification_num, "QC4401012024");
        IdCardFrontActivityTest.type(qualification, R.id.ry_input_issuing_authority, "广州市交通运输局");
        RegisterSteps.tapInput(qualification, R.id.ry_input_issuance_date);
        RegisterSteps.pickDate();
        RegisterSteps.tapInput(qualification, R.id.ry_input_first_date);
        RegisterSteps.pickDate();
        // Still disabled while the validity deadline is unset, so that last field gates the
        // button.
        assertFalse(qualification.findViewById(R.id.ry_btn_next_step).isEnabled());
        RegisterSteps.tapInput(qualification, R.id.ry_input_start_deadline);
        RegisterSteps.pick(1);
        qualification.findViewById(R.id.ry_btn_next_step).performClick();
        // With every field set, next shows the agreement dialog instead of starting a screen;
        // agreeing signs it and submits.
        RegisterSteps.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AgreementDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ry_tv_agree).performClick();

        Intent result = RegisterSteps.next(qualification);
        assertEquals(RegisterResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(driver.get("agreementSigned").getAsBoolean());
        // certificatea holds the typed qualification number.
        assertEquals("QC4401012024", driver.get("certificatea").getAsString());
        assertEquals(-1, driver.get("registerStatus").getAsInt());
    }

    @Test
    public void aStoredValidityStartLetsTheDriverChooseTheValidityType() throws Exception {
        driver.addProperty("registerStatus", 8);
        driver.addProperty("networkCarProofOn", "2024-01-01 00:00:00");
        driver.addProperty("networkCarProofOff", "2030-01-01 00:00:00");
        Steps.loginAs(server, PHONE);
        Activity qualification = RegisterSteps.open(QualificationPresenter.createIntent(RuntimeEnvironment.getApplication(), true));
        // The stored validity start must be on screen before the end field is tapped, or the tap
        // would meet an empty start.
        RegisterSteps.waitFor(() -> "2024年01月01日".equals(((RyInputView) qualification.findViewById(R.id.ry_input_start_date)).getText()));
        RegisterSteps.tapInput(qualification, R.id.ry_input_end_deadline);
        // Running the main looper lets any toast from the tap show before checking that the
        // choose-the-start-first warning did not appear.
        ShadowLooper.idleMainLooper();
        assertNotEquals("请先选择有效期起", ShadowToast.getTextOfLatestToast());
        // The dialog must hold a NumberPicker, so another dialog showing does not pass.
        RegisterSteps.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && RegisterSteps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null);
    }

    @Test
    public void anApprovedDriverReachesTheDriverHomeFromTheStart() throws Exception {
        driver.addProperty("registerStatus", -1);
        driver.addProperty("status", 0);
        // Approved with registerStatus -1 and status 0, a fresh start should go splash → login →
        // main.
        RegisterApi.audit(server, driver.get("driverId").getAsString(), true, "");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's agreement is accepted before the splash starts login.
        Steps.agree();
        Intent next = Steps.nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Activity login = Steps.open(next);
        // The protocol text is waited for before ticking the agreement box that login needs.
        Steps.until(() -> ((TextView) login.findViewById(R.id.ry_tv_protocol)).getText().length() > 0);
        ((CheckBox) login.findViewById(R.id.ry_cb_agreement)).setChecked(true);
        ((RyEditView) login.findViewById(R.id.ry_edt_phone)).setText(PHONE);
        login.findViewById(R.id.ry_btn_get_ver_code).performClick();
        // The code is read straight from the server's smsCodes once the request lands.
        Steps.until(() -> server.smsCodes.containsKey(PHONE));
        ((EditText) login.findViewById(R.id.ry_edt_ver_code)).setText(server.smsCodes.get(PHONE));
        login.findViewById(R.id.ry_btn_login).performClick();
        assertEquals(MainTaxiActivity.class.getName(), Steps.nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void aRefusedDriverReadsTheReasonAtLoginAndStartsAgainAtTheCompany() throws Exception {
        driver.addProperty("registerStatus", -1);
        // The reason given to audit is the text the login dialog must show.
        RegisterApi.audit(server, driver.get("driverId").getAsString(), false, "驾驶证照片不清晰");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Steps.until(() -> ((TextView) login.findViewById(R.id.ry_tv_protocol)).getText().length() > 0);
        ((CheckBox) login.findViewById(R.id.ry_cb_agreement)).setChecked(true);
        // Switches to password login, so no SMS code is needed here.
        login.findViewById(R.id.ry_tv_change_login_way).performClick();
        ((RyEditView) login.findViewById(R.id.ry_edt_phone)).setText(PHONE);
        ((RyEditView) login.findViewById(R.id.ry_edt_password)).setText("123456");
        login.findViewById(R.id.ry_btn_login).performClick();
        RegisterSteps.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RegisterFailureDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) refused.findViewById(R.id.ry_tv_remark)).getText().toString().contains("驾驶证照片不清晰"));
        refused.findViewById(R.id.ry_btn_ok).performClick();
        // Acknowledging the refusal restarts registration at the join-company screen.
        assertEquals(JoinCompanyActivity.class.getName(), Steps.nextStarted(login).getComponent().getClassName());
    }
}
