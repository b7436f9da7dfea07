/*
 * Drives the charging ledger screen against a local ApiServer. Setup logs in, seeds one bill for
 * the driver's plate dated now, opens the ledger through ChargeBillPresenter.Navigator and waits
 * until its totals reflect that bill. The tests then add a bill through AddChargeDialog, submit a
 * bill with no time, add and choose a second plate on the car management page, and check the
 * presenter's pending-request count. The server's "chargeBills" and "billPlates" lists are read
 * back to see what the app sent. Expected totals are the sums of seeded and typed values: 20.00 +
 * 30 = 50.00 of power and 150 + 200 = 350 km.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briroria.draritra.lib_common.base.show.BaseMvpActivity;
import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.AddChargeDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeBillPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeOrderView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * C12 the charging ledger as the personal centre opens it: this month's bills of the driver's plate with their totals,
 * a bill the driver adds by hand, and one left without its charging time; C17 a plate added on the car management page
 * and chosen for the ledger.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeBillActivityTest {
    private static final String PHONE = "13800138001";
    private ApiServer server;
    private Activity ledger;
    /**
     * Formatted to the minute and used both as the seeded bill's time and the time typed in the
     * dialog, so both bills fall in the month the ledger shows.
     */
    private final String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("ry.api.base", server.baseUrl());
        // Logs in before the ledger opens, because the seeded bill belongs to this phone's driver.
        Steps.loginAs(server, PHONE);
        // A charge paid in the app this month, entered in the ledger with its mileage.
        JsonObject bill = new JsonObject();
        bill.addProperty("id", 1);
        bill.addProperty("driverPhone", PHONE);
        bill.addProperty("plateNo", "粤A12345");
        bill.addProperty("orderNo", "CO100");
        bill.addProperty("orderCreateTime", now);
        bill.addProperty("serviceProvider", "如约能源");
        bill.addProperty("stationName", "如约白云充电站");
        // These seeded values are the ledger's starting totals: 20.00 of power shown as "20.00度"
        // and mileage 150 shown as "150km".
        bill.addProperty("totalPower", "20.00");
        bill.addProperty("totalPaid", "24.00");
        bill.addProperty("mileageNum", 150);
        server.list("chargeBills").add(bill);
        ledger = Steps.open(ChargeBillPresenter.Navigator.createIntent(RuntimeEnvironment.getApplication()));
        // Waits on the power total because it only fills once the ledger's requests have been
        // answered.
        Steps.until(() -> "20.00度".contentEquals(text(R.id.ry_tv_total_power)));
        assertEquals("粤A12345", text(R.id.ry_tv_plate_no));
        assertEquals("150km", text(R.id.ry_tv_total_mileage));
    }

    @After
    public void stop() throws Exception {
        Steps.stop(server);
    }

    @Test
    public void aBillAddedByHandCountsInTheMonth() throws Exception {
        Dialog add = openAddDialog();
        ((EditText) add.findViewById(R.id.ry_edt_time)).setText(now);
        ((EditText) add.findViewById(R.id.ry_edt_service_name)).setText("城市快充");
        ((EditText) add.findViewById(R.id.ry_edt_station_name)).setText("天河体育中心充电站");
        ((EditText) add.findViewById(R.id.ry_edt_electricity)).setText("30");
        ((EditText) add.findViewById(R.id.ry_edt_cost)).setText("36");
        ((EditText) add.findViewById(R.id.ry_edt_mileage)).setText("200");
        // Only the time, service, station, power, cost and mileage fields were typed; no plate is
        // entered.
        add.findViewById(R.id.ry_btn_confirm).performClick();
        // The total becomes 20.00 + 30 = 50.00 and the mileage 150 + 200 = 350 km.
        Steps.until(() -> "50.00度".contentEquals(text(R.id.ry_tv_total_power)));
        assertEquals("350km", text(R.id.ry_tv_total_mileage));
        // The new bill is index 1 after the seeded one and carries the plate the ledger shows,
        // although none was typed.
        assertEquals("粤A12345", server.list("chargeBills").get(1).getAsJsonObject().get("plateNo").getAsString());
    }

    @Test
    public void aBillWithoutItsTimeIsNotAdded() throws Exception {
        Dialog add = openAddDialog();
        ((EditText) add.findViewById(R.id.ry_edt_electricity)).setText("30");
        add.findViewById(R.id.ry_btn_confirm).performClick();
        // Power was typed but the time was not, so a toast asks for the time and the server still
        // holds only the seeded bill.
        Steps.until(() -> ShadowToast.showedToast("请选择充电时间"));
        // Still one bill on the server, so nothing was sent.
        assertEquals(1, server.list("chargeBills").size());
    }

    @Test
    public void aPlateAddedOnTheCarPageIsChosenForTheLedger() throws Exception {
        // C17: the ledger's car button opens the car management page with the driver's plates.
        ledger.findViewById(R.id.ry_tv_bind_car).performClick();
        Activity cars = Steps.open(Steps.nextStarted(ledger));
        RecyclerView plates = cars.findViewById(R.id.ry_recycler_view);
        // The car page starts with one plate, the driver's current one.
        Steps.until(() -> plates.getAdapter().getItemCount() == 1);
        cars.findViewById(R.id.ry_tv_operate).performClick();
        // Idling lets the form fragment's transaction commit before it is looked up by its tag.
        ShadowLooper.idleMainLooper();
        View form = ((FragmentActivity) cars).getSupportFragmentManager().findFragmentByTag("tag").getView();
        int[] fields = {R.id.ry_edt_province, R.id.ry_edt_plate_1, R.id.ry_edt_plate_2, R.id.ry_edt_plate_3, R.id.ry_edt_plate_4,
                R.id.ry_edt_plate_5, R.id.ry_edt_plate_6};
        // Types the plate one character per field: i = 0 gives the province character and i = 1..6
        // give B88888.
        for (int i = 0; i < fields.length; i++) ((EditText) form.findViewById(fields[i])).setText("粤B88888".substring(i, i + 1));
        form.findViewById(R.id.ry_btn_confirm).performClick();
        // Waits until the server stores the plate and the page's list shows both, so the new row
        // exists before it is tapped.
        Steps.until(() -> server.list("billPlates").size() == 2 && plates.getAdapter().getItemCount() == 2);
        // Choosing it closes the page and the ledger shows that plate's month, which has no bills yet.
        ChargeMainActivityTest.row(plates, 1).performClick();
        // The new plate has no bills, so the ledger shows it with a power total of "0.00度", and
        // the car page finishes.
        Steps.until(() -> "粤B88888".contentEquals(text(R.id.ry_tv_plate_no)) && "0.00度".contentEquals(text(R.id.ry_tv_total_power)));
        assertTrue(cars.isFinishing());
    }

    @Test
    public void noRequestIsLeftCountedOnceTheLedgerHasLoaded() throws Exception {
        // The plate list, then the stats, the app's stats and the bills, all answered.
        RecyclerView bills = ledger.findViewById(R.id.ry_rv_bill);
        // Waits for the bill row and the total cost. Both come last among the ledger's requests,
        // after the plate list and the statistics.
        Steps.until(() -> bills.getAdapter().getItemCount() == 1 && !text(R.id.ry_tv_total_cost).isEmpty());
        // The presenter's pending-request count returns to 0 once each request it counted has been
        // answered.
        assertEquals(0, ((LoadingPresenter<?>) ((BaseMvpActivity) ledger).getPresenter(ChargeOrderView.class)).getPendingCount());
    }

    private Dialog openAddDialog() throws InterruptedException {
        // This button opens the manual add dialog, which is waited for until it is showing.
        ledger.findViewById(R.id.ry_btn_hide_empty).performClick();
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof AddChargeDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private String text(int id) {
        return ((TextView) ledger.findViewById(id)).getText().toString();
    }
}
