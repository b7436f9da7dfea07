/*
 * Opens the address search page and checks its two outcomes. A query with no matches raises a
 * toast. A query with one match lists it, and tapping it finishes the page and posts a
 * ChooseAddressEvent. Caller is registered on the default event bus for the test's span and keeps
 * the posted place, so its name, address and latitude can be compared with the place the server
 * returns.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.ChooseAddressEvent;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.ChooseAddressPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** O24, a destination found by place search in the page's city (the stand-in's places) and handed back to the trip page. */
@RunWith(RobolectricTestRunner.class)
public class ChooseAddressActivityTest {
    private ApiServer server;

    /** Stands for the trip page, which takes the chosen place from the event. */
    public static class Caller {
        /**
         * Null until an event arrives; read only after the page is finishing.
         */
        PositionInfo chosen;

        @Subscribe
        public void onMessage(ChooseAddressEvent event) {
            chosen = event.getPositionInfo();
        }
    }

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        OrderSteps.login(server);
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void theDriverSearchesAndPicksADestination() throws Exception {
        Caller caller = new Caller();
        // Registered before the page opens, so the event posted on the pick is received.
        EventBus.getDefault().register(caller);
        try {
            Activity address = Robolectric.buildActivity(ChooseAddressActivity.class,
                    ChooseAddressPresenter.createIntent(RuntimeEnvironment.getApplication())).setup().get();
            RecyclerView list = address.findViewById(R.id.ry_rv_address);
            EditText input = address.findViewById(R.id.ry_edt_input_address);
            input.setText("宝安");
            // This query has no matches, so the page must show the empty-result toast.
            Steps.until(() -> "搜索不到相关地址".equals(ShadowToast.getTextOfLatestToast()));

            input.setText("机场");
            // Waits for both the adapter's count and the bound row, so getChildAt(0) below returns
            // a view.
            Steps.until(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
            list.getChildAt(0).performClick();

            Steps.until(address::isFinishing);
            assertEquals("广州白云国际机场", caller.chosen.getAddressName());
            assertEquals("白云区机场路", caller.chosen.getAddress());
            // Latitude is compared within 1e-6, the precision of the expected value.
            assertEquals(23.392436, caller.chosen.getLatitude(), 1e-6);
        } finally {
            // Unregistered in finally, so a failed assertion does not leave the caller on the
            // shared default bus for later tests.
            EventBus.getDefault().unregister(caller);
        }
    }
}
