/*
 * Shows the city picker by inflating its layout and registering a new ChooseCityView with the MVP
 * delegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.os.Bundle;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view.ChooseCityView;
import com.briroria.ruyuetripdriver.R;

/**
 * 选择城市
 */
public class SelectCityActivity extends RyBaseActivity {

    @Override
    public void initDelegate() {
        // No reference is kept, since this activity forwards no events to the view.
        getMvpDelegate().add(new ChooseCityView(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_order_activity_select_city);
    }
}
