/*
 * Opens the address chooser with D1001 logged in and taps the city label to open the city list. On
 * the list it waits for three cities, types a one-character key word, and waits for a single match
 * with its row laid out. It taps that row, then expects the list to close and the chooser's city
 * label to show the picked city.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.ChooseAddressPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** O25, the city of the address search picked from the city list, found by a key word. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        // D1001 logs in off duty, with the driver info the chooser may read.
        OrderSteps.login(server);
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void theDriverPicksACityForTheAddressSearch() throws Exception {
        Activity address = Robolectric.buildActivity(ChooseAddressActivity.class,
                ChooseAddressPresenter.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        address.findViewById(R.id.ry_tv_choose_city).performClick();
        // The city list is opened from the intent the chooser started.
        Activity cities = Steps.open(Steps.nextStarted(address));
        RecyclerView list = cities.findViewById(R.id.ry_rv_list);
        // Waits for the full, unfiltered list of three.
        Steps.until(() -> list.getAdapter().getItemCount() == 3);
        ((EditText) cities.findViewById(R.id.ry_edt_input_city)).setText("深");
        // Both counts must hold: the adapter has filtered down to one item, and the RecyclerView
        // has laid out that item's row, which the next line taps as child 0.
        Steps.until(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();

        // The list finishes only after the click is handled, so the test waits rather than
        // asserting at once.
        Steps.until(cities::isFinishing);
        assertEquals("深圳市", ((TextView) address.findViewById(R.id.ry_tv_choose_city)).getText().toString());
    }
}
