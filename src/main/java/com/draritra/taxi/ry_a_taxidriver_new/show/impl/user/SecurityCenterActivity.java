/*
 * Hosts SecurityCenterView through the MVP delegate, uses a default immersion bar in place of the
 * base class's setup, and sets its layout in onCreate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.SecurityCenterView;
import com.briroria.ruyuetripdriver.R;

public class SecurityCenterActivity extends RyBaseActivity {

    @Override
    public void initDelegate() {
        getMvpDelegate().add(new SecurityCenterView(this));
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_user_activity_security_center);
    }
}
