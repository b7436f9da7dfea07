/*
 * Hosts OilView: initDelegate adds it to the MVP delegate, and onCreate sets its layout.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.os.Bundle;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.OilView;
import com.briroria.ruyuetripdriver.R;

public class OilActivity extends RyBaseActivity {
    @Override
    public void initDelegate() {
        getMvpDelegate().add(new OilView(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_user_activity_oil);
    }
}
