/*
 * Shows the address picker by registering a ChooseAddressView with the MVP delegate. It asks for
 * the soft keyboard to be visible so typing can start at once.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order;

import android.os.Bundle;
import android.view.WindowManager;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view.ChooseAddressView;
import com.briroria.ruyuetripdriver.R;

/**
 * 选择地址页面
 */
public class ChooseAddressActivity extends RyBaseActivity {

    @Override
    public void initDelegate() {
        getMvpDelegate().add(new ChooseAddressView(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView; SOFT_INPUT_STATE_VISIBLE shows the keyboard when the window
        // gains focus on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.ry_order_activity_choose_address);
    }
}
