/*
 * Checks that the relief-shift home's two entries open lists that divide one set of seeded
 * requirements by state and by the logged-in driver's part in them. Setup seeds three
 * requirements, all published by D1001, with statuses 1, 2 and -1; only the second has already
 * been answered, by D1002. Each test logs in as one driver, opens a list through fromHome and
 * switches tabs. It then uses shows to assert which ids are on screen.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.presenter.SubstituteShiftMainPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** SU4 and SU5: the publisher's requirement lists and the responder's lists, opened from the relief-shift home. */
@RunWith(RobolectricTestRunner.class)
public class RequirementListsTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        // R1 is expected under the wait-response tab and R3 under the cancelled tab. R2 is
        // expected under D1002's received tab.
        add("R1", "D1001", 1, null);
        add("R2", "D1001", 2, "D1002");
        add("R3", "D1001", -1, null);
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    private void add(String id, String publisher, int status, String responder) {
        // All requirements share the same plate, times and address and differ only in id, status
        // and the optional responderId, so rows are told apart by their id text.
        JsonObject r = JsonParser.parseString("{\"publisherId\":\"" + publisher + "\",\"plateNo\":\"粤A12345\",\"reliefStartTime\":\"2030-01-01 08:00\","
                + "\"reliefEndTime\":\"2030-01-01 20:00\",\"handoverAddress\":\"广州南站\",\"statusText\":\"\"}").getAsJsonObject();
        r.addProperty("id", id);
        r.addProperty("status", status);
        // When there is no responder, the responderId field is left out entirely rather than
        // written as null.
        if (responder != null) r.addProperty("responderId", responder);
        server.list("reliefRequirements").add(r);
    }

    /** Whether a row showing this text is on screen (not on a page scrolled away). */
    private static boolean shows(View v, String text) {
        // getGlobalVisibleRect returns false when no part of the view is on screen, so a row on a
        // tab page scrolled out of sight does not count even though it is still in the tree.
        if (v instanceof TextView && v.getGlobalVisibleRect(new android.graphics.Rect()) && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private Activity fromHome(int entry) throws Exception {
        Activity home = Steps.open(SubstituteShiftMainPresenter.Companion.createIntent(RuntimeEnvironment.getApplication()));
        home.findViewById(entry).performClick();
        // Opens the screen the home started for the tapped entry, so the list is reached as it
        // would be from a real tap.
        return Steps.open(Steps.nextStarted(home));
    }

    @Test
    public void thePublisherSeesHisRequirementsByState() throws Exception {
        Steps.loginAs(server, "13800138001");
        Activity lists = fromHome(R.id.ry_ll_publish);
        View root = lists.getWindow().getDecorView();
        Steps.until(() -> shows(root, "R1"));
        // The tab label ends with its count. With only R1 at status 1, the label must end in " 1".
        assertTrue(((TextView) lists.findViewById(R.id.ry_rb_wait_response)).getText().toString().endsWith(" 1"));

        lists.findViewById(R.id.ry_rb_canceled).performClick();
        Steps.until(() -> shows(root, "R3"));
        // R1 must be gone after the tab switch, showing that the cancelled tab replaces the
        // waiting rows rather than adding to them.
        assertTrue(!shows(root, "R1"));
    }

    @Test
    public void anotherDriverSeesOpenRequirementsAndHisResponses() throws Exception {
        Steps.loginAs(server, "13800138002");
        Activity lists = fromHome(R.id.ry_ll_respond);
        View root = lists.getWindow().getDecorView();
        Steps.until(() -> shows(root, "R1"));

        lists.findViewById(R.id.ry_rb_received_requirement).performClick();
        Steps.until(() -> shows(root, "R2"));
        // The received tab holds only the requirements this driver answered, so the open R1 must
        // not appear.
        assertEquals(false, shows(root, "R1"));
    }
}
