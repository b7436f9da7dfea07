package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.SelfCheckPresenter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** U20 the vehicle self-check, as the order screens open it: every item ticked before it is sent. */
@RunWith(RobolectricTestRunner.class)
public class SelfCheckNewActivityTest {
    private ApiServer server;
    private Activity check;
    private BaseQuickAdapter<?, ?> items;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, "13800138004");
        check = Steps.open(SelfCheckPresenter.SelfCheckLauncher.createIntent(RuntimeEnvironment.getApplication(), false));
        RecyclerView list = check.findViewById(R.id.ry_rv_check_list);
        Steps.until(() -> list.getAdapter().getItemCount() == 3);
        items = (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void theTickedItemsAreSent() throws Exception {
        for (int i = 0; i < 3; i++) items.getOnItemClickListener().onItemClick(items, check.findViewById(R.id.ry_rv_check_list), i);
        check.findViewById(R.id.ry_tv_action).performClick();
        Steps.until(check::isFinishing);
        JsonObject sent = server.list("selfChecks").get(0).getAsJsonObject();
        assertEquals("D1004", sent.get("driverId").getAsString());
        assertEquals(1, sent.getAsJsonArray("results").get(2).getAsJsonObject().get("checkStatus").getAsInt());
    }

    @Test
    public void anUntickedItemStopsTheSubmit() throws Exception {
        items.getOnItemClickListener().onItemClick(items, check.findViewById(R.id.ry_rv_check_list), 0);
        check.findViewById(R.id.ry_tv_action).performClick();
        Steps.until(() -> "出发前注意事项未填写完整，请检查再提交".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.list("selfChecks").size());
    }
}
