/*
 * Adds a right-hand text action to the title bar of a registration step view that opens a
 * two-button confirmation dialog and, on confirm, asks the presenter to cancel the registration.
 * The presenter is read through getPresenter, which casts it to the type parameter IP, so
 * onCancelRegister must exist on BaseStepView.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2;

import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.BaseFormView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.BaseStepView;

import app.mvp.view.HostContext;
import app.mvp.presenter.MvpView;
import framework.mobile.app.core.listener.OnSingleClickListener;

public class CancelAccountView<IP extends BaseStepView> extends TitleView<BaseStepView>
        implements BaseFormView {

    public CancelAccountView(@NonNull HostContext hostContext) {
        super(hostContext);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        getTopView().setRightTvText("注销");
        getTopView().setRightTvListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The three null arguments leave the remaining dialog texts to DialogUtils, and
                // the callback receives the index of the pressed button.
                DialogUtils.showTwoButtonAlert("确定要注销账号？",
                        null, null, null,
                        getContext(),
                        (dialog, which) -> {
                            // Only button index 0 calls onCancelRegister. Any other index does
                            // nothing here.
                            if (which == 0) getPresenter().onCancelRegister();
                        });
            }
        });
    }

    @Override
    public IP getPresenter() {
        // Casts the presenter held by the superclass to IP. Because of erasure the cast is
        // unchecked here, so it does not fail at this line.
        return (IP) super.getPresenter();
    }

    // Not implemented by this view.
    protected MvpView getMvpView() {
        throw new AbstractMethodError();
    }
}
