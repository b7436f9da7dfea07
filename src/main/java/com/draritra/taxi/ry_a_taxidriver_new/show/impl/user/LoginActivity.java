/*
 * Hosts LoginView through the MVP delegate, with a default immersion bar and a window that blocks
 * screen capture.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.os.Bundle;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.LoginView;
import com.briroria.ruyuetripdriver.R;

public class LoginActivity extends RyBaseActivity {

    @Override
    public void initDelegate() {
        getMvpDelegate().add(new LoginView(this));
    }

    @Override
    protected void initImmersionBar() {
        // Replaces the base class's immersion bar setup with the library's default settings.
        ImmersionBar.with(this).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE is set before super.onCreate and the layout, so the login window is blocked
        // from screenshots and from non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_user_activity_login);
    }
}
