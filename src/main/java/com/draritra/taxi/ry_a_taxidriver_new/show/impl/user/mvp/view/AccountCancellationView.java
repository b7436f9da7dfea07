/*
 * Confirms account cancellation with an SMS code. The get-code button opens the presenter's
 * verification dialog. The confirm button sends the trimmed code to confirmCancellation. The
 * presenter created in provideView drives this view back through three setters: showPhone,
 * setConfirmEnabled and setGetCodeText. This view decides nothing itself; whether confirm is
 * clickable and what the get-code button says are set only by those calls.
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
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ConfirmView2;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.MessagePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.AccountCancellationPresenter2;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

public class AccountCancellationView extends TitleView<MessagePresenter> implements ConfirmView2 {
    // 申请注销
    @BindView(R.id.ry_tv_phone)
    TextView mRyTvPhone;
    // 验证码输入框
    @BindView(R.id.ry_edt_ver_code)
    EditText mRyEdtVerCode;
    @BindView(R.id.ry_btn_get_ver_code)
    Button mRyBtnGetVerCode;
    @BindView(R.id.ry_btn_confirm_change)
    Button mRyBtnConfirmChange;
    public AccountCancellationView(@NonNull HostContext host) {
        super(host);
    }
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        getTopView().setTitle(getString(R.string.ry_user_title_account_cancellation_hint));
        mRyBtnGetVerCode.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().showVerifyCodeDialog();
            }
        });
        mRyBtnConfirmChange.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Trimming means a code typed with stray spaces, such as " 1234 ", reaches the
                // presenter as "1234"; an empty field is still sent as "".
                String verCode = mRyEdtVerCode.getText().toString().trim();
                getPresenter().confirmCancellation(verCode);
            }
        });
    }

    @Override
    protected AccountCancellationPresenter2 provideView() {
        return new AccountCancellationPresenter2(getDelegate(), this);
    }

    @Override
    public void showPhone(String confirmText) {
        mRyTvPhone.setText(DensityUtils.maskPhone(confirmText));
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        mRyBtnConfirmChange.setEnabled(enabled);
    }

    /**
     * Enabled state and label change together, so one presenter call can both lock the button and
     * show new text.
     */
    @Override
    public void setGetCodeText(boolean enabled, String text) {
        mRyBtnGetVerCode.setEnabled(enabled);
        mRyBtnGetVerCode.setText(text);
    }

}
