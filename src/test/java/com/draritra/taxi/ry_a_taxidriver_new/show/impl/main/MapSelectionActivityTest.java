/*
 * Runs the map place picker against the stub server and watches the default EventBus for the place
 * it posts. The search test registers a Caller, waits for the single nearby place, types a
 * keyword, picks the single result and confirms. The picker then finishes, and the Caller holds
 * the chosen PositionInfo. The Caller is unregistered in a finally block so a failed test leaves
 * no subscriber on the shared bus. The other test only focuses the search field and confirms,
 * expecting a toast and a page that stays open.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.MapSelectionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event.ChooseAddressEvent;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** H10, picking a place on the map (opened as the station list and the relief-shift form open it): the places within 1 km of the map's centre are listed, a keyword search finds one that is confirmed; in search mode nothing is chosen until a result is picked, so confirming is refused. */
@RunWith(RobolectricTestRunner.class)
public class MapSelectionActivityTest {
    private ApiServer server;

    /** Stands for the page that opened the picker. */
    public static class Caller {
        /**
         * Set by onMessage. It stays null if no ChooseAddressEvent is posted.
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
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void theDriverSearchesAndConfirmsAPlace() throws Exception {
        Caller caller = new Caller();
        EventBus.getDefault().register(caller);
        try {
            Activity page = open();
            RecyclerView list = page.findViewById(R.id.ry_rv_address);
            // Both the adapter count and the laid-out child count are awaited, because
            // getChildAt(0) needs a row view to exist.
            Steps.until(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
            assertEquals("人民公园", ((TextView) list.getChildAt(0).findViewById(R.id.ry_tv_address_name)).getText().toString());

            EditText search = page.findViewById(R.id.ry_edt_search);
            // Focusing the field before typing puts the page in search mode, as the second test
            // relies on.
            search.requestFocus();
            search.setText("广州塔");
            Steps.until(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1
                    && "广州塔".equals(((TextView) list.getChildAt(0).findViewById(R.id.ry_tv_address_name)).getText().toString()));
            // Clicking the row is what chooses the result. Without it, confirming in search mode
            // is refused.
            list.getChildAt(0).performClick();
            page.findViewById(R.id.ry_tv_ensure).performClick();

            // The event is read only after the page finishes, by which time it has been posted.
            Steps.until(page::isFinishing);
            assertEquals("广州塔", caller.chosen.getAddressName());
            assertEquals("海珠区阅江西路222号", caller.chosen.getAddress());
        } finally {
            EventBus.getDefault().unregister(caller);
        }
    }

    private Activity open() {
        // Built from the presenter's own intent, as the callers open it. setup runs the activity
        // through create, start and resume.
        return Robolectric.buildActivity(MapSelectionActivity.class,
                MapSelectionPresenter.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void inSearchModeNothingIsChosenYet() {
        Activity page = open();
        page.findViewById(R.id.ry_edt_search).requestFocus();
        // Runs the queued main-thread work so the focus change is handled before the click.
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.ry_tv_ensure).performClick();
        ShadowLooper.idleMainLooper();
        // The toast asks for an address, and the page stays open.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }
}
