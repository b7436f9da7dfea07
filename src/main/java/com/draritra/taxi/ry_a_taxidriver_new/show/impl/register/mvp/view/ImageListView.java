package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import java.util.ArrayList;

/**
 * Company step form: the chosen company code and name, the company options, logout and Next state.
 */
public interface ImageListView extends BaseFormView {

    void setCompanyName(String name);

    void showCompanyOptions(ArrayList<String> options);

    void setCompanyInputText(String companyCode);

    void restoreCompanyInputText(String invitationCode);

    void setLogoutVisible(boolean visible);

    void setNextEnabled(boolean enabled);
}
