/*
 * Opens the ride-hail home against a local ApiServer after a driver logs in, and follows two
 * header taps. The avatar leads to the personal centre, which must show the driver's name and the
 * hint to set an emergency contact. The header confirm icon leads to the message list, whose
 * action must mark only the listed notice as read on the server.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** U1 the personal centre and U16 the messages, both opened from the ride-hail home's header. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {
    private ApiServer server;
    private Activity home;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, "13800138002");
        // The home is built after login, so it loads with the logged-in driver.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void theAvatarOpensThePersonalCentreWithTheDriverAndTheContactHint() throws Exception {
        home.findViewById(R.id.ry_iv_avatar).performClick();
        Intent next = Steps.nextStarted(home);
        assertEquals(PersonalCenterActivity.class.getName(), next.getComponent().getClassName());
        Activity centre = Steps.open(next);
        // The name must be the one held for this driver on the server.
        assertEquals("王师傅", ((TextView) centre.findViewById(R.id.ry_tv_name)).getText().toString());
        // No emergency contact yet: the hint to set one shows.
        Steps.until(() -> centre.findViewById(R.id.ry_tv_setting).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theMessagesListTheDriversNoticesAndMarkThemRead() throws Exception {
        home.findViewById(R.id.ry_iv_header_confirm).performClick();
        Activity messages = Steps.open(Steps.nextStarted(home));
        RecyclerView list = messages.findViewById(R.id.ry_rv_list);
        // Exactly one notice is listed for this driver.
        Steps.until(() -> list.getAdapter().getItemCount() == 1);
        // The action applies to what the list holds.
        messages.findViewById(R.id.ry_tv_action).performClick();
        Steps.until(() -> server.find("messages", "msgId", "M3001").get("viewStatus").getAsInt() == 1);
        // The second seeded message must keep viewStatus 0, so marking read does not reach it.
        assertEquals(0, server.find("messages", "msgId", "M3002").get("viewStatus").getAsInt());
    }
}
