/*
 * Hosts the change-password screen. It registers a ChangePasswordView with the MVP delegate and
 * marks the window secure before the base onCreate runs.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.os.Bundle;
import android.view.WindowManager;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.ChangePasswordView;
import com.briroria.ruyuetripdriver.R;

public class ChangePasswordActivity extends RyBaseActivity {

    @Override
    public void initDelegate() {
        getMvpDelegate().add(new ChangePasswordView(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //防止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // This runs after the window is flagged. The flag and mask there are both FLAG_SECURE, so
        // only that bit changes and other window flags keep their values.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_user_activity_change_password);
    }
}
