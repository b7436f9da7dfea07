/*
 * Shows the route track lookup screen by inflating its layout and registering a new
 * TravelRouteView with the MVP delegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.os.Bundle;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view.TravelRouteView;
import com.briroria.ruyuetripdriver.R;

/**
 * 轨迹查询
 */
public class TravelRouteActivity extends RyBaseActivity {

    @Override
    public void initDelegate() {
        // No reference is kept, since this activity forwards no events to the view.
        getMvpDelegate().add(new TravelRouteView(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_order_activity_travel_route);
    }
}
