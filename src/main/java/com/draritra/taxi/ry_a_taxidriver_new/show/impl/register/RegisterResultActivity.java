/*
 * Shows the registration result step through a RegisterResultView registered with the MVP
 * delegate. The activity inflates the layout and lets the presenter handle the back key.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register;

import android.os.Bundle;
import android.view.KeyEvent;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2.RegisterResultView;
import com.briroria.ruyuetripdriver.R;

public class RegisterResultActivity extends RyBaseActivity {

    private RegisterResultView registerResultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        registerResultView = new RegisterResultView(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_register_activity_register_result);
    }

    @Override
    public void initDelegate() {
        getMvpDelegate().add(registerResultView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Even on this screen back does not simply finish the activity. The presenter's goBack
        // decides, and returning true stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            registerResultView.getPresenter().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
