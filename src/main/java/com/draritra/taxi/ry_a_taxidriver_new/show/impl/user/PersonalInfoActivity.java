/*
 * Hosts PersonalInfoView: initDelegate adds it to the MVP delegate, and onCreate sets the layout.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.os.Bundle;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.PersonalInfoView;
import com.briroria.ruyuetripdriver.R;

public class PersonalInfoActivity extends RyBaseActivity {

    @Override
    public void initDelegate() {
        getMvpDelegate().add(new PersonalInfoView(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_user_activity_personal_info);
    }
}
