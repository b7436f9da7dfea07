/*
 * Activity shell for QualificationView, which the MVP delegate receives in initDelegate. The
 * activity itself only inflates the layout and turns the back key into a presenter goBack call.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register;

import android.os.Bundle;
import android.view.KeyEvent;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2.QualificationView;
import com.briroria.ruyuetripdriver.R;

public class QualificationActivity extends RyBaseActivity {

    private QualificationView qualificationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        qualificationView = new QualificationView(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_register_activity_qualification);
    }

    @Override
    public void initDelegate() {
        getMvpDelegate().add(qualificationView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed here by returning true. Other key codes keep the default behaviour
        // through super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            qualificationView.getPresenter().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
