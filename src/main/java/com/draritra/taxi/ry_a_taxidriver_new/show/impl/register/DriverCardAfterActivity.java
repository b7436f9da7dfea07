/*
 * Screen for the step after the driver card. It builds a DriverCardAfterView, adds it to the MVP
 * delegate in initDelegate, shows its layout and leaves back navigation to that view's presenter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register;

import android.os.Bundle;
import android.view.KeyEvent;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2.DriverCardAfterView;
import com.briroria.ruyuetripdriver.R;

public class DriverCardAfterActivity extends RyBaseActivity {

    private DriverCardAfterView driverCardAfterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the field is non-null for any base-class setup,
        // including a call to initDelegate made from there.
        driverCardAfterView = new DriverCardAfterView(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_register_activity_driver_card_after);
    }

    @Override
    public void initDelegate() {
        getMvpDelegate().add(driverCardAfterView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the default back handling. The presenter's goBack handles
        // leaving this step instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            driverCardAfterView.getPresenter().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
