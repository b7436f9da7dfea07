/*
 * Exercises the vehicle self-check page for a logged-in driver under Robolectric, against a fresh
 * local ApiServer. Setup opens the page in its plain mode and waits for its three check rows. The
 * tests tick rows by calling the adapter's item-click listener directly, then press the action
 * button. They check the selfChecks record the server received, the toast for an incomplete form,
 * or, in charter mode, the trip screen started next. The charter test first seeds two orders and
 * loads the driver record into the app config, as the home screen would, before opening a second
 * page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetDriverInfoRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetDriverInfoProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.CharterTravelingActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.SelfCheckPresenter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** U20 the vehicle self-check, as the order screens open it: every item ticked before it is sent; before a charter trip it goes on to the trip. */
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
        // false opens the plain self-check; the charter test builds its own page with true.
        check = Steps.open(SelfCheckPresenter.SelfCheckLauncher.createIntent(RuntimeEnvironment.getApplication(), false));
        RecyclerView list = check.findViewById(R.id.ry_rv_check_list);
        // The rows come from the server asynchronously, so the adapter is kept only once it holds
        // all three.
        Steps.until(() -> list.getAdapter().getItemCount() == 3);
        items = (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void theTickedItemsAreSent() throws Exception {
        // Invoking the listener for positions 0, 1 and 2 ticks every row without laying the list
        // out; the list itself is passed as the clicked view.
        for (int i = 0; i < 3; i++) items.getOnItemClickListener().onItemClick(items, check.findViewById(R.id.ry_rv_check_list), i);
        check.findViewById(R.id.ry_tv_action).performClick();
        // The page finishes after a successful submit, so by then the server has stored the record
        // read below.
        Steps.until(check::isFinishing);
        JsonObject sent = server.list("selfChecks").get(0).getAsJsonObject();
        assertEquals("D1004", sent.get("driverId").getAsString());
        // Index 2 is the last of the three rows; a checkStatus of 1 there shows that the tick on
        // the final row reached the server.
        assertEquals(1, sent.getAsJsonArray("results").get(2).getAsJsonObject().get("checkStatus").getAsInt());
    }

    @Test
    public void anUntickedItemStopsTheSubmit() throws Exception {
        // Only row 0 is ticked, leaving rows 1 and 2 open, so the page refuses the submit and no
        // request reaches selfChecks.
        items.getOnItemClickListener().onItemClick(items, check.findViewById(R.id.ry_rv_check_list), 0);
        check.findViewById(R.id.ry_tv_action).performClick();
        Steps.until(() -> "出发前注意事项未填写完整，请检查再提交".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.list("selfChecks").size());
    }

    @Test
    public void aCharterSelfCheckGoesOnToTheTrip() throws Exception {
        // O860 has orderStatus 4 and belongs to D1004, the driver logged in at setup; it is the
        // charter the trip screen is expected to follow.
        server.list("orders").add(JsonParser.parseString("{\"orderNo\":\"O860\",\"carPoolNo\":\"O860\",\"orderType\":\"2\","
                + "\"orderSource\":\"1\",\"orderStatus\":4,\"driverId\":\"D1004\"}"));
        // A charter accepted for a later day does not take its place.
        server.list("orders").add(JsonParser.parseString("{\"orderNo\":\"O861\",\"carPoolNo\":\"O861\",\"orderType\":\"2\","
                + "\"orderSource\":\"1\",\"orderStatus\":2,\"driverId\":\"D1004\"}"));
        // The driver record as the home loads it, naming the charter under way.
        boolean[] loaded = {false};
        // Uses the app's own protocol so AppRegistry holds the driver info a real home load would
        // store; the flag lets until wait for the asynchronous callback.
        new GetDriverInfoProtocol().request(new GetDriverInfoRequest(), new ProtocolCallback<BaseJsonResponse<GetDriverInfoResponse>>() {
            @Override
            public void onSuccess(BaseJsonResponse<GetDriverInfoResponse> data) {
                AppRegistry.getConfig().setDriverInfo(data.getResult());
                loaded[0] = true;
            }
        });
        Steps.until(() -> loaded[0]);
        // true opens the charter variant of the page, which starts CharterTravelingActivity after
        // a complete check.
        Activity charter = Steps.open(SelfCheckPresenter.SelfCheckLauncher.createIntent(RuntimeEnvironment.getApplication(), true));
        RecyclerView list = charter.findViewById(R.id.ry_rv_check_list);
        Steps.until(() -> list.getAdapter().getItemCount() == 3);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // All three rows are ticked, so the submit is accepted and the page goes on.
        for (int i = 0; i < 3; i++) rows.getOnItemClickListener().onItemClick(rows, list, i);
        charter.findViewById(R.id.ry_tv_action).performClick();
        assertEquals(CharterTravelingActivity.class.getName(), Steps.nextStarted(charter).getComponent().getClassName());
    }
}
