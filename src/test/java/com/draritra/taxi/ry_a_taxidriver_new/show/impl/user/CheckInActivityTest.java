/*
 * Covers station check-in under Robolectric with a logged-in driver and overlay drawing allowed.
 * Setup builds the taxi home, taps its check-in menu entry and opens the screen that starts. The
 * home is kept in a field so a test can tap the menu again later. One test signs a point through
 * the dialog that the first station row opens, then finds it in the history and in the server's
 * checkIns list. The other hands a sign-in URL to the QR scanner screen and signs through the page
 * it starts, then scans again to see a second attempt that day turned away.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.ruyuetripdriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.MainTaxiActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.WeChatQRCodeActivity;
import com.king.mlkit.vision.camera.f_2;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** U17 station check-in from the taxi home's menu: a point of a station is signed once a day, then shows in the history; a scanned sign-in code,
 * signed with once a day. */
@RunWith(RobolectricTestRunner.class)
public class CheckInActivityTest {
    private ApiServer server;
    private Activity home;
    private Activity checkIn;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        // Overlay drawing is allowed before the home is built, so its setup() already runs with
        // that setting.
        ShadowSettings.setCanDrawOverlays(true);
        Steps.loginAs(server, "13800138004");
        home = Robolectric.buildActivity(MainTaxiActivity.class).setup().get();
        Steps.tapMenu(home, R.string.ry_main_menu_check_in);
        checkIn = Steps.open(Steps.nextStarted(home));
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    /** The row's view at position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 1000 by 3000 pixels creates the row views; rows that
        // do not fit are not created, and getChildAt returns null for a position beyond the
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(position);
    }

    private TextView button(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.ry_btn_check_in);
    }

    @Test
    public void aPointIsSignedOnceAndShowsInTheHistory() throws Exception {
        RecyclerView groups = checkIn.findViewById(R.id.recycler_view);
        Steps.until(() -> groups.getAdapter().getItemCount() == 2);
        // Row 1's button must be disabled from the start, so only the first station can be signed.
        assertEquals(false, button(groups, 1).isEnabled());
        button(groups, 0).performClick();
        Steps.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView points = dialog.findViewById(R.id.ry_rv_list);
        Steps.until(() -> points.getAdapter().getItemCount() == 2);
        BaseQuickAdapter<?, ?> pointAdapter = (BaseQuickAdapter<?, ?>) points.getAdapter();
        // Position 1 is picked in the dialog, and the server record checked below must carry that
        // point's address.
        pointAdapter.getOnItemClickListener().onItemClick(pointAdapter, points, 1);
        dialog.findViewById(R.id.ry_btn_confirm).performClick();
        Steps.until(() -> server.list("checkIns").size() == 1);
        Steps.until(() -> ShadowToast.showedToast("成功"));
        assertEquals("白云机场T2出租车场", server.list("checkIns").get(0).getAsJsonObject().get("signInAddress").getAsString());
        // The button is fetched again through button(), which lays the list out anew, so the
        // updated row is the one read.
        Steps.until(() -> "已签到".contentEquals(button(groups, 0).getText()));

        // reset_button opens the history list, which must hold exactly the one record just made.
        checkIn.findViewById(R.id.reset_button).performClick();
        Activity history = Steps.open(Steps.nextStarted(checkIn));
        RecyclerView records = history.findViewById(R.id.recycler_view);
        Steps.until(() -> ((BaseQuickAdapter<?, ?>) records.getAdapter()).getData().size() == 1);
        // The only open station is signed today: the menu's check-in says so and opens nothing.
        Steps.tapMenu(home, R.string.ry_main_menu_check_in);
        Steps.until(() -> ShadowToast.showedToast("今日已签到"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aScannedSignInCodeSignsTheDriverIn() throws Exception {
        Activity qr = scanSignInCode();
        assertEquals("天河客运站出租车场", ((TextView) qr.findViewById(R.id.address_text)).getText().toString());
        qr.findViewById(R.id.tick_button).performClick();
        Steps.until(() -> qr.findViewById(R.id.ry_ll_success).getVisibility() == View.VISIBLE);
        // The first checkIns entry is the one just made, since each test starts its own server.
        assertEquals(2, server.list("checkIns").get(0).getAsJsonObject().get("signInType").getAsInt());
        // The same code again today: the page says so instead of offering the sign-in.
        Activity again = scanSignInCode();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ry_ll_fail).getVisibility());
        assertEquals("今日已签到", ((TextView) again.findViewById(R.id.msg_text)).getText().toString());
    }

    /** The page that the scanner opens for the seed's sign-in code. */
    private Activity scanSignInCode() throws Exception {
        // The scanner is built from createIntent(checkIn, 0) and set up fully before the URL,
        // wrapped in an f_2, is passed to scanner.e; the page it starts is then opened. Each call
        // builds a new scanner, so two calls give two separate pages for the same code.
        WeChatQRCodeActivity scanner = Robolectric.buildActivity(WeChatQRCodeActivity.class,
                WeChatQRCodeActivity.Companion.createIntent(checkIn, 0)).setup().get();
        scanner.e(new f_2<>(null, Collections.singletonList("https://signin.example/qr?id=Q1")));
        return Steps.open(Steps.nextStarted(scanner));
    }
}
