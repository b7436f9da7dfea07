/*
 * Opens the pushed-notice list through its own navigator intent against a local ApiServer and
 * replies to one notice. The test waits for the two seeded notices and triggers the adapter's
 * click listener on the first row. It opens the details screen from the started intent, presses
 * confirm, and checks that the button hides and the server's record shows a reply.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.MessageCenterPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** U16 the pushed notices (the screen nothing in the app opens yet, built by its own navigator): listed, one replied to. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, "13800138002");
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void aNoticeThatAsksForAReplyIsConfirmed() throws Exception {
        // No screen in the app links here, so the navigator's intent is opened directly.
        Activity messages = Steps.open(MessageCenterPresenter.Navigator.createIntent(RuntimeEnvironment.getApplication()));
        // The list's RecyclerView sits inside the ry_layout_list container, so it is looked up in
        // two steps.
        RecyclerView list = messages.findViewById(R.id.ry_layout_list).findViewById(R.id.ry_recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first row is used only once both seeded notices have loaded.
        Steps.until(() -> adapter.getData().size() == 2);
        // Calls the item click listener directly, the same call a tap on row 0 would make.
        adapter.getOnItemClickListener().onItemClick(adapter, list, 0);
        Activity details = Steps.open(Steps.nextStarted(messages));
        View confirm = details.findViewById(R.id.ry_btn_confirm);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        // Confirm hides once the reply is accepted; only then is the server record checked.
        Steps.until(() -> confirm.getVisibility() == View.GONE);
        // The notice with task id PT2 must now have replyStatus 1 on the server.
        assertEquals(1, server.find("pushMessages", "msgPushTaskId", "PT2").get("replyStatus").getAsInt());
    }
}
