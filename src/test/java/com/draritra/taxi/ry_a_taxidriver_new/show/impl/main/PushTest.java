/*
 * Feeds JPush messages into the app while the taxi home is running and checks what each one leads
 * to. Setup logs in, starts from the splash screen and asserts that the taxi home is the class in
 * front, so both tests begin on that screen. A custom message with pushType pushUpMessage must
 * raise a MessagePushDialog showing the pushed title. Confirming it posts a receipt to the server
 * with the task id and the driver's phone. An opened notification of type walletBalanceArrival
 * must start the wallet page and not that dialog.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.MessagePushDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.WalletActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** B2, pushes reaching the taxi home, with D1: a pushed message the driver confirms; an opened notification opens its page. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private ApiServer server;
    /**
     * The application that both tests deliver pushes to and inspect started activities on.
     */
    private Application app;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        ShadowSettings.setCanDrawOverlays(true);
        app = RuntimeEnvironment.getApplication();
        HomeTestSupport.login(server, "13800138004");
        Activity home = HomeTestSupport.startFromSplash();
        // Compared by exact class rather than instanceof.
        assertEquals(MainTaxiActivity.class, home.getClass());
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void aPushedMessageIsShownAndConfirmed() throws Exception {
        JsonObject content = new JsonObject();
        content.addProperty("msgPushTaskId", "P700");
        content.addProperty("title", "今晚暴雨，请减速慢行");
        content.addProperty("needReply", 1);
        content.addProperty("replyStatus", 0);
        JsonObject extra = new JsonObject();
        extra.addProperty("pushType", "pushUpMessage");
        extra.addProperty("message", "安全提醒");
        // pushContentMap is itself a JSON string nested inside extra, so content is serialised
        // with toString instead of being added as an object.
        extra.addProperty("pushContentMap", content.toString());
        JPushInterface.deliver(app, new CustomMessage("", "安全提醒", extra.toString()));

        // The dialog does not appear at once, so the test polls for it through Steps.until.
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof MessagePushDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("今晚暴雨，请减速慢行", ((TextView) dialog.findViewById(R.id.ry_tv_content)).getText().toString());
        dialog.findViewById(R.id.ry_btn_confirm).performClick();

        // The receipt is read only once the dialog has closed.
        Steps.until(() -> !dialog.isShowing());
        JsonObject receipt = server.list("pushReceipts").get(0).getAsJsonObject();
        assertEquals("P700", receipt.get("msgPushTaskId").getAsString());
        assertEquals("13800138004", receipt.get("phone").getAsString());
    }

    @Test
    public void anOpenedBalanceNotificationOpensTheWallet() throws Exception {
        // Drops the activities started during setup, so getNextStartedActivity returns only what
        // the notification opens.
        shadowOf(app).clearNextStartedActivities();
        // The extras carry pushType walletBalanceArrival and an empty pushContentMap, itself a
        // JSON string.
        JPushInterface.deliver(app, new NotificationMessage("到账", "余额已到账",
                "{\"pushType\":\"walletBalanceArrival\",\"pushContentMap\":\"{}\"}", true));

        // A one-slot array lets the lambda keep the intent it found, since a lambda cannot assign
        // a local variable.
        Intent[] next = new Intent[1];
        Steps.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(WalletActivity.class.getName(), next[0].getComponent().getClassName());
        // The notification must not also raise the message dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MessagePushDialog);
    }
}
