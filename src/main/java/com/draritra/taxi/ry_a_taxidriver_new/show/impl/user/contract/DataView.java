package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.AgreementListMsgResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean.LoginMode;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;

/**
 * Loading page view for the agreement and login button states, the error message, the phone, and
 * login mode switching.
 */
public interface DataView extends LoadingPageView {
    void setAgreed(boolean isAgree);
    void setLoginEnabled(boolean enabled);
    void showErrorMessage(String message);
    void showPhone(String phone);

    /**
     * Sets the get-code button state and text.
     */
    void setGetCodeText(boolean enabled, String text);

    void switchLoginMode(LoginMode mode);
    void showAgreements(AgreementListMsgResponse response);
}
