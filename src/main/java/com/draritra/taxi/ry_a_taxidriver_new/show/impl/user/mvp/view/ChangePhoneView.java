/*
 * Form for replacing the account phone number. It shows the current number masked. Every edit of
 * the new number is reported to the presenter, so the presenter can react while the user types.
 * The get-code button opens the presenter's verification dialog. The confirm button submits the
 * code and the new number. The presenter made in provideView controls the confirm button's enabled
 * state and the get-code button's label and state through the two setters.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RyEditView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.AccountPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ResultView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.ChangePhonePresenter;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

public class ChangePhoneView extends TitleView<AccountPresenter> implements ResultView {
    // 旧手机号
    @BindView(R.id.ry_tv_old_phone)
    TextView mRyTvOldPhone;
    // 手机号码输入框
    @BindView(R.id.ry_edt_new_phone)
    RyEditView mRyEdtNewPhone;
    // 验证码输入框
    @BindView(R.id.ry_edt_ver_code)
    EditText mRyEdtVerCode;
    // 获取短信
    @BindView(R.id.ry_btn_get_ver_code)
    Button mRyBtnGetVerCode;
    // 提交修改
    @BindView(R.id.ry_btn_confirm_change)
    Button mRyBtnConfirmChange;
    public ChangePhoneView(@NonNull HostContext host) {
        super(host);
    }
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        getTopView().setTitle(getString(R.string.ry_user_title_change_phone_hint));
        // This fires for each text change, not only on submit. The presenter sees partial input
        // such as "13" as well as complete numbers.
        mRyEdtNewPhone.setOnTextChangeListener(new RyEditView.OnEditTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                getPresenter().onNewPhoneChanged(text);
            }
        });
        mRyBtnGetVerCode.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().showVerifyCodeDialog();
            }
        });
        mRyBtnConfirmChange.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The code is trimmed but the phone is taken as RyEditView returns it. The
                // argument order is code first, then phone.
                String verCode = mRyEdtVerCode.getText().toString().trim();
                String phone = mRyEdtNewPhone.getText();
                getPresenter().submitCredentials(verCode, phone);
            }
        });
    }
    @Override
    protected ChangePhonePresenter provideView() {
        return new ChangePhonePresenter(getDelegate(), this);
    }

    @Override
    public void showOldPhone(String phone) {
        // A fixed label is prepended; only the masked form of the old number is shown.
        mRyTvOldPhone.setText("当前手机号："+ DensityUtils.maskPhone(phone));
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        mRyBtnConfirmChange.setEnabled(enabled);
    }

    /**
     * The presenter sets state and label in one call, for example disabling the button while
     * changing its text.
     */
    @Override
    public void setGetCodeText(boolean enabled, String text) {
        mRyBtnGetVerCode.setEnabled(enabled);
        mRyBtnGetVerCode.setText(text);
    }

}
