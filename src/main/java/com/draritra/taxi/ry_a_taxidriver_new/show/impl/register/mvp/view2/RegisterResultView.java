/*
 * Shows the registration result step: a text area filled through setResultInfo and a
 * cancel-application button whose visibility is set from outside. Cancelling takes two steps. The
 * button tap goes to onCancelApplyClick, and onCancelApplication is reached only from the confirm
 * listener of the dialog built in showCancelDialog.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CancelDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.ExtraStepView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.ExtraFormView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.RegisterResultPresenter;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

public class RegisterResultView extends TitleView<ExtraStepView> implements ExtraFormView {

    @BindView(R.id.ry_btn_cancel_apply)
    Button mRyBtnCancelApply;
    @BindView(R.id.ry_tv_result_info)
    TextView mRyTvResultInfo;

    public RegisterResultView(@NonNull HostContext context) {
        super(context);
    }

    @Override
    protected RegisterResultPresenter provideView() {
        return new RegisterResultPresenter(getDelegate(), this);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        getTopView().setTitle(getString(R.string.ry_register_title_register_result_hint));
        // The left text of the title bar is hidden on this step, as on the other registration
        // screens here.
        getTopView().setLeftTvVisible(false);

        mRyBtnCancelApply.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().onCancelApplyClick();
            }
        });
    }

    @Override
    public void setResultInfo(String info) {
        mRyTvResultInfo.setText(info);
    }

    @Override
    public void setCancelApplyVisible(boolean result) {
        // GONE is used rather than INVISIBLE, so the hidden button takes up no layout space.
        mRyBtnCancelApply.setVisibility(result ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCancelDialog() {
        // A new dialog is created on each call, and only its confirm listener is set, so closing
        // it any other way sends nothing to the presenter.
        CancelDialog dialog = new CancelDialog(getContext());
        dialog.setOnConfirmListener(new CancelDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                getPresenter().onCancelApplication();
            }
        });
        dialog.create();
        dialog.show();
    }
}
