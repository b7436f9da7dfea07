package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.SwitchView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.ToggleView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.ContractNavigator;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

/**
 * Yes/no question about holding a qualification: a radio group, plus one button whose label
 * follows the choice.
 */
public class IsHasQualificationView extends CancelAccountView<SwitchView> implements ToggleView {

    @BindView(R.id.ry_rg_is_has)
    RadioGroup mRyRgIsHas;
    @BindView(R.id.ry_btn_next_step)
    Button mRyBtnNextStep;

    public IsHasQualificationView(@NonNull HostContext baseContext) {
        super(baseContext);
    }

    @Override
    protected ContractNavigator provideView() {
        return new ContractNavigator(getDelegate(), this);
    }

    @Override
    public void initView(final View view) {
        super.initView(view);
        getTopView().setTitle(this.getString(R.string.ry_register_title_qualification_hint));
        getTopView().setLeftTvVisible(false);
        mRyRgIsHas.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the yes button, including -1 when the group is
                // cleared, counts as no. The presenter is told before the label changes.
                getPresenter().setChoiceJobFlag(checkedId == R.id.ry_rb_yes);
                if (checkedId == R.id.ry_rb_yes) {
                    // The label reads next step for yes and submit application for no. In both
                    // cases a click goes to submit.
                    mRyBtnNextStep.setText("下一步");
                } else {
                    mRyBtnNextStep.setText("提交申请");
                }
            }
        });
        mRyBtnNextStep.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().submit();
            }
        });
    }

    @Override
    public void setLogoutVisible(boolean visible) {
        getTopView().setRightTvVisible(visible);
    }

    @Override
    public void setChoiceJobFlag(boolean isHas) {
        // RadioGroup.check fires the listener above whenever the checked id changes. So a value
        // set from the presenter is reported back to it and updates the label, while re-checking
        // the current id does nothing.
        mRyRgIsHas.check(isHas ? R.id.ry_rb_yes : R.id.ry_rb_no);
    }
}
