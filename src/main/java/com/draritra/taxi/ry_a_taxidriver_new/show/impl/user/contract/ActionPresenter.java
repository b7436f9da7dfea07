package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;

/**
 * DialogView contract with four argument-less page and list actions.
 */
public interface ActionPresenter extends DialogView {
    void closePage();
    void openPage();
    void refreshList();
    void clearInput();
}
