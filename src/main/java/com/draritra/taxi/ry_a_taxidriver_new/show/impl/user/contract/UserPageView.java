package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView;

/**
 * Login page contract. submitLogin takes account, password and verification code in that order.
 * onPasswordChanged takes the account and the password.
 */
public interface UserPageView extends PageView {
    void onAccountChanged(String account, String password);

    void startOneClickLogin();

    void toggleLoginMode();

    void openForgetPassword();

    void validateCaptcha();

    void onPasswordChanged(String account, String password);

    void onVerCodeChanged(String account, String verCode);

    void submitLogin(String account, String password, String verCode);

    void setAgreementChecked(boolean agreed);
}
