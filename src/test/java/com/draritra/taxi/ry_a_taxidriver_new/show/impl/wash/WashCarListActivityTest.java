/*
 * Exercises the wash page. It covers a quota dialog listing the driver's two cars and a QR code
 * dialog for the car that has washes left. It also covers two order lists in a view pager: one of
 * pending orders, one filtered by a time picker and a plate field. The helpers find the picker's
 * wheel by walking the dialog's view tree, pick a row by its shown text, and read order numbers
 * directly from a list's adapter data. Results are checked both on screen and in the server's
 * stored quota JSON.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.response.GetWashCarListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.WashCarCountDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.WashQrCodeDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WA1: the wash quota of the driver's cars and the wash QR code of a car with a wash left. WA2: the pending and
 * the filtered wash order lists. */
@RunWith(RobolectricTestRunner.class)
public class WashCarListActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, "13800138001");
    }

    @After
    public void stopServer() throws Exception {
        Steps.stop(server);
    }

    private RecyclerView openQuota() throws Exception {
        // setup takes the activity through create, start and resume, so its views exist and can be
        // clicked.
        Activity page = Robolectric.buildActivity(WashCarListActivity.class).setup().get();
        page.findViewById(R.id.wash_car_dialog_button).performClick();
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof WashCarCountDialog);
        RecyclerView cars = ShadowDialog.getLatestDialog().findViewById(R.id.ry_rv_wash_car_count);
        // Measuring and laying out by hand creates the dialog's rows as children. The first row is
        // the car with washes left and the second is the car with none.
        cars.measure(0, 0);
        cars.layout(0, 0, 1000, 2000);
        assertEquals(2, cars.getAdapter().getItemCount());
        return cars;
    }

    @Test
    public void aCarWithWashesLeftShowsItsQrCode() throws Exception {
        openQuota().getChildAt(0).performClick();
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof WashQrCodeDialog);
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        // The car's stored quota must now carry a qrcode that begins with a fixed prefix followed
        // by the plate.
        assertTrue(server.find("washQuota", "plateNo", "粤A12345").get("qrcode").getAsString().startsWith("WASH-粤A12345-"));
    }

    @Test
    public void aCarWithNoWashLeftIsRefused() throws Exception {
        openQuota().getChildAt(1).performClick();
        Steps.until(() -> "粤A67890本月洗车次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        // A refused car gets no qrcode key at all.
        assertTrue(!server.find("washQuota", "plateNo", "粤A67890").has("qrcode"));
    }

    @Test
    public void theOrderListsShowPendingOrdersAndFilterTheOthers() throws Exception {
        Activity page = Robolectric.buildActivity(WashCarListActivity.class).setup().get();
        ViewPager pager = page.findViewById(R.id.view_pager);
        // Each tab's fragment comes from the pager adapter, and its root view is used to look up
        // that tab's list.
        View pending = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        Steps.until(() -> orders(pending).equals(Arrays.asList("W20261201001")));
        // The pending tab's title embeds the pending count, which is 1 here.
        assertEquals(page.getString(R.string.ry_wash_tab_pending_order, 1), pager.getAdapter().getPageTitle(0));

        // The other orders, by year: the year 2026 holds the finished order.
        pager.setCurrentItem(1);
        View all = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        // Tapping the type text opens the picker. The first pick chooses grouping by year and the
        // second picks the year itself. The time text must show that year before the list is
        // checked.
        all.findViewById(R.id.type_text).performClick();
        pick("按年");
        pick("2026");
        Steps.until(() -> "2026".contentEquals(((TextView) all.findViewById(R.id.time_text)).getText()));
        Steps.until(() -> orders(all).equals(Arrays.asList("W20261115002")));

        // A plate the driver's orders don't have leaves the list empty (typed once the list has settled).
        Steps.until(() -> ((SmartRefreshLayout) all.findViewById(R.id.list_container)).getState() == RefreshState.None);
        EditText plate = all.findViewById(R.id.plate_no_input);
        // Focus is set before the text and cleared after it, as typing in the field would do; the
        // list must then empty for this partial plate.
        plate.requestFocus();
        plate.setText("粤A6");
        plate.clearFocus();
        Steps.until(() -> orders(all).isEmpty());
    }

    /** Turns the first wheel of the showing picker to the row showing text and confirms. */
    private static void pick(String text) throws Exception {
        // The picker opens after the tap, so this waits until a showing dialog contains a
        // NumberPicker.
        Steps.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && wheel(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = wheel(picker.getWindow().getDecorView());
        // The row index is looked up in the displayed values, so text must match a shown label
        // exactly.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(text));
        // The picker's title bar (cancel, title, submit) lies above the row of wheels.
        ViewGroup bar = (ViewGroup) ((ViewGroup) wheel.getParent().getParent()).getChildAt(0);
        // The last child of the bar is the submit button; clicking it closes the picker, and the
        // wait below depends on that.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        Steps.until(() -> !picker.isShowing());
    }

    private static NumberPicker wheel(View v) {
        // Searches depth first and returns the first NumberPicker in child order, or null if the
        // tree holds none.
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The order numbers a wash order list shows (none while its empty view shows). */
    private static List<String> orders(View list) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();
        List<String> numbers = new ArrayList<>();
        // Reads the adapter's data rather than laid-out rows, so no layout is needed; each item is
        // cast to the wash order response type.
        for (Object o : adapter.getData()) numbers.add(((GetWashCarListResponse) o).getWashOrderNo());
        return numbers;
    }
}
