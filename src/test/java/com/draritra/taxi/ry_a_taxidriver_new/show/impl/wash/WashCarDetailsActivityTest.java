/*
 * Tests the wash order detail page and its rating-and-signing flow against a local API server. The
 * order's stored JSON, kept in the order field from setup, is read after each action to see its
 * effect. One test gives the order back, one signs on the pad page and then rates, and one rates
 * without signing. The last two differ only in whether the signing step ran before the rating was
 * submitted. Signing reuses the stroke from LearningTasksActivityTest.draw.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.LearningTasksActivityTest;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.presenter.WashDetailsPresenter;
import com.google.gson.JsonObject;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.mvp.contract.WashSubmitView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** WA3 (a wash order's detail, given back) and WA4 (rated and signed with a drawn signature; a rating is refused
 * without the signature). */
@RunWith(RobolectricTestRunner.class)
public class WashCarDetailsActivityTest {
    private ApiServer server;
    private JsonObject order;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, "13800138001");
        // The tests read this object after each action, so they rely on the server updating this
        // same object rather than replacing it.
        order = server.find("washOrders", "washOrderNo", "W20261201001");
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    private Activity openDetails() throws Exception {
        Activity details = Steps.open(WashDetailsPresenter.Companion.getNavigator()
                .createIntent(RuntimeEnvironment.getApplication(), "W20261201001"));
        // The page counts as loaded once the order number appears in its text.
        Steps.until(() -> ((TextView) details.findViewById(R.id.tv_order_no)).getText().toString().contains("W20261201001"));
        return details;
    }

    @Test
    public void theDriverGivesAnOrderBack() throws Exception {
        Activity details = openDetails();
        details.findViewById(R.id.rtv_give_back).performClick();
        // Giving back asks for confirmation first, and the page finishes once the request has gone
        // through.
        Steps.confirmAlert();
        Steps.until(details::isFinishing);
        // After giving back, the order's status must read 3, and the first quota item for the
        // car's plate must read 3 in overValue.
        assertEquals(3, order.get("washOrderStatus").getAsInt());
        assertEquals(3, server.find("washQuota", "plateNo", "粤A12345").getAsJsonArray("item").get(0).getAsJsonObject().get("overValue").getAsInt());
    }

    @Test
    public void theDriverRatesAndSignsTheWash() throws Exception {
        Activity details = openDetails();
        details.findViewById(R.id.ry_btn_confirm).performClick();
        Activity signing = Steps.open(Steps.nextStarted(details));
        signing.findViewById(R.id.ll_signing).performClick();
        Activity pad = Steps.open(Steps.nextStarted(signing));
        // Waits for the pad page's upload policy before drawing; the commit button stays disabled
        // until a stroke exists.
        Steps.untilUploadPolicy(pad, WashSubmitView.class);
        View commit = pad.findViewById(R.id.rtv_commit_sign);
        assertFalse(commit.isEnabled());
        LearningTasksActivityTest.draw(pad.findViewById(R.id.ry_signature_pad));
        assertTrue(commit.isEnabled());
        commit.performClick();
        Steps.until(pad::isFinishing);
        // The signing page shows the signed label only after the pad page has finished, so the
        // rating is set only after that.
        Steps.until(() -> signing.getString(R.string.ry_wash_tv_signed).contentEquals(((TextView) signing.findViewById(R.id.tv_sign_status)).getText()));

        ((RatingBar) signing.findViewById(R.id.rb_level)).setRating(4);
        // With both a signature and a rating of 4, submitting finishes the page and leaves the
        // order with status 2 and starRating 4.
        signing.findViewById(R.id.rtv_commit_sign).performClick();
        Steps.until(signing::isFinishing);
        assertEquals(2, order.get("washOrderStatus").getAsInt());
        assertEquals(4, order.get("starRating").getAsInt());
        // The signature lies at the upload address the stand-in gave (its policy path), under the driver's key.
        String prefix = server.list("uploads").get(0).getAsJsonObject().get("prefix").getAsString();
        // Keeps the prefix up to and including the first slash after "/upload/", which is 8
        // characters long. For a prefix of base + "/upload/P1/x/", host is base + "/upload/P1/",
        // and signUrl must start with it.
        String host = prefix.substring(0, prefix.indexOf('/', prefix.indexOf("/upload/") + 8) + 1);
        assertTrue(order.get("signUrl").getAsString().startsWith(host));
    }

    @Test
    public void aRatingWithoutSignatureIsRefused() throws Exception {
        Activity details = openDetails();
        details.findViewById(R.id.ry_btn_confirm).performClick();
        Activity signing = Steps.open(Steps.nextStarted(details));
        ((RatingBar) signing.findViewById(R.id.rb_level)).setRating(4);
        signing.findViewById(R.id.rtv_commit_sign).performClick();
        // Without a signature the page only shows a toast, and the order keeps status 1.
        Steps.until(() -> "请您签名验收".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, order.get("washOrderStatus").getAsInt());
    }
}
