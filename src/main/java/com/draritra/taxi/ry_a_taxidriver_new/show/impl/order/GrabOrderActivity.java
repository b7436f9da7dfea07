/*
 * Shows a network order's details before it is grabbed by inflating its layout and registering a
 * new GrabOrderView with the MVP delegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.os.Bundle;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view.GrabOrderView;
import com.briroria.ruyuetripdriver.R;

/**
 * 网络单详情页（准备抢单）
 */
public class GrabOrderActivity extends RyBaseActivity {

    @Override
    public void initDelegate() {
        // No reference is kept, since this activity forwards no events to the view.
        getMvpDelegate().add(new GrabOrderView(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_order_activity_crab_order);
    }


}
