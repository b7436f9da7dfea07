/*
 * Starts the app from its splash page, accepts the agreement, and checks that four home-menu
 * entries each start the expected page class. The menu's adapter is filled asynchronously, so the
 * test waits for data before looking up any entry. open finds each entry by its resource name
 * rather than by its position. It then calls the adapter's own item click listener instead of
 * tapping a laid-out row.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.MenuItemInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.MainTaxiActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.SplashActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.share.MyShareActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.SubstituteShiftMainActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.LearningTasksActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From the app's start: the home page's menu opens the wash, learning, share and relief-shift pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        // This test logs in a different driver than the other tests, and that driver's home menu
        // must hold all four entries.
        Steps.loginAs(server, "13800138004");
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void theHomeMenuOpensTheAreaPages() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash page is set up first and its agreement accepted, so that it goes on to start
        // the home page.
        Steps.agree();
        Activity home = Steps.open(Steps.nextStarted(splash));
        assertTrue(home instanceof MainTaxiActivity);
        RecyclerView menu = home.findViewById(R.id.ry_rv_menu);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) menu.getAdapter();
        // Waits for the menu data to arrive; before that, open would find no entry.
        Steps.until(() -> adapter.getData().size() > 0);

        assertEquals(WashCarListActivity.class.getName(), open(home, adapter, R.string.ry_main_menu_wash));
        assertEquals(LearningTasksActivity.class.getName(), open(home, adapter, R.string.ry_main_menu_my_learning));
        assertEquals(MyShareActivity.class.getName(), open(home, adapter, R.string.ry_main_menu_my_share));
        assertEquals(SubstituteShiftMainActivity.class.getName(), open(home, adapter, R.string.ry_main_menu_substitute_shift));
    }

    /** Taps the menu entry with the name (as the menu's item click does) and gives the page it starts. */
    private static String open(Activity home, BaseQuickAdapter<?, ?> adapter, int name) throws Exception {
        List<?> items = adapter.getData();
        for (int i = 0; i < items.size(); i++) {
            // The match compares against the string resource, so it follows any change to the
            // label text; the cast expects every menu item to be a MenuItemInfo.
            if (home.getString(name).equals(((MenuItemInfo) items.get(i)).getItemName())) {
                // The window's decor view is passed as the clicked view because no row is laid
                // out; only the index i picks the entry.
                adapter.getOnItemClickListener().onItemClick(adapter, home.getWindow().getDecorView(), i);
                Intent next = Steps.nextStarted(home);
                return next.getComponent().getClassName();
            }
        }
        // Reaching this line means no entry carries the name, and the test fails with that name in
        // the message.
        throw new AssertionError("no menu entry " + home.getString(name));
    }
}
