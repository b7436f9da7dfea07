/*
 * Covers the relief-shift flows against a local ApiServer: the home page's count and entries,
 * publishing a new requirement, editing, responding to and cancelling one, and the car picker.
 * Tests seed requirements through published(), which returns the server's own entry, so each test
 * can change it before a page loads and read the server's changes afterwards. Pages are opened
 * through their presenters' createIntent. Form fields are RyInputView instances reached through
 * input(), and picker dialogs are confirmed through the OK button that ok() finds. Logging in with
 * the first number acts as D1001, with the second as D1002.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RyInputView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.presenter.PublishRequirementPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.presenter.RequirementDetailPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.presenter.SubstituteShiftMainPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** SU1-SU3: the relief-shift home, publishing a requirement (its handover place picked on the map), responding to and cancelling one. */
@RunWith(RobolectricTestRunner.class)
public class SubstituteShiftTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    /** A requirement 李师傅 (D1001) published earlier, waiting for a response. */
    private JsonObject published() {
        // Builds R1, published by D1001 with status 1 and no responder. The same object is added
        // to the server and returned.
        JsonObject r = JsonParser.parseString("{\"id\":\"R1\",\"publisherId\":\"D1001\",\"driverName\":\"李师傅\",\"companyName\":\"广州出租汽车公司\","
                + "\"plateNo\":\"粤A12345\",\"vehicleLine\":\"粤A12345\",\"reliefStartTime\":\"2030-01-01 08:00\",\"reliefEndTime\":\"2030-01-01 20:00\","
                + "\"handoverAddress\":\"广州南站\",\"handoverLat\":23.0,\"handoverLng\":113.2,\"contactPhone\":\"13800138001\",\"remark\":\"\","
                + "\"status\":1,\"statusText\":\"待响应\"}").getAsJsonObject();
        server.list("reliefRequirements").add(r);
        return r;
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is absent from the layout.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeCountsMyResponsesAndOpensTheLists() throws Exception {
        // Marks R1 as answered by D1002 with status 2. find reaches the entry just added, so the
        // home's response count for D1002 becomes 1.
        published().addProperty("responderId", "D1002");
        server.find("reliefRequirements", "id", "R1").addProperty("status", 2);
        Steps.loginAs(server, "13800138002");
        Activity home = Steps.open(SubstituteShiftMainPresenter.Companion.createIntent(org.robolectric.RuntimeEnvironment.getApplication()));
        // The count arrives after the page opens, hence the wait.
        Steps.until(() -> "1".equals(text(home, R.id.ry_tv_count)));

        home.findViewById(R.id.ry_ll_publish).performClick();
        assertEquals(PublishListActivity.class.getName(), Steps.nextStarted(home).getComponent().getClassName());
        // More than a second of wall-clock time passes between the two entry taps, so the second
        // tap is not taken as a repeat of the first.
        Thread.sleep(1100);
        home.findViewById(R.id.ry_ll_respond).performClick();
        assertEquals(ResponseListActivity.class.getName(), Steps.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void publishingWithoutACarIsRefused() throws Exception {
        Steps.loginAs(server, "13800138001");
        // Opened with null, the form starts with no car chosen, so submitting must stop at the car
        // prompt.
        Activity form = Steps.open(PublishRequirementPresenter.Companion.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), null));
        form.findViewById(R.id.ry_btn_submit).performClick();
        Steps.until(() -> "请选择替班车辆".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing may be stored when the form is refused.
        assertEquals(0, server.list("reliefRequirements").size());
    }

    @Test
    public void thePublisherEditsARequirement() throws Exception {
        JsonObject r = published();
        Steps.loginAs(server, "13800138001");
        Activity detail = Steps.open(RequirementDetailPresenter.Companion.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), "R1", true));
        // Waiting for the handover address ensures the detail has loaded before Edit is tapped.
        Steps.until(() -> "广州南站".equals(text(detail, R.id.ry_tv_handover_address)));
        detail.findViewById(R.id.ry_btn_edit).performClick();
        Activity form = Steps.open(Steps.nextStarted(detail));
        // The edit form is prefilled from the requirement.
        assertEquals("粤A12345", ((com.draritra.taxi.ry_a_taxidriver_new.show.common.RyInputView) form.findViewById(R.id.ry_input_plate_no)).getText());
        ((com.draritra.taxi.ry_a_taxidriver_new.show.common.RyInputView) form.findViewById(R.id.ry_input_remark)).setText("车在地库");
        form.findViewById(R.id.ry_btn_submit).performClick();
        Steps.until(form::isFinishing);
        // The remark is read straight from the entry that published() returned.
        assertEquals("车在地库", r.get("remark").getAsString());
        // A single entry shows that editing updated R1 rather than adding a new requirement.
        assertEquals(1, server.list("reliefRequirements").size());
    }

    @Test
    public void anotherDriverResponds() throws Exception {
        JsonObject r = published();
        Steps.loginAs(server, "13800138002");
        Activity detail = Steps.open(RequirementDetailPresenter.Companion.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), "R1", false));
        Steps.until(() -> "粤A12345".equals(text(detail, R.id.ry_tv_plate_no)));
        detail.findViewById(R.id.ry_btn_to_response).performClick();
        // Responding needs a confirmation, which is accepted here.
        Steps.confirmAlert();
        Steps.until(() -> "王师傅".equals(text(detail, R.id.ry_tv_response_driver_name)));
        // The server moves R1 to status 2 and records D1002 as its responder.
        assertEquals(2, r.get("status").getAsInt());
        assertEquals("D1002", r.get("responderId").getAsString());
    }

    @Test
    public void aCancelledRequirementTakesNoResponse() throws Exception {
        JsonObject r = published();
        Steps.loginAs(server, "13800138001");
        Activity mine = Steps.open(RequirementDetailPresenter.Companion.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), "R1", true));
        Steps.until(() -> "广州南站".equals(text(mine, R.id.ry_tv_handover_address)));
        mine.findViewById(R.id.ry_btn_cancel).performClick();
        Steps.confirmAlert();
        // Cancelling sets status -1 on the server.
        Steps.until(() -> r.get("status").getAsInt() == -1);

        // Logging in again as D1002 against the same server shows R1 as another driver sees it
        // after the cancel.
        Steps.loginAs(server, "13800138002");
        Activity detail = Steps.open(RequirementDetailPresenter.Companion.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), "R1", false));
        Steps.until(() -> "粤A12345".equals(text(detail, R.id.ry_tv_plate_no)));
        // The respond button must not be VISIBLE; both INVISIBLE and GONE pass.
        assertTrue(detail.findViewById(R.id.ry_btn_to_response).getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void publishingANewRequirementWithAPlacePickedOnTheMap() throws Exception {
        Steps.loginAs(server, "13800138001");
        Activity form = Steps.open(PublishRequirementPresenter.Companion.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), null));
        // The handover address comes from a map page, opened by tapping the field's inner
        // EditText.
        input(form, R.id.ry_input_handover_address).getEditText().performClick();
        Activity map = Steps.open(Steps.nextStarted(form));
        RecyclerView list = map.findViewById(R.id.ry_rv_address);
        // The address list holds one entry before any search, and waiting for it ensures the page
        // is ready.
        Steps.until(() -> list.getAdapter().getItemCount() == 1);
        EditText search = map.findViewById(R.id.ry_edt_search);
        search.requestFocus();
        search.setText("广州塔");
        // Requiring a single visible row with that name shows the search result replaced the
        // initial entry.
        Steps.until(() -> list.getChildCount() == 1
                && "广州塔".equals(((TextView) list.getChildAt(0).findViewById(R.id.ry_tv_address_name)).getText().toString()));
        list.getChildAt(0).performClick();
        map.findViewById(R.id.ry_tv_ensure).performClick();
        // The map page must finish and hand its choice back to the form's address field.
        Steps.until(() -> map.isFinishing() && "广州塔".equals(input(form, R.id.ry_input_handover_address).getText()));

        // Plate, start time and end time are each filled through a picker dialog. Tapping OK
        // accepts whatever the picker shows. Each pass waits for its field to fill before the next
        // opens, so getLatestDialog always refers to the current picker.
        for (int id : new int[]{R.id.ry_input_plate_no, R.id.ry_input_relief_start_time, R.id.ry_input_relief_end_time}) {
            input(form, id).getEditText().performClick();
            Steps.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ok(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
            Steps.until(() -> !input(form, id).getText().isEmpty());
        }
        input(form, R.id.ry_input_contact_phone).setText("13800138001");
        form.findViewById(R.id.ry_btn_submit).performClick();

        // Waits for the submit's answer to land on the server before reading it.
        Steps.until(() -> server.list("reliefRequirements").size() == 1);
        JsonObject r = server.list("reliefRequirements").get(0).getAsJsonObject();
        assertEquals("广州塔", r.get("handoverAddress").getAsString());
        // The stored latitude must be the map choice's, within 1e-6.
        assertEquals(23.106414, r.get("handoverLat").getAsDouble(), 1e-6);
        assertEquals(input(form, R.id.ry_input_plate_no).getText(), r.get("plateNo").getAsString());
        // Publishing with the first number stores D1001 as publisher.
        assertEquals("D1001", r.get("publisherId").getAsString());
    }

    @Test
    public void theCarPickerOpenedBeforeTheCarListArrivesOffersTheCarsOnceItHas() throws Exception {
        Steps.loginAs(server, "13800138001");
        Activity form;
        synchronized (ApiServer.LOCK) { // the stand-in answers the page's car list only after the driver has opened the picker
            form = Steps.open(PublishRequirementPresenter.Companion.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), null));
            input(form, R.id.ry_input_plate_no).getEditText().performClick();
        }
        // The picker opened while the lock was held, before any car could arrive, and it must
        // already be showing.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The driver opens the picker again and confirms it until the cars have come.
        Steps.until(() -> {
            input(form, R.id.ry_input_plate_no).getEditText().performClick();
            // Each pass reopens the field and confirms the dialog object from the first tap, so
            // the loop relies on the page reusing that one dialog.
            ok(picker.getWindow().getDecorView()).performClick();
            return !input(form, R.id.ry_input_plate_no).getText().isEmpty();
        });
        // The filled plate must be the first vehicle's full plate number in the server's list.
        assertEquals(server.list("vehicles").get(0).getAsJsonObject().get("fullPlateNo").getAsString(), input(form, R.id.ry_input_plate_no).getText());
    }

    private static RyInputView input(Activity a, int id) {
        // findViewById's generic return is cast to RyInputView here, so a different view type
        // under that id would throw ClassCastException.
        return a.findViewById(id);
    }

    /** The picker's OK button. */
    private static View ok(View v) {
        // Matches the platform's OK label as resolved in the view's context, so the button is
        // found in the current locale. contentEquals compares the CharSequence directly.
        if (v instanceof TextView && v.getContext().getString(android.R.string.ok).contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = ok(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        // Null when there is no such button, which makes the caller's performClick throw
        // NullPointerException.
        return null;
    }
}
