/*
 * Hosts the ID-card-front registration step through an IdCardFrontView added to the MVP delegate.
 * Back presses go to its presenter, and the window pans rather than resizes for the soft keyboard.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2.IdCardFrontView;
import com.briroria.ruyuetripdriver.R;

public class IdCardFrontActivity extends RyBaseActivity {

    private IdCardFrontView idCardFrontView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        idCardFrontView = new IdCardFrontView(this);
        // Set before the content view is inflated. With ADJUST_PAN the window shifts to keep the
        // focused field visible, instead of shrinking the layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_register_activity_id_card_front);
    }

    @Override
    public void initDelegate() {
        getMvpDelegate().add(idCardFrontView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            idCardFrontView.getPresenter().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
