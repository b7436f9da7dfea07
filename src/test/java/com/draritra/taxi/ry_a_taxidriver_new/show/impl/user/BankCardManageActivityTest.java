package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CommonDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.BankCardListPresenter;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** U12 the driver's bank cards: the list, one card's page, unbinding it. */
@RunWith(RobolectricTestRunner.class)
public class BankCardManageActivityTest {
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

    private int cardsOnServer() {
        int n = 0;
        for (JsonElement e : server.list("bankCards")) {
            if (e.getAsJsonObject().get("driverId").getAsString().equals("D1002")) n++;
        }
        return n;
    }

    @Test
    public void listsTheCardsAndUnbindsOne() throws Exception {
        Activity manage = Steps.open(BankCardListPresenter.Companion.createIntent(RuntimeEnvironment.getApplication()));
        RecyclerView cards = manage.findViewById(R.id.ry_rv_bank_card);
        Steps.until(() -> cards.getAdapter().getItemCount() == 2);
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity info = Steps.open(Steps.nextStarted(manage));
        assertEquals("中国农业银行", ((TextView) info.findViewById(R.id.ry_tv_bank_name)).getText().toString());
        info.findViewById(R.id.ry_btn_unbind).performClick();
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ry_tv_confirm).performClick();
        Steps.until(() -> cardsOnServer() == 1 && info.isFinishing());
        assertEquals("6222021234567890123", server.find("bankCards", "driverId", "D1002").get("cardNo").getAsString());
        Steps.until(() -> cards.getAdapter().getItemCount() == 1);
    }
}
