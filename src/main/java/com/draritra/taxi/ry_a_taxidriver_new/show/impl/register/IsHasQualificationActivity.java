/*
 * Activity for the IsHasQualificationView screen. The view is constructed before the base
 * onCreate, registered with the MVP delegate in initDelegate, and given control of back presses
 * through its presenter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register;

import android.os.Bundle;
import android.view.KeyEvent;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2.IsHasQualificationView;
import com.briroria.ruyuetripdriver.R;

public class IsHasQualificationActivity extends RyBaseActivity {

    private IsHasQualificationView isHasQualificationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isHasQualificationView = new IsHasQualificationView(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_register_activity_is_has_qualification);
    }

    @Override
    public void initDelegate() {
        getMvpDelegate().add(isHasQualificationView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. Returning true means the base class never sees it, so
        // leaving the screen depends entirely on goBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isHasQualificationView.getPresenter().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
