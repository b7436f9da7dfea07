/*
 * One screen serves both password reset and password change. The presenter selects the mode by
 * calling updateView. The confirm button reads all three password inputs and passes them to
 * saveProfile in the order old, new, repeat. initView sets no title, so the title stays unset
 * until updateView runs.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RyEditView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.PositionView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ProfilePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.ChangePasswordPresenter;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

public class ChangePasswordView extends TitleView<ProfilePresenter> implements PositionView {
    @BindView(R.id.ry_edt_old_password)
    RyEditView mRyEdtOldPassword;
    @BindView(R.id.ry_edt_new_password)
    RyEditView mRyEdtNewPassword;
    @BindView(R.id.ry_edt_new_password_again)
    RyEditView mRyEdtNewPasswordAgain;
    @BindView(R.id.ry_btn_ensure_change)
    Button mRyBtnEnsureChange;
    public ChangePasswordView(@NonNull HostContext host) {
        super(host);
    }
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mRyBtnEnsureChange.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The values are passed untrimmed, unlike the other forms here. The old-password
                // value is read even when that field is hidden, so the presenter receives whatever
                // it holds.
                String oldPassword = mRyEdtOldPassword.getText();
                String newPassword = mRyEdtNewPassword.getText();
                String conformPassword = mRyEdtNewPasswordAgain.getText();
                getPresenter().saveProfile(oldPassword,newPassword,conformPassword);
            }
        });
    }

    @Override
    protected ChangePasswordPresenter provideView() {
        return new ChangePasswordPresenter(getDelegate(), this);
    }

    @Override
    public void updateView(int type) {
        // 忘记密码
        if(type == 0) {
            getTopView().setTitle(getString(R.string.ry_user_title_forget_password_hint));
            mRyEdtOldPassword.setVisibility(View.GONE);
        }else {
            // 修改密码
            getTopView().setTitle(getString(R.string.ry_user_title_change_password_hint));
            mRyEdtOldPassword.setVisibility(View.VISIBLE);
        }
    }
}
