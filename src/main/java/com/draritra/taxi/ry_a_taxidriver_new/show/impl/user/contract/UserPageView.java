package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView;

/**
 * Page view contract. showFullAddress takes province, city and depallet in that order. saveDraft
 * takes a key and a value.
 */
public interface UserPageView extends PageView {
    void fillForm(String account, String password);

    void hideKeyboard();

    void onBack();

    void onFinish();

    void reloadPage();

    void saveDraft(String k, String v);

    void showDialog(String title, String message);

    void showFullAddress(String province, String city, String depallet);

    void setSubmitButton(boolean isEnabled);
}
