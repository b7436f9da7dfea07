/*
 * Hosts the vehicle selection screen: it registers a CarBindingView with the MVP delegate, then
 * inflates the car binding layout once the base activity's onCreate has run.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main;

import android.os.Bundle;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view.CarBindingView;
import com.briroria.ruyuetripdriver.R;

/**
 * 选择车辆
 */
public class CarBindingActivity extends RyBaseActivity {

    @Override
    public void initDelegate() {
        getMvpDelegate().add(new CarBindingView(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_main_activity_car_binding);
    }
}
