/*
 * Thin activity around IdCardBackView. The view is created first and added to the MVP delegate by
 * initDelegate, and its presenter decides what pressing back does.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register;

import android.os.Bundle;
import android.view.KeyEvent;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2.IdCardBackView;
import com.briroria.ruyuetripdriver.R;

public class IdCardBackActivity extends RyBaseActivity {

    private IdCardBackView idCardBackView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate so idCardBackView is set before the base class does any
        // setup.
        idCardBackView = new IdCardBackView(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_register_activity_id_card_back);
    }

    @Override
    public void initDelegate() {
        getMvpDelegate().add(idCardBackView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true means the system does not finish the activity on its own when back is
        // pressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            idCardBackView.getPresenter().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
