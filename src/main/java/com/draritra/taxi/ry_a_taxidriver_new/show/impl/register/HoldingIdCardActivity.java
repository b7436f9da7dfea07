/*
 * Registration screen whose content and logic live in a HoldingIdCardView. The view is built,
 * joined to the MVP delegate and given its layout, and its presenter handles the back key.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register;

import android.os.Bundle;
import android.view.KeyEvent;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2.HoldingIdCardView;
import com.briroria.ruyuetripdriver.R;

public class HoldingIdCardActivity extends RyBaseActivity {

    private HoldingIdCardView holdingIdCardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        holdingIdCardView = new HoldingIdCardView(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_register_activity_holding_id_card);
    }

    @Override
    public void initDelegate() {
        getMvpDelegate().add(holdingIdCardView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed to the presenter's goBack. Every other key falls
        // through to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            holdingIdCardView.getPresenter().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
