/*
 * Wraps JoinCompanyView in an activity. It builds the view, adds it to the MVP delegate, sets the
 * join-company layout and forwards the back key to the presenter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register;

import android.os.Bundle;
import android.view.KeyEvent;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2.JoinCompanyView;
import com.briroria.ruyuetripdriver.R;

public class JoinCompanyActivity extends RyBaseActivity {

    private JoinCompanyView joinCompanyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kept before super.onCreate so the view exists by the time the base class sets itself up.
        joinCompanyView = new JoinCompanyView(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_register_activity_join_company);
    }

    @Override
    public void initDelegate() {
        getMvpDelegate().add(joinCompanyView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            joinCompanyView.getPresenter().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
