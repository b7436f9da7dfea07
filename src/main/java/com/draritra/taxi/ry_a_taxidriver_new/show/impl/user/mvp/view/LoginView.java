/*
 * Drives the login screen, which has phone, password and verification-code inputs, an agreement
 * checkbox, a mode toggle and several action links. initView registers listeners that forward
 * every edit and click to the presenter. Each edit passes the current phone together with the
 * changed password or code, so the presenter sees both values on every change. The presenter,
 * created by provideView with this view, answers through the DataView methods to toggle the login
 * button, show errors, refill the phone, update the get-code button, switch between password and
 * code mode and render the agreement link. Fields are assigned by LoginView_ViewBinding.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.AgreementListMsgResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.HtmlSpanUtils;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RyEditView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean.LoginMode;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.DataView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.UserPageView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.LoginPresenter;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

/**
 * 登录页面
 */
public class LoginView extends BaseTitleView<UserPageView> implements DataView {

    /**
     * The phone input is a custom RyEditView whose getText returns a String, unlike the plain
     * EditText used for the code.
     */
    @BindView(R.id.ry_edt_phone)
    RyEditView mRyEdtPhone;
    @BindView(R.id.ry_edt_password)
    RyEditView mRyEdtPassword;
    @BindView(R.id.ry_ll_password)
    LinearLayout mRyLlPassword;
    /**
     * This container holds the code row, which switchLoginMode shows only in code mode.
     */
    @BindView(R.id.ry_rl_ver_code)
    RelativeLayout mRlVerCode;
    @BindView(R.id.ry_edt_ver_code)
    EditText mRyEdtVerCode;
    @BindView(R.id.ry_cb_agreement)
    CheckBox mRyCbAgreement;
    @BindView(R.id.ry_tv_change_login_way)
    TextView mRyTvChangeLoginWay;
    @BindView(R.id.ry_tv_forget_password)
    TextView mRyTvForgetPassword;
    @BindView(R.id.ry_tv_protocol)
    TextView mRyTvProtocol;
    @BindView(R.id.ry_tv_err_msg)
    TextView mRyTvErrMsg;
    @BindView(R.id.ry_btn_login)
    Button mRyBtnLogin;
    @BindView(R.id.ry_btn_get_ver_code)
    Button mRyBtnGetVerCode;
    @BindView(R.id.ry_iv_one_click_login)
    ImageView mRyIvOneClickLogin;


    public LoginView(@NonNull HostContext hostContext) {
        super(hostContext);
    }

    /**
     * 更改勾选框的状态
     */
    @Override
    public void setAgreed(boolean isChecked) {
        // setChecked notifies the checkbox listener from initView only when the state changes, so
        // setAgreed(true) on an unchecked box also calls setAgreementChecked(true) on the
        // presenter.
        mRyCbAgreement.setChecked(isChecked);
    }

    /**
     * 更改登录按钮的可点击性
     */
    @Override
    public void setLoginEnabled(boolean isEnable) {
        mRyBtnLogin.setEnabled(isEnable);
    }

    /**
     * 显示错误信息，内容为空时隐藏
     */
    @Override
    public void showErrorMessage(String message) {
        // message must not be null, since isEmpty is called on it directly. An empty string hides
        // the message line.
        if (message.isEmpty()) {
            mRyTvErrMsg.setVisibility(View.GONE);
        } else {
            mRyTvErrMsg.setVisibility(View.VISIBLE);
        }
        // The text is set in both branches, so an empty message also clears the old text while it
        // hides the line.
        mRyTvErrMsg.setText(message);
    }

    /**
     * 填入手机号
     */
    @Override
    public void showPhone(String phone) {
        mRyEdtPhone.setText(phone);
    }

    /**
     * 变更获取验证码按钮的状态和文字
     */
    @Override
    public void setGetCodeText(boolean enabled, String text) {
        // The enabled state and the label change together in one call, as on the forgot-password
        // screen.
        mRyBtnGetVerCode.setEnabled(enabled);
        mRyBtnGetVerCode.setText(text);
    }

    @Override
    public void switchLoginMode(LoginMode mode) {
        //密码验证码输入框清空
        mRyEdtVerCode.setText("");
        mRyEdtPassword.setText("");

        // The code field was cleared above while its TextWatcher from initView was registered, so
        // onVerCodeChanged has just been called with an empty code. A mode that matches neither
        // case leaves visibility and labels unchanged. A null mode throws NullPointerException at
        // the switch, after both fields have been cleared.
        switch (mode) {
            case LOGIN_BY_PASSWORD:
                // In password mode the toggle link shows the code-login hint, which offers the
                // other mode. The code row is hidden, the password row is shown and the login
                // button is relabelled.
                mRyTvChangeLoginWay.setText(getString(R.string.ry_user_login_ver_code_hint));
                mRlVerCode.setVisibility(View.GONE);
                mRyLlPassword.setVisibility(View.VISIBLE);
                mRyBtnLogin.setText(getString(R.string.ry_user_btn_login_hint2));
                break;
            case LOGIN_BY_VER_CODE:
                // Code mode mirrors the password case: the toggle offers password login, the code
                // row is shown and the password row is hidden.
                mRyTvChangeLoginWay.setText(getString(R.string.ry_user_login_password_hint));
                mRlVerCode.setVisibility(View.VISIBLE);
                mRyLlPassword.setVisibility(View.GONE);
                mRyBtnLogin.setText(getString(R.string.ry_user_btn_login_hint));
                break;
        }

    }

    /**
     * 显示协议网页链接
     */
    @Override
    public void showAgreements(AgreementListMsgResponse data) {
        //展示协议
        if (!NullPointUtils.isEmpty(data)) {
            // The link text is built only when NullPointUtils.isEmpty reports neither the response
            // nor its label as empty. Otherwise the protocol view keeps whatever text it had.
            if (!NullPointUtils.isEmpty(data.getALabel())) {
                // The label is appended to a fixed agreement prefix and turned into spans by
                // HtmlSpanUtils, so any links in it are carried into the TextView.
                SpannableStringBuilder builder = HtmlSpanUtils.toHtmlSpannable(getContext(), "我已阅读并同意 "
                        + data.getALabel());
                mRyTvProtocol.setText(builder);
                // Without LinkMovementMethod, clickable spans in the text would not respond to
                // taps.
                mRyTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

    }


    @Override
    public void initView(View rootView) {
        // 手机号
        mRyEdtPhone.setOnTextChangeListener(new RyEditView.OnEditTextChangeListener() {
                @Override
                public void onTextChange(String phone) {
                    // Each phone edit sends the new phone with the current password, so the
                    // presenter can judge the two together.
                    getPresenter().onAccountChanged(phone, mRyEdtPassword.getText());
                }
            });
        // setFilters replaces any existing input filters on the inner EditText and caps the phone
        // at 11 characters. Pasting a 13-digit number keeps only the first 11 digits.
        mRyEdtPhone.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        //密码
        mRyEdtPassword.setOnTextChangeListener(new RyEditView.OnEditTextChangeListener() {
            @Override
            public void onTextChange(String password) {
                // This mirrors the phone listener: the new password is paired with the current
                // phone.
                getPresenter().onPasswordChanged(mRyEdtPhone.getText(), password);
            }
        });
        //验证码
        mRyEdtVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires on every change, including programmatic setText calls such as the
                // clearing in switchLoginMode, and it sends the raw, untrimmed code.
                getPresenter().onVerCodeChanged(mRyEdtPhone.getText(),s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 是否勾选协议
        mRyCbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //更改状态
                getPresenter().setAgreementChecked(isChecked);
            }
        });
        // 重新获取验证码
        mRyBtnGetVerCode.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The get-code button goes through the presenter's validateCaptcha step.
                getPresenter().validateCaptcha();
            }
        });
        // 更改登录方式
        mRyTvChangeLoginWay.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().toggleLoginMode();
            }
        });
        // 登录
        mRyBtnLogin.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // All three values are read and sent whatever the current mode is, and only the
                // code is trimmed here. The field hidden by the last mode switch was emptied at
                // that switch.
                String phone = mRyEdtPhone.getText(),password = mRyEdtPassword.getText(),vercode = mRyEdtVerCode.getText().toString().trim();
                getPresenter().submitLogin(phone, password, vercode);
            }
        });
        // 忘记密码
        mRyTvForgetPassword.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().openForgetPassword();
            }
        });
        // 一键登录
        mRyIvOneClickLogin.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().startOneClickLogin();
            }
        });

    }

    @Override
    protected LoginPresenter provideView() {
        // Unlike the other screens here, this presenter is built from getHostControl() rather than
        // getDelegate().
        return new LoginPresenter(getHostControl(), this);
    }
}
