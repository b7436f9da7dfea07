/*
 * Shows a charter order's details before it is grabbed by inflating the layout and registering a
 * new GrabCharterOrderView with the MVP delegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.os.Bundle;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view.GrabCharterOrderView;
import com.briroria.ruyuetripdriver.R;

/**
 * 包车单详情页（准备抢单）
 */
public class GrabCharterOrderActivity extends RyBaseActivity {

    @Override
    public void initDelegate() {
        // No reference is kept, since this activity forwards no events to the view.
        getMvpDelegate().add(new GrabCharterOrderView(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_order_activity_crab_charter_order);
    }
}
