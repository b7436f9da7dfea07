/*
 * Shows a verification screen for a forgotten password, with a phone label, a code field, a
 * get-code button and a confirm button. initView sets the title and wires the two buttons to the
 * presenter. provideView builds that presenter around this view, so the presenter can drive the
 * label and the buttons through setConfirmEnabled, showPhone and setGetCodeText.
 * ForgetPasswordView_ViewBinding fills the four widget fields.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.AddressPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.VerifyView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.PhoneLoginPresenter;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

/**
 * 忘记密码页面
 */
public class ForgetPasswordView extends TitleView<AddressPresenter> implements VerifyView {

    /**
     * Bound fields stay null until ForgetPasswordView_ViewBinding assigns them, so every method
     * below depends on binding having run first.
     */
    @BindView(R.id.ry_tv_phone)
    TextView mRyTvPhone;
    @BindView(R.id.ry_edt_ver_code)
    EditText mRyEdtVerCode;
    @BindView(R.id.ry_btn_get_ver_code)
    Button mRyBtnGetVerCode;
    @BindView(R.id.ry_btn_ensure)
    Button mRyBtnEnsure;

    public ForgetPasswordView(@NonNull HostContext hostContext) {
        super(hostContext);
    }


    @Override
    public void setConfirmEnabled(boolean enabled) {
        mRyBtnEnsure.setEnabled(enabled);
    }

    @Override
    public void showPhone(String phone) {
        mRyTvPhone.setText(phone);
    }

    @Override
    public void setGetCodeText(boolean enabled, String text) {
        // The enabled state and the label change in one call, so setGetCodeText(false, "60s") both
        // disables the button and shows that text.
        mRyBtnGetVerCode.setEnabled(enabled);
        mRyBtnGetVerCode.setText(text);
    }


    @Override
    public void initView(View root) {
        super.initView(root);
        getTopView().setTitle(getString(R.string.ry_user_title_forget_password_hint));

        // The get-code button does not request a code itself. It asks the presenter to show its
        // verification dialog.
        mRyBtnGetVerCode.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                //重新发送验证码
                getPresenter().showVerifyCodeDialog();
            }
        });

        mRyBtnEnsure.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The code is trimmed before it is submitted, so " 1234 " is sent as "1234" and a
                // blank field as "".
                String verCode = mRyEdtVerCode.getText().toString().trim();
                getPresenter().submitLogin(verCode);
            }
        });

    }

    @Override
    protected PhoneLoginPresenter provideView() {
        // Passing this view lets the presenter call back into the VerifyView methods above.
        return new PhoneLoginPresenter(getDelegate(), this);
    }
}
