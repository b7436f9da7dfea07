/*
 * Hosts ForgetPasswordView: initDelegate adds it to the MVP delegate, and onCreate sets the layout
 * after the base class's onCreate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.os.Bundle;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.ForgetPasswordView;
import com.briroria.ruyuetripdriver.R;

public class ForgetPasswordActivity extends RyBaseActivity {

    @Override
    public void initDelegate() {
        getMvpDelegate().add(new ForgetPasswordView(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_user_activity_forget_password);
    }
}
