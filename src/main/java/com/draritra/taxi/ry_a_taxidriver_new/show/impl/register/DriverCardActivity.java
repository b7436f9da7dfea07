/*
 * Hosts the driver-card registration step. It creates a DriverCardView, registers it with the base
 * activity's MVP delegate, inflates the layout and hands the back key to that view's presenter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register;

import android.os.Bundle;
import android.view.KeyEvent;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2.DriverCardView;
import com.briroria.ruyuetripdriver.R;

public class DriverCardActivity extends RyBaseActivity {

    private DriverCardView driverCardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so the field is already set when the base class's setup
        // runs.
        driverCardView = new DriverCardView(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_register_activity_driver_card);
    }

    @Override
    public void initDelegate() {
        getMvpDelegate().add(driverCardView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            driverCardView.getPresenter().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
