/*
 * Hosts the add-emergency-contact screen and keeps its AddEmergencyContactView in a field, so
 * onCreate can build it and initDelegate can register it with the MVP delegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.os.Bundle;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.AddEmergencyContactView;
import com.briroria.ruyuetripdriver.R;

public class AddEmergencyContactActivity extends RyBaseActivity {

    /**
     * Assigned once in onCreate and read by initDelegate. It is null until onCreate starts.
     */
    private AddEmergencyContactView contactView;

    @Override
    public void initDelegate() {
        getMvpDelegate().add(contactView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be assigned before super.onCreate. If initDelegate runs during it, add would
        // otherwise get null.
        contactView = new AddEmergencyContactView(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_user_activity_add_emergency_contact);
    }
}
