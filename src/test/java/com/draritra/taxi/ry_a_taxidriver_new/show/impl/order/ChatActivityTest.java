/*
 * Seeds one unread passenger message (userType 2, viewStatus 0) for order O2200 and opens the chat
 * page for that order. The page must list the message, show two common phrases, and mark the
 * stored message read (viewStatus 1). Tapping the second phrase must add it to the list and store
 * a new message for the same order with userType 1.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderChatPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** O22, chatting with the passenger: his message shows and is marked read; a common phrase sent stays in the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        // O2200 is the order number that both the seeded message and the chat intent refer to.
        OrderSteps.order(server, "O2200", "3", "1").addProperty("driverId", "D1001");
        JsonObject message = new JsonObject();
        message.addProperty("tripOrderNo", "O2200");
        message.addProperty("content", "师傅我在门口");
        message.addProperty("userType", 2);
        message.addProperty("viewStatus", 0);
        server.list("chatMessages").add(message);
        OrderSteps.login(server);
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void theDriverReadsAndAnswersThePassenger() throws Exception {
        OrderInfoResponse order = new Gson().fromJson(server.find("orders", "orderNo", "O2200"), OrderInfoResponse.class);
        Activity chat = Robolectric.buildActivity(ChatActivity.class,
                OrderChatPresenter.ChatLauncher.createIntent(RuntimeEnvironment.getApplication(), order)).setup().get();
        RecyclerView messages = chat.findViewById(R.id.ry_rv_chat);
        RecyclerView phrases = chat.findViewById(R.id.ry_rv_common_phrases);
        // Both lists fill asynchronously; the wait needs the one seeded message and exactly two
        // phrases.
        Steps.until(() -> messages.getChildCount() == 1 && phrases.getChildCount() == 2);
        // Opening the chat must write the read mark back to the server's stored message.
        Steps.until(() -> server.list("chatMessages").get(0).getAsJsonObject().get("viewStatus").getAsInt() == 1);

        // Index 1 is the second phrase, whose text the assertion below expects to see sent.
        phrases.getChildAt(1).performClick();

        Steps.until(() -> messages.getChildCount() == 2);
        assertEquals("请稍等，马上就到", ((android.widget.TextView) messages.getChildAt(1).findViewById(R.id.ry_tv_content)).getText().toString());
        // Index 1 in the server list is the new message, stored after the seeded one.
        JsonObject sent = server.list("chatMessages").get(1).getAsJsonObject();
        assertEquals("O2200", sent.get("tripOrderNo").getAsString());
        assertEquals(1, sent.get("userType").getAsInt());
    }
}
