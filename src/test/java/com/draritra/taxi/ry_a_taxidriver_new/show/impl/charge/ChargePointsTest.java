/*
 * Checks that surprise points granted to a driver appear on the charging home and can be claimed,
 * against a stub ApiServer. Setup starts the server, sets the `ry.api.base` property to its
 * address, logs a driver in and builds ChargeMainActivity from the scan navigator's intent with an
 * empty argument. The test waits for the points dialog, follows its rule link into the rule page,
 * then claims the points and checks both the server's record and the toast. Teardown runs the page
 * through pause, stop and destroy before the server is stopped.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.briroria.ruyuetripdriver.R;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ChargePointsDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeScanPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.Steps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** C18: surprise points granted to the driver pop up on the charging home, with their rule page, and are picked up. */
@RunWith(RobolectricTestRunner.class)
public class ChargePointsTest {
    private ApiServer server;
    private ActivityController<ChargeMainActivity> controller;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        // The base address is set before the login and the page are built, since both make
        // requests to the server.
        System.setProperty("ry.api.base", server.baseUrl());
        Steps.loginAs(server, "13800138002");
        controller = Robolectric.buildActivity(ChargeMainActivity.class,
                ChargeScanPresenter.ChargeScanNavigator.createIntent(RuntimeEnvironment.getApplication(), "")).setup();
    }

    @After
    public void stop() throws Exception {
        controller.pause().stop().destroy();
        Steps.stop(server);
    }

    @Test
    public void grantedPointsShowTheirRuleAndArePickedUp() throws Exception {
        // Waits for the latest dialog to be a ChargePointsDialog and to be showing, since the
        // dialog appears only after the page's requests come back.
        Steps.until(() -> ShadowDialog.getLatestDialog() instanceof ChargePointsDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog points = ShadowDialog.getLatestDialog();
        // The claim deadline is checked word for word against the stub server's data.
        assertEquals("2030-12-31前领取", ((TextView) points.findViewById(R.id.ry_tv_time)).getText().toString());
        points.findViewById(R.id.ry_tv_to_rule).performClick();
        // The rule link starts another activity; its intent is taken from the home and built into
        // a page of its own.
        Intent rule = Steps.nextStarted(controller.get());
        Activity rulePage = Steps.open(rule);
        TextView content = rulePage.findViewById(R.id.ry_tv_rule_content);
        // The rule text is filled in after a request, so the test polls rather than reading it
        // once.
        Steps.until(() -> content.getText().toString().contains("每月充电满10次，赠送100惊喜积分。"));
        points.findViewById(R.id.ry_iv_receive).performClick();
        // Claiming is confirmed on the server side: the adjust detail AD1 must have its `picked`
        // flag set to true.
        Steps.until(() -> server.find("chargeAdjustDetails", "detailId", "AD1").get("picked").getAsBoolean());
        // The success toast and the dialog closing are checked together; either alone does not
        // pass.
        Steps.until(() -> ShadowToast.showedToast("领取成功") && !points.isShowing());
    }
}
