package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.AgreementListMsgResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean.LoginMode;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;

/**
 * Loading page view for agree and allow flags, a URL, a title, and login mode switching.
 */
public interface DataView extends LoadingPageView {
    void setAgreed(boolean isAgree);
    void setAllowed(boolean isAllow);
    void showUrl(String url);
    void showTitle(String title);

    /**
     * Reports the save outcome. outs_no is passed along with the success flag.
     */
    void onSaved(boolean success, String outs_no);

    void switchLoginMode(LoginMode mode);
    void showAgreements(AgreementListMsgResponse response);
}
